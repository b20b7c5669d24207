/*
 * Wraps the WeChat Open SDK in a singleton that is made on first use. regInitWeiChatPay must run
 * first, because it creates and registers the IWXAPI that both sharing and paying send through,
 * and it supplies the app id put into each order. createWeiChatOrder builds a PayReq from a
 * Bundle, stores it and reports checkArgs to the caller. openWeiChatPay then sends the stored
 * order and reports 0 or -1. Both callbacks run on the calling thread.
 */
package com.weixin.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeiChatPay {
	public interface CallBack {
		void result(boolean complete);
	}

	public interface WeiChatPayResult {
		void result(int code);
	}

	private static WeiChatPay mInstance = null;
	private IWXAPI mApi = null;
	private String mAppId = null;
	/**
	 * Set by every createWeiChatOrder call, whatever checkArgs says; null until the first call.
	 */
	private PayReq mOrder = null;

	/**
	 * Created on the first call and then kept for the life of the process.
	 */
	public static WeiChatPay getInstance() {
		if (mInstance == null) {
			mInstance = new WeiChatPay();
		}
		return mInstance;
	}

	public void regInitWeiChatPay(Context context, String appId) {
		mAppId = appId;
		mApi = WXAPIFactory.createWXAPI(context, appId, true);
		mApi.registerApp(appId);
	}

	public void shareToWeiChatUrl(String picPath, String imgType, String title, String contents, String link, int type) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = link;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = contents;
		// decodeFile gives null for a missing or unreadable file, and the message is then sent
		// with no thumbnail; otherwise the picture is scaled to 100 by 100.
		Bitmap pic = BitmapFactory.decodeFile(picPath);
		if (pic != null) {
			msg.setThumbImage(Bitmap.createScaledBitmap(pic, 100, 100, true));
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The millisecond suffix gives each share its own transaction id.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = msg;
		// A type of 1 posts to the WeChat timeline; any other value sends to a chat session.
		req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		mApi.sendReq(req);
	}

	public void createWeiChatOrder(Bundle b, CallBack call) {
		PayReq req = new PayReq();
		req.appId = mAppId;
		req.partnerId = b.getString("partnerid");
		req.prepayId = b.getString("prepayid");
		req.nonceStr = b.getString("noncestr");
		req.timeStamp = b.getString("timestamp");
		req.packageValue = b.getString("package");
		req.sign = b.getString("sign");
		mOrder = req;
		// A key missing from the Bundle leaves its field null, which fails checkArgs; WeiChatTest
		// shows this by removing prepayid.
		call.result(req.checkArgs());
	}

	public void openWeiChatPay(WeiChatPayResult result) {
		// Because && stops early, -1 means either that no order has been built or that sendReq
		// refused the stored one.
		result.result(mOrder != null && mApi.sendReq(mOrder) ? 0 : -1);
	}
}
