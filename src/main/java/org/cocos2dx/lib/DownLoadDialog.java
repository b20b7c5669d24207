/*
 * Horizontal progress dialog running from 0 to 100 for a download. startDownload shows it with its
 * Close button hidden, setMsg changes the text, and setErrMsg reveals Close so that a failed
 * download can be dismissed.
 */
package org.cocos2dx.lib;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DownLoadDialog extends ProgressDialog {
	public DownLoadDialog(Context context) {
		super(context);
	}

	public void startDownload(String title, String msg, String url) {
		setTitle(title);
		setMessage(msg);
		setProgressStyle(STYLE_HORIZONTAL);
		setMax(100);
		setButton(BUTTON_NEGATIVE, "关闭", (DialogInterface.OnClickListener) null);
		show();
		// getButton returns the button only after show() has built the dialog, so hiding it must
		// come after show.
		getButton(BUTTON_NEGATIVE).setVisibility(View.GONE);
	}

	public void setMsg(String msg) {
		setMessage(msg);
	}

	public void setErrMsg(String msg) {
		setMessage(msg);
		getButton(BUTTON_NEGATIVE).setVisibility(View.VISIBLE);
	}
}
