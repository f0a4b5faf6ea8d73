/*
 * Implements the BaseSDK hooks on top of the quicksdk library through one lazily created instance.
 * getParams stores the orientation and product credentials. init forwards host activity lifecycle
 * events, registers result notifiers and starts the library, and those notifiers advance the
 * shared state and report to TWSDK. A switch-account result caches the new user and triggers a
 * host logout, so the next login() reports the cached user instead of opening the library's login
 * screen. pay and submitExtendData convert host order and role data into the library's order and
 * role objects.
 */
package com.tw.zenvenix.control;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.eltator.game.sdk.TWActivityCallback;
import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.TWSDKParams;
import com.eltator.game.sdk.TWUserExtraData;
import com.tw.zenvenix.BaseSDK;

import org.json.JSONObject;

public class ThirdSDK extends BaseSDK {

	/**
	 * Created on the first getInstance call without locking; SDKUser and SDKPay both reach the
	 * channel through this single instance.
	 */
	private static ThirdSDK mInstance;

	private String mProductCode;
	private String mProductKey;
	/**
	 * Copied from the QUICKSDK_ISLANDSCAPE parameter by getParams and applied to the library in
	 * init.
	 */
	private boolean isLandscape = false;
	/**
	 * mToken, mUid and mUsername hold the user from the last switch-account success; login() turns
	 * them into a login result while isChangeAccount is true.
	 */
	private String mToken;
	private String mUid;
	private String mUsername;
	/**
	 * Set by a switch-account success and cleared by the next login(), so the cached user is
	 * reported once.
	 */
	private boolean isChangeAccount = false;
	/**
	 * Guild name from the last submitExtendData call, reused as the party name in payment role
	 * info; it stays null until role data has been submitted.
	 */
	String mGuildname;

	public static ThirdSDK getInstance() {
		if (null == mInstance) {
			mInstance = new ThirdSDK();
		}
		return mInstance;
	}

	@Override
	protected void getParams(TWSDKParams params) {
		// The parameter has to be present, because a null value throws on equals; any value other
		// than the exact string true selects portrait.
		String islandscape = params.getString("QUICKSDK_ISLANDSCAPE");
		if (islandscape.equals("true")) {
			isLandscape = true;
		} else {
			isLandscape = false;
		}
		mProductCode = params.getString("QUICK_PRODUCTCODE");
		mProductKey = params.getString("QUICK_PRODUCTKEY");
		TwLog.logi("quick", "islandscape = " + islandscape + " mProductCode = " + mProductCode, true);
	}

	@Override
	protected void init() {
		// Host lifecycle events go to the library with the host context. onCreate only logs,
		// because the library's onCreate is called directly at the end of init.
		TWSDK.getInstance().setActivityCallback(new TWActivityCallback() {

			@Override
			public void onStop() {
				Sdk.getInstance().onStop(TWSDK.getInstance().getContext());
			}

			@Override
			public void onStart() {
				Log.i("quick", "quick onStart() ");
				Sdk.getInstance().onStart(TWSDK.getInstance().getContext());
			}

			@Override
			public void onSaveInstanceState(Bundle outState) {

			}

			@Override
			public void onResume() {
				Log.i("quick", "quick onResume() ");
				Sdk.getInstance().onResume(TWSDK.getInstance().getContext());
			}

			@Override
			public void onRestart() {
				Sdk.getInstance().onRestart(TWSDK.getInstance().getContext());
			}

			@Override
			public void onRequestPermissionsResult(int requestCode, String[] permissions,
					int[] grantResults) {

			}

			@Override
			public void onPause() {
				Log.i("quick", "quick onPause() ");
				Sdk.getInstance().onPause(TWSDK.getInstance().getContext());
			}

			@Override
			public void onNewIntent(Intent intent) {
				Sdk.getInstance().onNewIntent(intent);
			}

			@Override
			public void onDestroy() {
				Sdk.getInstance().onDestroy(TWSDK.getInstance().getContext());

			}

			@Override
			public void onCreate(Bundle savedInstanceState) {
				Log.i("quick", "quick onCreate() ");

			}

			@Override
			public void onConfigurationChanged(Configuration newConfig) {

			}

			@Override
			public void onBackPressed() {

			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				// 调用SDK的onActivityResult函数
				Sdk.getInstance().onActivityResult(TWSDK.getInstance().getContext(), requestCode, resultCode, data);

			}
		});

		QuickSDK.getInstance().setIsLandScape(isLandscape);
		// The notifiers are set before Sdk.init below, so they are in place when init reports its
		// result.
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				TwLog.logi("quick", "初始化成功", true);
				// Only this success moves state to StateInited, which lets a later loginSDK call
				// login() directly; a failure only logs and leaves state unchanged.
				state = SDKState.StateInited;
				TWSDK.getInstance().onResult(1, "init success");
			}

			@Override
			public void onFailed(String message, String trace) {
				TwLog.logi("quick", "初始化失败 ， message = " + message + " trace = " + trace, true);
			}
		}).setLoginNotifier(new LoginNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {
				if (userInfo != null) {
					TwLog.logi("quick", "登陆成功\n\rUserID:  " + userInfo.getUID() + "\n\r" + "UserName:  "
							+ userInfo.getUserName(), true);
					// The loading dialog stays up until getTokenSuccess hides it, which happens
					// when the host token callback fires.
					showProgressDialog(TWSDK.getInstance().getContext(), "正在进入游戏，请稍等");
					// State becomes StateLogined before the host handles the result, so isLogined
					// is already true while the result is being processed.
					state = SDKState.StateLogined;
					String result = getThirdLoginParam(userInfo.getUID(), userInfo.getUserName(), userInfo.getToken());
					TWSDK.getInstance().onLoginResult(result);
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				TwLog.logi("quick", "message = " + message + " trace =" + trace, true);
			}

			@Override
			public void onCancel() {

			}

		}).setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				TwLog.logi("quick", "切换账号成功", true);
				// The host is told about the logout, but state is left as it was.
				TWSDK.getInstance().onLogout();
			}

			@Override
			public void onFailed(String message, String trace) {

			}

		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				if (userInfo != null) {
					TwLog.logi("quick", "切换账号成功\n\rUserID:  " + userInfo.getUID() + "\n\r" + "UserName:  "
							+ userInfo.getUserName(), true);
					// The new user is cached rather than reported at once; the next login() sends
					// it through getThirdLoginParam.
					mUid = userInfo.getUID();
					mUsername = userInfo.getUserName();
					mToken = userInfo.getToken();
					isChangeAccount = true;
					TWSDK.getInstance().onLogout();
				}
			}

			@Override
			public void onFailed(String message, String trace) {

			}

			@Override
			public void onCancel() {

			}
		}).setPayNotifier(new PayNotifier() {
			// Payment outcomes are only logged; none of these handlers reports back to TWSDK.
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				// sdkOrderID SDK订单ID
				// cpOrderID 游戏订单ID
				// extrasParams 游戏自定义参数
				TwLog.logi("quick", "支付成功", true);
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				// cpOrderID 游戏订单ID
				// message 错误信息
				// trace 错误堆栈
				TwLog.logi("quick", "支付失败", true);
			}

			@Override
			public void onCancel(String cpOrderID) {
				// cpOrderID 游戏订单ID
				TwLog.logi("quick", "支付取消", true);
			}
		}).setExitNotifier(new ExitNotifier() {
			@Override
			public void onFailed(String message, String trace) {
				// message 错误信息
				// trace 错误堆栈
			}

			@Override
			public void onSuccess() {
				TwLog.logi("quick", "退出成功", true);
				TWSDK.getInstance().getContext().finish();
				System.exit(0);
			}
		});

		// Runs after the notifiers and activity callback are in place, using the product code and
		// key that getParams stored.
		Sdk.getInstance().init(TWSDK.getInstance().getContext(), mProductCode, mProductKey);
		Sdk.getInstance().onCreate(TWSDK.getInstance().getContext());
	}

	@Override
	protected void login() {
		TwLog.logi("quick", "s login", true);
		// The flag is cleared before the cached user is reported, so the next login() opens the
		// library's login screen again.
		if (isChangeAccount) {
			isChangeAccount = false;
			String result = getThirdLoginParam(mUid, mUsername, mToken);
			TWSDK.getInstance().onLoginResult(result);
		} else {
			User.getInstance().login(TWSDK.getInstance().getContext());
		}
	}

	@Override
	protected void logout() {
		// quicksdk 退出登录
		TwLog.logi("quick", "s logout", true);
		User.getInstance().logout(TWSDK.getInstance().getContext());
	}

	@Override
	protected void pay(TWPayParams params) {
		TwLog.logi("quick", "s pay", true);

		// Payment role info comes from the pay params, with the party name taken from the last
		// submitted role data and a fixed balance text.
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		// 游戏区服ID
		gameRoleInfo.setServerID(params.getServerId());
		// 游戏区服名称
		gameRoleInfo.setServerName(params.getServerName());
		// 游戏角色名称
		gameRoleInfo.setGameRoleName(params.getRoleName());
		// 游戏角色ID
		gameRoleInfo.setGameRoleID(params.getRoleId());
		// 游戏等级
		gameRoleInfo.setGameUserLevel(String.valueOf(params.getRoleLevel()));
		// VIP等级
		gameRoleInfo.setVipLevel(params.getVip());
		// 角色所属帮派
		gameRoleInfo.setPartyName(mGuildname);
		// 游戏币余额
		gameRoleInfo.setGameBalance("无");

		// 创建订单对象，设置支付信息
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(params.getOrderID());

		// Defaults to the purchase quantity and is replaced below for diamond products.
		orderInfo.setCount(params.getBuyNum());

		String productName = params.getProductName();

		// 商品名包含钻石时，数量按价格的10倍计算
		if (productName.contains("钻石")) {
			// Example: a diamond product priced 6 gets a count of 60, regardless of buyNum.
			orderInfo.setCount(params.getPrice() * 10);
		}

		// 取商品名最后两个字符作为商品名称
		String realproductName = productName.substring(productName.length() - 2);
		// The name must have at least two characters or substring throws; a name such as 60钻石
		// gives 钻石.
		orderInfo.setGoodsName(realproductName);
		orderInfo.setAmount(params.getPrice());
		orderInfo.setGoodsID(params.getProductId());
		// The game order ID is sent both as the CP order ID and as the extras parameters.
		orderInfo.setExtrasParams(params.getOrderID());
		Payment.getInstance().pay(TWSDK.getInstance().getContext(), orderInfo, gameRoleInfo);
	}

	@Override
	protected void getTokenSuccess() {
		// Hides the dialog shown by the login notifier once the host token callback fires.
		hideProgressDialog(TWSDK.getInstance().getContext());
	}

	/**
	 * Nothing to release before the base exit dialog calls System.exit.
	 */
	@Override
	protected void sureExit() {

	}

	@Override
	public void submitExtendData(TWUserExtraData extraData) {
		TwLog.logi("quick", "s submitExtendData", true);
		TwLog.logi("quick", "extraData.getCreateRoletime = " + extraData.getRoleCreateTime(), true);

		// Maps host role data onto the library's role object and fills gender, power and friend
		// list with fixed values.
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		// 角色所在服务器ID
		gameRoleInfo.setServerID(extraData.getServerID());
		// 角色所在服务器名称
		gameRoleInfo.setServerName(extraData.getServerName());
		// 角色名称
		gameRoleInfo.setGameRoleName(extraData.getRoleName());
		// 角色ID
		gameRoleInfo.setGameRoleID(extraData.getRoleID());
		// 角色等级
		gameRoleInfo.setGameUserLevel(extraData.getRoleLevel());
		// VIP等级
		gameRoleInfo.setVipLevel(String.valueOf(extraData.getVip()));
		// 游戏币余额
		gameRoleInfo.setGameBalance(extraData.getMoneyNum());
		// 游戏角色等级
		gameRoleInfo.setGameUserLevel(extraData.getRoleLevel());
		// 用户所在工会
		gameRoleInfo.setPartyName(extraData.getGuildName());
		// Kept so that pay() can fill in the party name on its own role info.
		mGuildname = extraData.getGuildName();
		// 角色创建时间
		gameRoleInfo.setRoleCreateTime(String.valueOf(extraData.getRoleCreateTime()));
		// 用户所在工会ID
		gameRoleInfo.setPartyId(extraData.getGuildId());

		// 游戏角色性别
		gameRoleInfo.setGameRoleGender("无");
		// 游戏角色战力
		gameRoleInfo.setGameRolePower("0");
		// 角色在工会中的ID
		gameRoleInfo.setPartyRoleId(String.valueOf(extraData.getGuildroleid()));
		gameRoleInfo.setPartyRoleName(extraData.getGuildrolename());
		gameRoleInfo.setProfessionId(String.valueOf(extraData.getProfessionid()));
		gameRoleInfo.setProfession(extraData.getProfession());
		gameRoleInfo.setFriendlist(getFriendList());
		// 数据类型为2时按新建角色上报
		if (extraData.getDataType() == 2) {
			TwLog.logi("quick",
					"s submitExtendData extraData.getRoleCreateTime() = " + extraData.getRoleCreateTime(), true);

			// Both branches send the same role object; only the final flag differs.
			User.getInstance().setGameRoleInfo(TWSDK.getInstance().getContext(), gameRoleInfo, true);
		} else {
			TwLog.logi("quick",
					"s submitExtendData not extraData.getRoleCreateTime() = " + extraData.getRoleCreateTime(), true);

			User.getInstance().setGameRoleInfo(TWSDK.getInstance().getContext(), gameRoleInfo, false);
		}
	}

	/**
	 * Returns a single JSON object with zero ids and a fixed name; if a put fails, the trace is
	 * printed and the object built so far is returned.
	 */
	private String getFriendList() {
		JSONObject json = new JSONObject();
		try {
			// 玩家角色ID
			json.put("roleid", 0);
			// 亲密度
			json.put("intimacy", 0);
			// 对方数据ID
			json.put("nexusid", 0);
			// 对方名称
			json.put("nexuname", "无");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public void exit() {
		// When isShowExitDialog is true, the library's exit runs and its ExitNotifier success path
		// finishes the activity. Otherwise the base confirmation dialog is shown, and its confirm
		// button calls the empty sureExit and then System.exit.
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(TWSDK.getInstance().getContext());
		} else {
			showExitDialog();
		}
	}
}
