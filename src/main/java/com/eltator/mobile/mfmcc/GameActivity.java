/*
 * Sample game screen built in code. onCreate calls twOnSplashCreate, builds a vertical list of
 * buttons under a result text, then starts the SDK with a callback that appends each init, login,
 * logout and pay result to that text. Each button sends one request through TwPlatform with fixed
 * sample data. Every Activity lifecycle and system callback calls super and then the same-named
 * TwPlatform method.
 */
package com.eltator.mobile.mfmcc;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWUserExtraData;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.mobile.TwPlatform;

/**
 * The game's own part: starts the SDK, forwards its lifecycle and offers one button per game-facing
 * call; what the SDK reports back is shown in the text above the buttons.
 */
public class GameActivity extends Activity {

	private TextView mResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before the layout is built and before twInitSDK.
		TwPlatform.getInstance().twOnSplashCreate(this);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		mResult = new TextView(this);
		root.addView(mResult);
		addButton(root, "登录", new View.OnClickListener() {
			public void onClick(View v) {
				TwPlatform.getInstance().twLogin(GameActivity.this);
			}
		});
		addButton(root, "支付", new View.OnClickListener() {
			public void onClick(View v) {
				// Sample order: one item priced 6 on server 1 for role 1001. The orderID includes
				// the current milliseconds, so each tap gets a new id.
				TWPayParams params = new TWPayParams();
				params.setProductId("1");
				params.setProductName("60钻石");
				params.setPrice(6);
				params.setBuyNum(1);
				params.setServerId("1");
				params.setServerName("一服");
				params.setRoleId("1001");
				params.setRoleName("勇者");
				params.setRoleLevel(1);
				params.setVip("0");
				params.setOrderID("order" + System.currentTimeMillis());
				TwPlatform.getInstance().twPay(GameActivity.this, params);
			}
		});
		addButton(root, "个人中心", new View.OnClickListener() {
			public void onClick(View v) {
				TwPlatform.getInstance().twEnterPersonalCenter(GameActivity.this);
			}
		});
		addButton(root, "注册", new View.OnClickListener() {
			public void onClick(View v) {
				TwPlatform.getInstance().twRegister(GameActivity.this);
			}
		});
		addButton(root, "忘记密码", new View.OnClickListener() {
			public void onClick(View v) {
				TwPlatform.getInstance().twEnterForgetPwdCenter(GameActivity.this);
			}
		});
		addButton(root, "上报角色", new View.OnClickListener() {
			public void onClick(View v) {
				TWUserExtraData data = new TWUserExtraData();
				// Type 2 plus the role fields make up the report that submitExtendData sends on;
				// roleCreateTime is in seconds.
				data.setDataType(2);
				data.setServerID("1");
				data.setServerName("一服");
				data.setRoleID("1001");
				data.setRoleName("勇者");
				data.setRoleLevel("1");
				data.setMoneyNum("0");
				data.setRoleCreateTime(System.currentTimeMillis() / 1000);
				TwPlatform.getInstance().submitExtendData(GameActivity.this, data);
			}
		});
		addButton(root, "注销", new View.OnClickListener() {
			public void onClick(View v) {
				TwPlatform.getInstance().twLogout(GameActivity.this);
			}
		});
		addButton(root, "退出", new View.OnClickListener() {
			public void onClick(View v) {
				TwPlatform.getInstance().TwExit(GameActivity.this);
			}
		});
		// The view is attached before twInitSDK, so an init result reported right away is appended
		// and visible.
		setContentView(root);
		TwPlatform.getInstance().twInitSDK(this, savedInstanceState, new TwConnectSDK.TwSDKCallBack() {
			public void onInitResult(int code, String msg) {
				show("初始化: " + code + " " + msg);
			}

			public void onLoginResult(int code, String uid) {
				show("登录: " + code + " uid=" + uid);
			}

			public void onLogoutResult(int code) {
				show("注销: " + code);
			}

			public void onPayResult(int code) {
				show("支付: " + code);
			}
		});
	}

	/**
	 * Buttons are added in call order, so they appear top to bottom in that order.
	 */
	private void addButton(LinearLayout root, String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		root.addView(button);
	}

	private void show(final String line) {
		// Appending is posted to the UI thread, so a result delivered on any thread can update the
		// TextView.
		runOnUiThread(new Runnable() {
			public void run() {
				mResult.append(line + "\n");
			}
		});
	}

	@Override
	protected void onStart() {
		// Each override below calls super first, then forwards to TwPlatform.
		super.onStart();
		TwPlatform.getInstance().twOnStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		TwPlatform.getInstance().twOnRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// twOnSplashResume gets the Activity and runs before the plain twOnResume forward.
		TwPlatform.getInstance().twOnSplashResume(this);
		TwPlatform.getInstance().twOnResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		TwPlatform.getInstance().twOnPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		TwPlatform.getInstance().twOnStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TwPlatform.getInstance().twOnDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new Intent goes to twOnSplashNewIntent first, then to twOnNewIntent.
		TwPlatform.getInstance().twOnSplashNewIntent(intent);
		TwPlatform.getInstance().twOnNewIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TwPlatform.getInstance().twOnSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		TwPlatform.getInstance().twOnConfigurationChanged(newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		TwPlatform.getInstance().twOnRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		TwPlatform.getInstance().twOnActivityResult(requestCode, resultCode, data);
	}
}
