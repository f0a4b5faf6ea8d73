/*
 * Gives the game one entry object through which it drives the channel login, payment and lifecycle
 * integration. Activity lifecycle events, login, logout, payment, exit and role-data reporting are
 * forwarded to the TwConnectSDK singleton. Account, session, registration and personal-centre
 * calls go to the TwControlCenter singleton. A boolean flag decides whether the splash-screen
 * hooks also call YSDKApi; twOnSplashCreate sets it from the ELTATOR_CHANNELID metadata, and
 * twIsMoreActivityMode sets it directly. twInitSDK prints the version and then initialises the
 * connector.
 */
package com.eltator.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.game.sdk.utils.TWHttpUtils;
import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.mobile.floatView.onlistener.TwFloatViewOntouch;
import com.eltator.mobile.log.Log;
import com.eltator.statistics.util.Util;
import com.tencent.ysdk.api.YSDKApi;

public class TwPlatform
{
	private static TwPlatform mInstance = null;

	private final String mVersion = "v1.2.5";
	/**
	 * Orientation codes 0, 1 and 2 are handed out by getScreenPort, getScreenLand and
	 * getScreenAuto, for the game to pass back into twSetScreenOrientation.
	 */
	private final int SCREEN_ORIENTATION_PORTRAIT = 0;
	private final int SCREEN_ORIENTATION_LANDSCAPE = 1;
	private final int SCREEN_ORIENTATION_AUTO = 2;
	/**
	 * The private constructor makes this the only way to get the object, which is created on the
	 * first call and reused afterwards.
	 */
	public static TwPlatform getInstance() {
		if (mInstance == null) {
			mInstance = new TwPlatform();
		}
        
		return mInstance;
	}
	
	private TwPlatform() {}
	
	/**
     * 游戏弹窗在Configuration变化时的回调函数
     * @param configuration  一般是AndroidManifest.xml中设置表示关心的Configuration变化
     */
	public void twOnConfigurationChanged(Configuration configuration){
		TwConnectSDK.getInstance().onConfigurationChanged(configuration);
	}
	
	public void twOnStart(){
		TwConnectSDK.getInstance().onStart();
	}
	
	public void twOnResume(){
		// Both resume and pause pass false to the floating view's hint call, each with its own
		// code, before forwarding the event.
		TwFloatViewOntouch.getInstance().isFloatHint(false, 10017);
		TwConnectSDK.getInstance().onResume();
	}
	public void twOnPause(){
		TwFloatViewOntouch.getInstance().isFloatHint(false, 10002);
		TwConnectSDK.getInstance().onPause();
	}
	public void twOnStop(){
		TwConnectSDK.getInstance().onStop();
	}
	
 	public void twOnDestroy(){
		TwConnectSDK.getInstance().onDestroy();
	}
	
	public void twOnRestart(){
		TwConnectSDK.getInstance().onRestart();
	}
	
	public void twOnNewIntent(Intent intent){
		TwConnectSDK.getInstance().onNewIntent(intent);
	}
	
	public void twOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		TwConnectSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	/**
	 * Gates the three splash hooks. It is false by default, so twOnSplashResume and
	 * twOnSplashNewIntent do nothing until twOnSplashCreate or twIsMoreActivityMode sets it to
	 * true.
	 */
	private boolean mIsMoreAct = false;
	
	/***
	 * YSDK 启动画面跳转
	 * @description:在 activity onCreate 方法中添加以下代码
	 * 仅渠道号为 56 时调用 YSDK
	 */
    public void twOnSplashCreate(Activity act) {
    	// The flag is recomputed on every call, so a value set earlier by twIsMoreActivityMode is
    	// overwritten here. For example, channel 56 turns the YSDK path on and any other channel
    	// turns it off.
    	int channelID = TWHttpUtils.getIntFromMateData(act, "ELTATOR_CHANNELID");
    	if (channelID == 56) {
    		mIsMoreAct = true;
    	}else {
    		mIsMoreAct = false;
    	}
		if (mIsMoreAct) {
			android.util.Log.i("eltator", "twFlashOnCreate");
			// YSDK is created with the activity and then given the launching intent in the same
			// call.
			YSDKApi.onCreate(act);
			YSDKApi.handleIntent(act.getIntent());
		}
	}

    
    /**
	 * YSDK 启动画面跳转
	 * @description:在 activity onResume 方法中添加以下代码
	 * @param act
	 */
    public void twOnSplashResume(Activity act) {
    	if (mIsMoreAct) {
    		android.util.Log.i("eltator", "twFlashOnResume");
    		YSDKApi.onResume(act);
    	}
	}

    /**
     * * @description:在 activity onNewIntent 方法中添加以下代码
     * @param intent
     */
    public void twOnSplashNewIntent(Intent intent) {
    	if (mIsMoreAct) {
    		android.util.Log.i("eltator", "twOnFlashNewIntent");
    		YSDKApi.handleIntent(intent);
    	}
	}
    /**
   	 * 游戏弹窗activityResult
   	 * @param requestCode
   	 * @param resultCode
   	 * @param data
   	 */
   	public void twOnActivityResult(int requestCode, int resultCode, Intent data) {
   		TwConnectSDK.getInstance().onActivityResult(requestCode, resultCode, data);
   	}
    
    public void twOnSaveInstanceState(Bundle outState){
		TwConnectSDK.getInstance().onSaveInstanceState(outState);
	}
    
    public final int getScreenPort() {
		return SCREEN_ORIENTATION_PORTRAIT;
	}

	public int getScreenLand() {
		return SCREEN_ORIENTATION_LANDSCAPE;
	}

	public int getScreenAuto() {
		return SCREEN_ORIENTATION_AUTO;
	}
	
	/**
	 * 设置游戏的横竖屏
	 */
	public void twSetScreenOrientation(int screenOrientationType) {
		TwControlCenter.getInstance().setScreenOrientation(screenOrientationType);
	}
	
	
	/**
	 * Sets the same flag that twOnSplashCreate derives from the channel id, so the game can switch
	 * the YSDK splash calls on or off without the channel check.
	 */
	public void twIsMoreActivityMode(boolean twIsMoreActivityMode) {
		this.mIsMoreAct = twIsMoreActivityMode;
	}
	
	
	
	/**
	 * 退出调用
	 * @param activity 
	 */
	public void TwExit(Activity activity) {
		TwConnectSDK.getInstance().sdkExit(activity);
	}
	
	
	

	/**
	 * 获取平台唯一标识UID
	 *
	 */
	public String twGetUid() {
		return TwControlCenter.getInstance().getUserID();
	}

	/**
	 * 获取平台类型标识
	 */
	public String twGetPlatformType(final Activity act) {		
		// The channel id read from metadata is turned into its decimal text, so channel 56 is
		// reported as "56".
		return TWHttpUtils.getIntFromMateData(act, "ELTATOR_CHANNELID")+"";
	}

	/**
	 * 获取用户名
	 *
	 */
	public String twGetAccount(final Context context) {
		return TwControlCenter.getInstance().getAccount(context);
	}

	
	
	
	/**
	 * 获取会话标识
	 *
	 * @return sessionId
	 */
	public String twGetSessionId(final Context context) {
		return TwControlCenter.getInstance().getSessionId(context);
	}


	/**
     * 渠道sdk初始化
     * @param act  
     * @param bundle
     * @param callback
     */
	public void twInitSDK(Activity act , Bundle bundle , TwConnectSDK.TwSDKCallBack callback) {
		//输出版本信息
		twPrintVersion();
		// The version is logged before the Activity, Bundle and callback are passed on to the
		// connector.
		TwConnectSDK.getInstance().initSDK(act, bundle, callback);
	}

	
	public void twPrintVersion(){
		Log.i("version", mVersion);
	}

	/**
	 * 判断用户是否登录
	 *
	 * @param
	 * @return 是否登录
	 */
	public boolean twIsLogined(final Context context) {
		return TwControlCenter.getInstance().isLogin(context);
	}
	
	
	/**
	 * 展示个人中心
	 * @param act
	 */
	
	public void twEnterPersonalCenter(final Activity act) {
		TwControlCenter.getInstance().enterPersonalCenter(act);				
	};

	
	
	/**
	 * 注册调用
	 */
	public void twRegister(final Context context){	
		 TwControlCenter.getInstance().register(context);	
	}
	
	/**
	 * 注册回调结果
	 */
	public void twSetRegisterListener(final EltaTorCallBackListener.OnCallbackListener l){
		TwControlCenter.getInstance().setRegisterListener(l);
	}
	
	/**
	 * 退出渠道后保存的回调
	 */
	public void twSetOnExitPlatform(final EltaTorCallBackListener.OnExitPlatformListener l){
		TwControlCenter.getInstance().setOnExitPlatform(l);
	}
	
     /**
 	 * 渠道登录调用
 	 */
	public void twLogin(Activity act) {
		// A login request is dropped without notice if it follows a previous click too quickly or
		// if no network is available. The channel login starts only when both checks pass.
		if (!Util.isFastDoubleClick(act)){
			if (CommonFunctionUtils.isNetWorkAvailable(act)) {
				TwConnectSDK.getInstance().sdkLogin(act);
			}
		}
	}
	
	/**
	 * This Activity overload logs out through the channel connector. The Context overload below
	 * goes to TwControlCenter and takes a listener instead.
	 */
	public void twLogout(Activity act) {
		TwConnectSDK.getInstance().sdkLogout(act);
	}
	
	public void twLogout(Context context, EltaTorCallBackListener.OnCallbackListener l) {
		TwControlCenter.getInstance().logout(context, l);
	}
	
	
	/**
	 * 忘记密码中心调用
	 * @param context
	 */
	
	public void twEnterForgetPwdCenter(final Context context){
		 TwControlCenter.getInstance().enterForgetPwdCenter(context);	
	}
	
	/**
	 * 是否打印日志
	 * @param debug
	 */
	public void twIsDebug(boolean debug){
		// Passes the flag to the project's Log class, which twPrintVersion also writes through.
		Log.isDebug(debug);
	}
	
	
	/**
	 * 支付调用
	 * @param act
	 * @param payInfo
	 */
	public void twPay(final Activity act,final TWPayParams payInfo) {
		// Unlike twLogin, payment is guarded only against fast double clicks; there is no network
		// check before the channel payment starts.
		if (!Util.isFastDoubleClick(act)) {
			TwConnectSDK.getInstance().sdkPay(act, payInfo);
		}
	}
	
	
	/**
	 * game角色信息上报接口
	 * @param
	 */
	public void submitExtendData(Activity act,TWUserExtraData twUserExtraData) {
		TwConnectSDK.getInstance().submitExtendData(act, twUserExtraData);
	}

	/**
	 * 获取账号
	 * @param context
	 */

	public String twGetAccountName(final Context context){
		// Same lookup as twGetAccount: both return TwControlCenter's getAccount result for the
		// given context.
		return TwControlCenter.getInstance().getAccount(context);
	}
	
}
