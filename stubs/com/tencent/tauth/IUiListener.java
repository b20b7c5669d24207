/* Stand-in for Tencent's QQ SDK (not served here): hears how a share ended. */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);
	void onError(UiError e);
	void onCancel();
}
