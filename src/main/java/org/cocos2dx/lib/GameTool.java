/*
 * Static bridge between the native game code and Android. Native callers invoke these static
 * methods, which either act at once (package checks, telephony and network queries, SMS and dial
 * intents, version lookups) or post a Message to mHandler, whose what code selects main-thread
 * work such as download dialogs, payment SDK calls, web views and sharing. The download path runs
 * from startDownLoad (message 0 builds the dialog and listener, then DownLoadService is started
 * and bound through conn) to the listener callbacks, which tear the service down or call install.
 * Launch arguments enter through initLogin and are consumed once by getStartParams. The payment
 * methods share one pipe-separated order string whose fields are read by fixed index.
 */
package org.cocos2dx.lib;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.limsam.xtsdh.LSGame;
import cn.limsam.xtsdh.R;

import com.alipay.sdk.app.PayTask;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.linktech.paymentmainactivity_sms.PaymentActivity;
import com.umeng.analytics.MobclickAgent;
import com.weixin.sdk.WeiChatPay;

import java.io.File;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Suppresses two lint checks for the whole class; every member is static, so the class is used
 * without instances.
 */
@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class GameTool {
	public static final String prcReady  = "0";//准备就绪
	public static final String prcSucceed= "1";//成功
	public static final String prcFail   = "2";//失败
	public static final String prcCancel = "3";//取消
	
	// Request code given to startActivityForResult in unicomPay, so the returning result can be
	// matched to the payment screen.
	public static final int UNICOM_SDK_DATA_REQ = 1000; 
	
	// Forwarded unchanged to PaymentActivity in unicomPay.
	public static boolean ui_horizontal               = false; //横屏显示或者全屏显示(true:横屏,false:全屏)
	
	// Launch argument delivered through the "arg" extra; set by initLogin and cleared by
	// getStartParams, so each value is handed out once.
	public static String m_startParams = null;
	// Only written by getStartParams, where it holds the value being returned.
	private static String m_startParam_ret = null;
	
	public static int mInit10086 = 0;
	
    // Copies a non-empty "arg" extra into m_startParams; a missing bundle, a missing key or an
    // empty string leaves any earlier value untouched.
    public static void initLogin(Intent mIntent){
    	Bundle b = mIntent.getExtras();
    	if(b != null){
    		String info = b.getString("arg");
    		if(info != null && info.length() > 0){
    			m_startParams = info;
    		}
    	}
    }

    // Returns 1 when the package is installed and 0 otherwise. A name with no dot is treated as
    // short and gets the default prefix, so "foo" becomes that prefix plus "foo", while "a.b" is
    // used as is.
    public static int checkApp(String pkg){
    	String fullpkg = "cn.limsam.";
    	if(pkg.split("\\.").length > 1){
    		fullpkg = pkg;
    	}else{
    		fullpkg = fullpkg + pkg;
    	}
    	
    	PackageManager packageManager = LSGame.activity.getPackageManager(); 
        try{
        	// A missing package throws NameNotFoundException, which is logged and falls through to
        	// return 0.
        	ApplicationInfo appInfo = packageManager.getApplicationInfo(fullpkg,PackageManager.GET_META_DATA);
        	 if ( appInfo!=null ){
        		 return 1;
        	 }
        }catch(PackageManager.NameNotFoundException e) {
           e.printStackTrace();
        }
        return 0;
    }
    
    // Tries to launch the target app's .LSGame activity with val as its "arg" extra and returns 1;
    // if the launch throws, it posts message 1 so the main thread offers to download from downUrl,
    // and returns 0.
    public static int openOtherApp(String pkg,String val,String downUrl,String name){
    	String fullpkg = "cn.limsam.";
    	String activityName = ".LSGame";
    	
    	if(pkg.split("\\.").length > 1){
    		fullpkg = pkg;
    	}else{
    		fullpkg = fullpkg + pkg;
    	}
    	
    	// The activity is always the resolved package plus ".LSGame", e.g. pkg "a.b" gives
    	// "a.b.LSGame".
    	activityName = fullpkg + activityName;
    	if(!startOtherApp(fullpkg,activityName,val)){
    		Bundle b = new Bundle();
	    	b.putString("name", name);
	    	b.putString("url", downUrl);
	    	Message mMsg = new Message();
	    	mMsg.what = 1;
	    	mMsg.setData(b);
	    	GameTool.mHandler.sendMessage(mMsg);
	    	return 0;
    	}else{
    		return 1;
    	}
    }
    
    // Main-thread dispatcher, bound to the looper of the thread that loads the class. Senders in
    // this class: 0 startDownLoad, 1 openOtherApp, 5 zfbPay, 6 the worker thread started by case
    // 5, 7 WebBrowser, 8 showWebView, 100 loginBaidu, and 1001/1004 the WeChat init and share
    // helpers.
    static Handler mHandler = new Handler(){
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			switch (msg.what) {
	        	// Builds the progress dialog and the listener that DownLoadService reports to; the
	        	// "msg" value doubles as the app name shown next to the size.
	        	case 0:
	        	{
	        		Bundle b = msg.getData();
	        		final DownLoadDialog mDlg = new DownLoadDialog(LSGame.activity);	
	        		final String downloadAppName = b.getString("msg");
	        		
	        		mDlg.startDownload(b.getString("title"),b.getString("msg"),b.getString("url"));
	        		
	        		// Assigned through the class, so each new download replaces the previous
	        		// listener.
	        		DownLoadService.mListener = new DownLoadService.DownloadListener() {
						
						@Override
						public void onStop() {
							// Stops and unbinds the service before showing the network error;
							// unbinding uses the same conn instance that startDownLoad bound.
							Intent intent = new Intent();
						    intent.setClass(LSGame.activity,DownLoadService.class);
						    LSGame.activity.stopService(intent);
						    LSGame.activity.unbindService(conn);
							
							mDlg.setErrMsg("由于网络原因安装过程被中断，请您检查网络连接是否顺畅，修复后可以继续安装。");
							return;
						}
						@Override
						public void onStart(long size) {
							// Bytes to megabytes with two decimals, rounded up, e.g. 5,000,000
							// bytes is 4.768… and shows as 4.77MB.
							BigDecimal filesize = new BigDecimal(size);
							BigDecimal megabyte = new BigDecimal(1024 * 1024);
							mDlg.setMsg(downloadAppName + "(" + filesize.divide(megabyte, 2, BigDecimal.ROUND_UP).floatValue() + "MB)");
							return;
						}
							
						@Override
						public void onOver() {
							// On completion the dialog closes and the service is unbound but not
							// stopped here, then install opens the downloaded package.
							mDlg.dismiss();
							LSGame.activity.unbindService(conn);
							GameTool.install();
							
							return;
						}
						@Override
						public void onFailed(String msg) {
							Intent intent = new Intent();
						    intent.setClass(LSGame.activity,DownLoadService.class);
						    LSGame.activity.stopService(intent);
						    LSGame.activity.unbindService(conn);
							
							mDlg.setErrMsg("下载失败：" + msg);
							return;
						}
						
						@Override
						public void onDownloading(int percent) {
							// The percentage goes straight to the dialog's progress.
							mDlg.setProgress(percent);
							return;
						}
					};

	        	}break;
	        	// Asks whether to download the missing app. Confirming sets the target file name
	        	// from the URL and then runs the same flow as startDownLoad, with the app name as
	        	// both title and message.
	        	case 1:
	        	{
	        		Bundle b = msg.getData();
	    	    	String name = b.getString("name");
	    	    	final String downUrl = b.getString("url");
	    	    	
	    	    	String str = "末找到【" + name + "】是否下载?";
	    	    	new AlertDialog.Builder(LSGame.activity).setTitle("消息").setMessage(str)
	    			.setPositiveButton("确定",new DialogInterface.OnClickListener() {
	    				public void onClick(DialogInterface dialog, int which){
	    					// Keeps the text from the last slash onward, slash included, so a URL
	    					// ending in "/game" gives "/game", and then "/game.apk" after the
	    					// suffix check.
	    					String downloadFile = downUrl.substring(downUrl.lastIndexOf("/"),downUrl.length());
	    					if(!downloadFile.toLowerCase().endsWith(".apk")){
	    						downloadFile += ".apk";
	    					}
	    					DownLoadService.downloadFile = downloadFile;
	    					
	    					GameTool.startDownLoad(name,name,downUrl);
	    				}
	    			}).setNegativeButton("取消", null).show();
	        	}break;
	        	case 2:
	        	{
	        		new AlertDialog.Builder(LSGame.activity).setTitle("消息").setMessage("抱歉！该游戏暂未发布，请关注游戏公告了解最新发布时间。")
					.setPositiveButton("确定",null).show();
	        	}break;
	        	case 4:
	        	{
	        		Bundle info = msg.getData();
	        		doInit10086(info.getString("softcode"),info.getString("keys"));        
	        	}
	        	break;
	        	// Builds the order string on the main thread, then calls PayTask.pay on a worker
	        	// thread and posts its returned string back as message 6, so the toast is shown on
	        	// the handler's thread.
	        	case 5:
	        	{
	        		final String orderInfo = getZfbOrderInfo(msg.getData());
	        		new Thread(){
	        			public void run(){
	        				Message mMsg = new Message();
	        				mMsg.what = 6;
	        				mMsg.obj = new PayTask(LSGame.activity).pay(orderInfo, true);
	        				mHandler.sendMessage(mMsg);
	        			}
	        		}.start();
	        	}
	        	break;
	        	case 6:
	        	{
	        		// Result wraps the raw payment reply, and getResult supplies the toast text.
	        		Result result = new Result((String) msg.obj);
	        		Toast.makeText(LSGame.activity, result.getResult(), Toast.LENGTH_SHORT).show();
	        	}
	        	break;
	        	// Opens WebActivity with the bundle built by WebBrowser (url, title, showbar);
	        	// launch failures are only logged.
	        	case 7:
	        	{
	        		try{
	        			Intent intent = new Intent(LSGame.activity, WebActivity.class);
	        			intent.putExtras(msg.getData());
	        			
	        			LSGame.activity.startActivity(intent);
	        		}catch (Exception e) {
	        			e.printStackTrace();
	        		}
	        	}
	        	break;
	        	// Positions the shared LSGame.mWebView by setting frame margins from the bundle,
	        	// loads the URL and shows it. The cast requires FrameLayout params, and any
	        	// exception, including a ClassCastException, is only logged.
	        	case 8:
	        	{
	        		try{
	        			Bundle b = msg.getData();
	        			FrameLayout.LayoutParams lytp = (FrameLayout.LayoutParams) LSGame.mWebView.getLayoutParams();
	        			lytp.setMargins(b.getInt("left"),b.getInt("top"),b.getInt("right"),b.getInt("bottom"));
	        			
	        			LSGame.mWebView.loadUrl(b.getString("url"));
	        			LSGame.mWebView.setLayoutParams(lytp);
	        			LSGame.mWebView.setVisibility(View.VISIBLE);
	        		}catch (Exception e) {
	        			e.printStackTrace();
	        		}
	        	}
	        	break;
	        	case 100:
		        	{
		        		// Read before login so the success callback can pass the app id, together
		        		// with the access token, to native code.
		        		final String appID = getMetaData("BAIDU_APPID");
		        		
		        		BDGameSDK.login(new IResponse<Void>(){
		                    @Override
		                    public void onResponse(int resultCode,String resultDesc,Void extraData) {
		                    	Log.d("login", "this resultCode is " + resultCode);
		                        switch (resultCode) {
		                        // Code 0 is success: the token goes to native code, the floating
		                        // view is shown, and if no push id has been recorded yet, the
		                        // JPush registration id is fetched and bound.
		                        case 0:
		                        {
		                        	Log.e("百度SDK登陆", "----成功-----");
		                        	loginRequestBaidu(appID, BDGameSDK.getLoginAccessToken());
		                        	BDGameSDK.showFloatView(LSGame.activity);
		                        	
		                        	if(m_pushUserId == null || m_pushUserId.length() < 1){
		                        		String regId = JPushInterface.getRegistrationID(LSGame.activity);
		                        		sendPushBindData(regId);
		                        	}
		                        }
		                        break;
		                        // -20 is logged as a cancelled login; every other non-zero code is
		                        // logged as a failure.
		                        case -20:
		                        {
		                        	Log.e("百度SDK登陆", "----取消登陆-----");
		                        }
		                        break;
		                        default:
		                        {
		                        	Log.e("百度SDK登陆", "----失败-----");
		                        }
		                        break;
		                        }
		                    }
		        			
		        		});
		        	}
	        	break;
	        	// The WeChat codes use different Message fields: init and order read the Bundle,
	        	// order also takes its callback from obj, and share takes a String array from obj
	        	// with the scene in arg1.
	        	case HANDLE_MSG_WEICHAT_INIT:
	        		regInitWeiChatPay(msg.getData());
	        	break;
	        	case HANDLE_MSG_WEICHAT_ORD:
	        		createWeiChatPay(msg.getData(),(WeiChatPay.CallBack) msg.obj);
	        	break;
	        	case HANDLE_MSG_WEICHAT_PAY:
	        		doWeiChatPay();
	        	break;
	        	case HANDLE_MSG_WEICHAT_SHARE:
	        		weiChatShare(msg.obj,msg.arg1);
	        	break;
	        	default:
	        	break;
        	}
		}
    };

    // Starts the given component with val as the "arg" extra and reports whether startActivity
    // returned without throwing. A missing app surfaces as an exception, which is how openOtherApp
    // decides to offer a download. A null activityName defaults to pkg plus ".LSGame".
    public static boolean startOtherApp(String pkg,String activityName,String val)
    {
    	boolean result=false;
    	Bundle b = new Bundle();
    	b.putString("arg", val);
    	try {
    		if(activityName == null){
    			activityName = pkg + ".LSGame";
    		}
            ComponentName componentName = new ComponentName(pkg,activityName);
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.putExtras(b);
            Cocos2dxActivity.getContext().startActivity(intent);
            
            result = true;
        } catch (Exception e) {
        	result = false;
        }
        return result;
    }

    // Launches a fixed game-center component with val as "arg"; only when that launch succeeds is
    // the current game activity finished.
    public static boolean startGameCenter(String val){
    	boolean result=false;
    	Bundle b = new Bundle();
    	b.putString("arg", val);
    	try {
    		String pkg = "cn.limsam";
    		String activityName = pkg + ".GameCenter";
    		
            ComponentName componentName = new ComponentName(pkg,activityName);
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.putExtras(b);
            Cocos2dxActivity.getContext().startActivity(intent);
            LSGame.activity.finish();
            result = true;
        } catch (Exception e) {
        	result = false;
        }
    	return result;
    }

    // Joins the three parts with no separator and no hashing, e.g. "a", "k", "1" gives "ak1".
    public static String Sign(String appid,String appKey,String CurrentTime)
    {
	  StringBuilder sb = new StringBuilder();
	  sb.append(appid).append(appKey).append(CurrentTime);
      return sb.toString();
    }

    // Lowercase hex MD5 of the string, always 32 characters. Each char is narrowed to its low byte
    // rather than encoded, so for ASCII input the digest equals that of the UTF-8 bytes. Returns
    // "" if MD5 is unavailable.
    public static String MD5(String str) {  
        MessageDigest md5;
        try{ md5 = MessageDigest.getInstance("MD5");	} 
        catch (Exception e){						e.printStackTrace();		return "";}

        char[] charArray = str.toCharArray();
        byte[] byteArray = new byte[charArray.length];
        int i;

	 	for (i = 0; i < charArray.length; i++){
	 		byteArray[i] = (byte) charArray[i];
	 	}

	 	byte[] md5Bytes = md5.digest(byteArray);
	 	StringBuffer hexValue = new StringBuffer();

        for (i = 0; i < md5Bytes.length; i++) {
        	// Masking maps the signed byte to 0..255, so toHexString never sees a negative value.
        	int val = md5Bytes[i] & 0xff;
        	
        	// Pads single-digit values, e.g. 0x0a becomes "0a", keeping two characters per byte.
        	if (val < 16){		hexValue.append("0");	}
        	hexValue.append(Integer.toHexString(val));
        }
        
        return hexValue.toString();    
    }
    
    // Same as Sign, with the token appended last.
    public static String Sign_Login_Callback_Ex(String appid,String appKey,String CurrentTime,String token){
    	StringBuilder sb = new StringBuilder();
    	sb.append(appid).append(appKey).append(CurrentTime).append(token);
    	return sb.toString();
    }
    
    // Posts message 0 first, so the dialog and listener are created on the handler's thread. It
    // then starts DownLoadService with the URL and binds it through conn. Because the service is
    // started as well as bound, it keeps running after the unbind in onOver until stopService is
    // called. Always returns true.
    static boolean startDownLoad(String title,String msg,String url){
    	Log.e("GameTool", "startDownload");
    	
    	Bundle b = new Bundle();
    	b.putString("title", title);
    	b.putString("msg", msg);
    	b.putString("url", url);
    	Message mMsg = new Message();
    	mMsg.what = 0;
    	mMsg.setData(b);
    	mHandler.sendMessage(mMsg);
        
    	Intent intent = new Intent();
	    intent.setClass(LSGame.activity,DownLoadService.class);
	    intent.putExtra("url", url);
	    LSGame.activity.startService(intent);
	    
	    LSGame.activity.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        return true;
    }
    
    // Shared by the bind and all unbind calls, since unbindService needs the same instance. On
    // connection it only calls getService on the binder and discards the result.
    private static ServiceConnection conn = new ServiceConnection() {
    	@Override
    	public void onServiceDisconnected(ComponentName name) {
    	
    	}
    
    	@Override
    	public void onServiceConnected(ComponentName name, IBinder service) {
		   DownLoadService.MyBinder binder = (DownLoadService.MyBinder) service;
		   binder.getService();
	    }
	}; 

    // Opens the package installer for the file named by DownLoadService.downloadFile under the
    // app's files directory; the new-task flag lets the installer start as its own task.
    static void install(){
 	   Intent intent = new Intent(Intent.ACTION_VIEW);
 	   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 	   
 	   File file = new File(LSGame.activity.getFilesDir() + File.separator + DownLoadService.downloadFile); 
 	   intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
 	   LSGame.activity.startActivity(intent);
    }
    
    // Looks up a manifest meta-data value for this package. An integer value makes getString
    // return null, so it is read with getInt and turned into text. Returns "" when the key is
    // absent or the lookup fails.
    public static String getMetaData(String name){
        String string = "";
        try {
	    	final ApplicationInfo appInfo = LSGame.activity.getPackageManager().getApplicationInfo(LSGame.activity.getPackageName(), PackageManager.GET_META_DATA);
            if(appInfo.metaData != null && appInfo.metaData.containsKey(name)){
            	string = appInfo.metaData.getString(name);
            	if(string == null){
            		string = Integer.toString(appInfo.metaData.getInt(name));
            	}
            }
	    } catch (PackageManager.NameNotFoundException e) {
	    	e.printStackTrace();
	    	string = "";
	    }
	    return string;
    }

    // Native receiver for the push registration id together with the channel name.
    public static native void setPushUserId(String userID,String chnl);
    public static native void loginRequestBaidu(String appid,String strToken);
    
    
    // Push registration id; "" means not known yet. Written by sendPushBindData and its timer
    // task.
    public static String m_pushUserId = "";
    
    // Records a non-empty regid at once. Thirty seconds later, on a Timer thread, it retries the
    // JPush lookup if nothing was recorded, then sends the id and channel to native code, but only
    // when the id is longer than one character.
    public static void sendPushBindData(String regid){
    	if(regid.length() > 0){
    		m_pushUserId = regid;
    	}

    	TimerTask task = new TimerTask(){
			public void run() {
				if(m_pushUserId.length() < 1){
            		String regId = JPushInterface.getRegistrationID(LSGame.activity);
            		m_pushUserId = regId;
            	}
				if(m_pushUserId.length() > 1){
					setPushUserId(m_pushUserId,getChannelName());
				}            	
		   }
		};
 
		Timer timer = new Timer();
		// 30*1000 ms is a 30 s delay; each call creates its own Timer, so repeated calls schedule
		// repeated sends.
		timer.schedule(task, 30*1000);
    }
    
    // Channel from the UMENG_CHANNEL meta-data, falling back to a fixed default when getMetaData
    // returns "".
    public static String getChannelName(){
    	String val = GameTool.getMetaData("UMENG_CHANNEL");
    	if(val.length() == 0){
    		val = "52bjd";
    	}
    	return val;
    }

    // Hands out the pending launch argument once: the value is returned and m_startParams is
    // cleared, so a second call returns null until initLogin sets it again.
    public static String getStartParams(){
    	m_startParam_ret = m_startParams;
    	m_startParams = null;
    	return m_startParam_ret;
    }
    
    // Opens the SMS composer addressed to phoneNum with the body filled in; the user still has to
    // send it. Returns false only if startActivity throws.
    public static boolean sendSMS(String phoneNum,String sms) {
    	boolean result = false;
    	try {
    		String phoneTo = "smsto:" + phoneNum;
    		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(phoneTo));
    		intent.putExtra("sms_body", sms);
    		LSGame.activity.startActivity(intent);
    		result = true;
    	} catch (Exception e) {
    	}
    	return result;
    }
    
    // Dials at once with ACTION_CALL. If the call permission is missing or no handler exists,
    // startActivity throws and false is returned.
    public static boolean callTel(String phoneNum){
    	boolean result = false;
    	try {
    		Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
    		LSGame.activity.startActivity(phoneIntent);
    		result = true;
    	} catch (Exception e) {
    	}
    	return result;
    }

    // Native calls into the game: gameChrId and gameID feed the SMS text in cmccPay, and
    // smsPayStart and smsPayEnd report the start and end of an SMS payment.
    public native static void backLogin();
    public native static String gameAccount();
    public native static void smsPayEnd(String msg);
    public native static void smsPayStart();
    public native static int gameChrId();
    public native static int gameID();
    
    // Reads the pipe-separated order by position (0 softcode through 9 order number) and opens
    // PaymentActivity for a result. split drops trailing empty fields, so fewer than ten usable
    // fields throw ArrayIndexOutOfBoundsException, which is caught and gives false.
    public static boolean unicomPay(String ordStr){
    	boolean result = true;
    	try {
        	String[] info = ordStr.split("\\|");
            
    		Intent intent = new Intent(LSGame.activity,PaymentActivity.class);
    		Bundle goodBundle = new Bundle();
    		goodBundle.putCharSequence("softcode", info[0]);	// 软件编码
    		goodBundle.putCharSequence("keys", info[1]);      // 秘钥
    		goodBundle.putCharSequence("company", info[2]);   // 公司
    		goodBundle.putCharSequence("customer", info[3]);  // 用户平台ID
    		goodBundle.putCharSequence("softgood", info[4]);   // 商品名
    		goodBundle.putBoolean("ui_horizontal", ui_horizontal);
    		goodBundle.putCharSequence("money",    info[5]);  // 金额(分)
    		goodBundle.putCharSequence("gamename", info[6]);  // 游戏名
    		
    		goodBundle.putCharSequence("softserver", info[7]);    // 游戏服务器ID
    		goodBundle.putCharSequence("playername", info[8]);    // 角色名
    		goodBundle.putCharSequence("orderno", info[9]);    // 订单号
    		
    		
    		intent.putExtras(goodBundle);
    		
    		LSGame.activity.startActivityForResult(intent, GameTool.UNICOM_SDK_DATA_REQ);
    	} catch (Exception e) {
    		result = false;
    	}
    	return result;
    }

    // Builds the quoted key=value order string for PayTask: the order number, the goods name,
    // customer and softcode joined by "|" as the body, and the price converted from cents. A
    // non-numeric money field throws NumberFormatException.
    private static String getZfbOrderInfo(Bundle ordInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("partner=\"").append("YOUR_ALIPAY_PARTNER_ID");
        sb.append("\"&out_trade_no=\"").append(ordInfo.getString("orderno"));
        sb.append("\"&subject=\"").append(ordInfo.getString("softgood"));
        sb.append("\"&body=\"").append(ordInfo.getString("customer") + "|" + ordInfo.getString("softcode"));
        String price = ordInfo.getString("money");
        // Cents to whole units, e.g. "650" becomes 6.5 and "100" becomes 1.0.
        sb.append("\"&total_fee=\"").append(Integer.valueOf(price).intValue() / 100.0);
        // The one-argument URLEncoder.encode uses the platform default charset.
        sb.append("\"&notify_url=\"").append(URLEncoder.encode("http://pay.shop.example/pay/alipay/wapfast/notify_url.aspx"));
        
        sb.append("\"&service=\"").append("mobile.securitypay.pay");
        sb.append("\"&_input_charset=\"").append("UTF-8");
        sb.append("\"&return_url=\"").append(URLEncoder.encode("http://m.alipay.com"));
        sb.append("\"&payment_type=\"").append("1");
        sb.append("\"&seller_id=\"").append("seller@shop.example");

        sb.append("\"&it_b_pay=\"").append("1m");
        sb.append("\"");
        
        return new String(sb);
    }
    
    // Same field layout as unicomPay, plus goodsID at index 10, so eleven fields are needed. The
    // payment itself runs later as message 5, so true only means that parsing succeeded and the
    // message was queued.
    public static boolean zfbPay(String ordStr){
    	boolean result = true;
    	try {
        	String[] info = ordStr.split("\\|");
            
    		Bundle goodBundle = new Bundle();
    		goodBundle.putCharSequence("softcode", info[0]);	// 软件编码
    		goodBundle.putCharSequence("keys", info[1]);      // 秘钥
    		goodBundle.putCharSequence("company", info[2]);   // 公司
    		goodBundle.putCharSequence("customer", info[3]);  // 用户平台ID
    		goodBundle.putCharSequence("softgood", info[4]);   // 商品名
    		goodBundle.putCharSequence("money",    info[5]);  // 金额(分)
    		goodBundle.putCharSequence("gamename", info[6]);  // 游戏名
    		
    		goodBundle.putCharSequence("softserver", info[7]);    // 游戏服务器ID
    		goodBundle.putCharSequence("playername", info[8]);    // 角色名
    		goodBundle.putCharSequence("orderno", info[9]);    // 订单号
    		goodBundle.putCharSequence("goodsID", info[10]);    // 商品ID
    		
    		Message mMsg = new Message();
        	mMsg.what = 5;
        	mMsg.setData(goodBundle);
        	mHandler.sendMessage(mMsg);
    	} catch (Exception e) {
    		result = false;
    	}
    	return result;
    }
    
    // Handler what codes for the WeChat flow, kept apart from the small codes handled elsewhere in
    // mHandler.
    public static final int HANDLE_MSG_WEICHAT_INIT = 1001;
    public static final int HANDLE_MSG_WEICHAT_ORD  = 1002;
    public static final int HANDLE_MSG_WEICHAT_PAY  = 1003;
    public static final int HANDLE_MSG_WEICHAT_SHARE= 1004;
    
    public static boolean pay10086(String orderstr){
    	return true;
    }
    
    // SMS payment for the IMSI prefixes that getProviderName puts in its first group. It sends a
    // text to the number in field 1, stores that number on the activity's CMCC_PHONE, and tells
    // native code via smsPayStart. A null IMSI or any other SIM gets smsPayEnd with a
    // not-supported message, and false.
    public static boolean cmccPay(String orderstr){
    	boolean result = false;
    	String imsi = getIMSI();
    	if(imsi != null && (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007"))){
            String[] info = orderstr.split("\\|");
            
    		SmsManager manager = SmsManager.getDefault();
    		LSGame.activity.CMCC_PHONE = info[1];
    		
    		// Goods number from field 10 padded to three digits, then the character id and game
    		// id, e.g. "5", 12 and 3 give "005#12_3".
    		String goodsId = String.format("%03d#%d_%d", Integer.valueOf(info[10]),GameTool.gameChrId(),GameTool.gameID());
    		Log.e("SMS",goodsId);
    		
    		manager.sendTextMessage(info[1], null, goodsId, null, null);
    		GameTool.smsPayStart();
    		result = true;
    	}else{
    		smsPayEnd("您的SIM卡目前不支持此短信支付功能！");
    	}
    	
    	return result;
    }
    
    //中国电信
    public static boolean ctccPay(String orderstr){
    	// Same pattern as cmccPay for the two prefixes getProviderName puts in its third group,
    	// storing the number in CNTEL_PHONE and sending "cz" plus the goods number padded to two
    	// digits, e.g. "7" gives "cz07" and "123" gives "cz123".
    	boolean result = false;
    	String imsi = getIMSI();
    	if(imsi != null && (imsi.startsWith("46003") || imsi.startsWith("46004"))){
            String[] info = orderstr.split("\\|");
            
            LSGame.activity.CNTEL_PHONE = info[1];
    		SmsManager manager = SmsManager.getDefault();
    		
    		String goodsId = String.format("cz%02d", Integer.valueOf(info[10]));
    		manager.sendTextMessage(info[1], null, goodsId, null, null);
    		GameTool.smsPayStart();
    		result = true;
    	}else{
    		smsPayEnd("您的SIM卡目前不支持此短信支付功能！");
    	}
    	
    	return result;
    }
    
    public static void init10086(String APPID,String APPKEY){
    }

    public static void doInit10086(String APPID,String APPKEY){
    }
    
    // Subscriber id from TelephonyManager, or null when the service is missing; getSubscriberId
    // itself can also return null, for example with no SIM.
    public static String getIMSI(){
		TelephonyManager tm = (TelephonyManager)LSGame.activity.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null){	return tm.getSubscriberId();}
		
		return null;
    }
    
    // Device id; null if TelephonyManager is unavailable, "" if the call throws.
    public static String getDeviceId(){
    	String deviceId = null;
    	try{
    		TelephonyManager tm = (TelephonyManager)LSGame.activity.getSystemService(Context.TELEPHONY_SERVICE);
    		if (tm != null){	deviceId = tm.getDeviceId();}
    	}catch(Exception e){
    		deviceId = "";
    		e.printStackTrace();
    	}
		return deviceId;
    }
    

    public static String getDeviceModel(){
    	return android.os.Build.MODEL;
    }

    // Maps the IMSI's leading digits to a carrier label; a null IMSI or an unmatched prefix gives
    // the unknown label. The first group matches the prefixes cmccPay accepts, and the third those
    // of ctccPay.
    public static String getProviderName(){
		String imsi = getIMSI();
		if(imsi == null)	{	return "未知";		}
		
	    if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
	        return "中国移动";
	    } 
	    if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
	        return "中国联通";
	    } 
	    if (imsi.startsWith("46003") || imsi.startsWith("46004")) {
	        return "中国电信";
	    } 
	    if(imsi.startsWith("46020")){
	    	return "中国铁通";
	    }
	    
    	return "未知";
    }
    
    // phone is reset to null before the lookup, so the result is null when the service is missing
    // or getLine1Number throws, "" only if getSystemService throws, and otherwise whatever
    // getLine1Number returns.
    public static String getPhoneNum(){
    	String phone = "";
    	try{
    		TelephonyManager tm = (TelephonyManager)LSGame.activity.getSystemService(Context.TELEPHONY_SERVICE);
    		phone = null;
    		if (tm != null){	phone = tm.getLine1Number();}
    	}catch(Exception e){
    	}
    	
    	return phone;
    }

    // Falls back to "1.00" when the package lookup throws.
    public static String getVersionName(){
    	String versionName =  "1.00";
    	try{
    		PackageManager pm = LSGame.activity.getPackageManager();
    		PackageInfo info = pm.getPackageInfo(LSGame.activity.getPackageName(), 0);
    		
    		versionName = info.versionName;
    	}catch(Exception e){}
    	
    	return versionName;
    }
    
    // versionCode of this package, 0 if the lookup throws.
    public static int getVersionBuild(){
    	int versionBuild = 0;
    	try{
    		PackageManager pm = LSGame.activity.getPackageManager();
    		PackageInfo info = pm.getPackageInfo(LSGame.activity.getPackageName(), 0);
    		
    		versionBuild = info.versionCode;
    	}catch(Exception e){}
    	
    	return versionBuild;
    }
    
    public static int getBatteryLevel(){
    	// The cast drops any fractional part of the stored level.
    	return (int) LSGame.m_batteryLevel;
    }
    
    // Returns 0 for no connection or any type other than mobile (1) and Wi-Fi (2), so ethernet,
    // for instance, also gives 0.
    public static int getNetType(){
    	int netType = 0;
    	try{
			ConnectivityManager connMgr = (ConnectivityManager) LSGame.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connMgr == null){	return 0;	}

			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			if (networkInfo == null){	return 0;	}

			int nType = networkInfo.getType();		
			if (nType == ConnectivityManager.TYPE_MOBILE) 
			{
				netType = 1; //2g3g
			} 
			else if (nType == ConnectivityManager.TYPE_WIFI) 
			{
				netType = 2; //wifi
			} 
    	}catch (Exception e) 
		{
    		e.printStackTrace();
		}
    	return netType;
    }
    
    // Logs and forwards page entry to MobclickAgent; exceptions are only logged.
    public static void onPageStart(String pageName){
    	try{
    		Log.e("进入页面", pageName);
    		MobclickAgent.onPageStart(pageName);
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    // Counterpart of onPageStart for leaving a page.
    public static void onPageEnd(String pageName){
    	try{
    		Log.e("离开页面", pageName);
    		MobclickAgent.onPageEnd(pageName);
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    // Broadcasts the launcher install-shortcut intent for this app's .LSGame activity, using the
    // app name and icon resources; "duplicate" false asks the launcher not to add a second copy.
    public static void installShortcut(){
        try{    
	    	Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
	    	intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,LSGame.activity.getString(R.string.app_name));
	    	intent.putExtra("duplicate", false);
	     
	    	Intent intent2 = new Intent(Intent.ACTION_MAIN);
	    	intent2.addCategory(Intent.CATEGORY_LAUNCHER);
	    	intent2.setComponent(new ComponentName(
	    			LSGame.activity.getPackageName(),LSGame.activity.getPackageName() + ".LSGame"));
	    	
	    	intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,intent2);
	    	intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,Intent.ShortcutIconResource.fromContext(LSGame.activity,R.drawable.icon));
	    	
	    	LSGame.activity.sendBroadcast(intent);
        }catch (Exception e) {
        	e.printStackTrace();
		}
    }  

    
    // Packs url, title and toolbar flag and posts message 7, so WebActivity is opened on the
    // handler's thread.
    public static void WebBrowser(String url,String title,boolean showToolbar){
    	try{
        	Bundle b = new Bundle();
        	b.putString("url", url);
        	b.putString("title", title);
        	b.putBoolean("showbar", showToolbar);
        	Message mMsg = new Message();
        	mMsg.what = 7;
        	mMsg.setData(b);
        	GameTool.mHandler.sendMessage(mMsg);
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    // Posts message 8; the four values become the web view's frame margins in pixels, e.g. left 10
    // starts the view 10 px from the left edge of its FrameLayout.
    public static void showWebView(int left,int top,int right,int bottom,String url){
    	Bundle b = new Bundle();
    	b.putInt("left", left);
    	b.putInt("top", top);
    	b.putInt("right", right);
    	b.putInt("bottom", bottom);
    	b.putString("url", url);
    	Message mMsg = new Message();
    	mMsg.what = 8;
    	mMsg.setData(b);
    	GameTool.mHandler.sendMessage(mMsg);
    }
    
    // Runs directly on the caller's thread, unlike showWebView; INVISIBLE keeps the view's layout
    // space.
    public static void hideWebView(){
    	LSGame.mWebView.setVisibility(View.INVISIBLE);
    }

	// Posts message 100, so BDGameSDK.login runs on the handler's thread.
	public static void loginBaidu() {
		Message mMsg = new Message();
		mMsg.what = 100;
		GameTool.mHandler.sendMessage(mMsg);
	}


    public static void switchAccountBaidu() {
    	
	}
    
	// Uses order fields 9 (order number), 6 (game name as product name) and 5 (price in cents); a
	// ratio of 0 goes with setting a total price. Returns true once the request is handed over,
	// and the outcome is only shown as a toast: 0 success, -30 cancelled, -31 failed, -32
	// submitted with an unknown result, other codes nothing.
	public static boolean payBaidu(String orderStr){
    	String[] info = orderStr.split("\\|");
    	
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setCooperatorOrderSerial(info[9]);
        payOrderInfo.setProductName(info[6]);
        payOrderInfo.setTotalPriceCent(Long.parseLong(info[5]));
        payOrderInfo.setRatio(0); // 与设置总价对应
        String extInfo = "充值";   // 应用方自定的充值信息
        payOrderInfo.setExtInfo(extInfo);	
        BDGameSDK.pay(payOrderInfo, null/* 扩展域 */, new IResponse<PayOrderInfo>() {
            @Override
            public void onResponse(int resultCode, String resultMsg,PayOrderInfo extraData) {
                String text;
                switch (resultCode) {
                    case 0:
                    	Log.e("baidu_pay------ 支付成功", "支付成功");
                    	Toast.makeText(LSGame.activity, "支付成功，等待服务器发货", Toast.LENGTH_LONG).show();
                    	break;
                    case -31:
                    	Log.e("baidu_pay------ 支付失败", "支付失败");
                    	text = String.format("支付失败111，代码：%d", resultCode);
                    	Toast.makeText(LSGame.activity, text, Toast.LENGTH_LONG).show();
                    	break;
                    case -30:
                    	Toast.makeText(LSGame.activity, "用户取消支付。", Toast.LENGTH_LONG).show();
                    	break;
                    case -32:
                    	Toast.makeText(LSGame.activity, "订单已经提交，支付结果未知", Toast.LENGTH_LONG).show();
                    	break;
                }
            }           
        });
		return true;
	}
	
	// Hands the share fields to TencentActivity in a bundle; launch errors are only logged.
	public static void shareToQQ(String title,String summary,String imagetype,String imgUrl,String targetUrl){
    	Log.e("shareToqq ----",imgUrl);
    	
    	try{
    		Bundle b = new Bundle();
    		b.putString("title", title);
    		b.putString("summary", summary);
    		b.putString("imagetype", imagetype);
    		b.putString("imgUrl", imgUrl);
    		b.putString("targetUrl", targetUrl);
    		Intent intent = new Intent(LSGame.activity,TencentActivity.class);
    		intent.putExtras(b);
    		LSGame.activity.startActivity(intent);
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
    }

	public static void regInitWeiChatPay(Bundle b){
		WeiChatPay.getInstance().regInitWeiChatPay(LSGame.activity,b.getString("softcode"));
	}
	
	public static void weiChatShare(Object _obj,int _type){
		// The array must follow the order built by the share helpers: picPath, imgType, title,
		// contents, link; _type is the scene flag taken from arg1.
		String [] _pars = (String []) _obj;
		WeiChatPay.getInstance().shareToWeiChatUrl(_pars[0],_pars[1],_pars[2],_pars[3],_pars[4],_type);
	}
	
	public static void createWeiChatPay(Bundle b,WeiChatPay.CallBack _call){
		WeiChatPay.getInstance().createWeiChatOrder(b,_call);
	}
	
	public static void doWeiChatPay(){
		WeiChatPay.getInstance().openWeiChatPay(new WeiChatPay.WeiChatPayResult() {
			
			@Override
			public void result(int code) {
	
			}
		});
	}
	
    // Posts the app id as "softcode" so regInitWeiChatPay runs on the handler's thread.
    public static void initWeiChat(String APPID,String APPKEY){
    	    	
    	Bundle goodBundle = new Bundle();
		goodBundle.putString("softcode", APPID);	// 软件编码
    	Message mMsg = new Message();
    	mMsg.what = HANDLE_MSG_WEICHAT_INIT;
    	mMsg.setData(goodBundle);
    	GameTool.mHandler.sendMessage(mMsg);
    }
    
    // arg1 1 selects the timeline scene in weiChatShare; the array puts imgType before title to
    // match the argument order used there.
    public static void shareToWeiChatTimeLine(String _picPath,String _title,String _imgType,String _contents,String _link){
    	String  [] _objPar = new String[] {_picPath,_imgType,_title,_contents,_link};
    	Message mMsg = new Message();
    	mMsg.what = HANDLE_MSG_WEICHAT_SHARE;
    	mMsg.arg1 = 1;
    	mMsg.obj  = _objPar;
    	GameTool.mHandler.sendMessage(mMsg);
    }

    // Same as shareToWeiChatTimeLine, but arg1 0 selects the session scene.
    public static void shareToWeiChatSceneSession(String _picPath,String _title,String _imgType,String _contents,String _link){
    	
    	String  [] _objPar = new String[] {_picPath,_imgType,_title,_contents,_link};
    	Message mMsg = new Message();
    	mMsg.what = HANDLE_MSG_WEICHAT_SHARE;
    	mMsg.arg1 = 0;
    	mMsg.obj  = _objPar;
    	GameTool.mHandler.sendMessage(mMsg);
    }
}
