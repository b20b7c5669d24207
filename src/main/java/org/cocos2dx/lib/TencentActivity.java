/*
 * Activity that exists only to share to QQ. It reads title, summary, targetUrl and imgUrl from its
 * start extras, builds the QQShare parameter bundle, and calls shareToQQ using the QQ_APPID
 * meta-data value, with itself as the listener. It finishes on complete, error or cancel alike.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class TencentActivity extends Activity implements IUiListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getIntent().getExtras();
		String imgUrl = b.getString("imgUrl");

		Bundle params = new Bundle();
		params.putString(QQShare.SHARE_TO_QQ_TITLE, b.getString("title"));
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, b.getString("summary"));
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, b.getString("targetUrl"));
		// The imgUrl extra must be present. An http(s) address goes as a remote image URL;
		// anything else is passed as a local file path.
		if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgUrl);
		} else {
			params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imgUrl);
		}
		Tencent.createInstance(GameTool.getMetaData("QQ_APPID"), this).shareToQQ(this, params, this);
	}

	@Override
	public void onComplete(Object response) {
		finish();
	}

	@Override
	public void onError(UiError e) {
		finish();
	}

	@Override
	public void onCancel() {
		finish();
	}
}
