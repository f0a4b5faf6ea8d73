/*
 * Shows a notice image in a window sized from the launching Intent, fetching the image from the
 * address it carries. The close button and the back key both go through closeNotice, which hands
 * control to TwShowGameNotice to continue login. Touching outside the window does not close it.
 */
package com.eltator.mobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.eltator.mobile.base.R;
import com.eltator.mobile.gamenotice.TwShowGameNotice;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.netControl.TwDownUtil;

/**
 * 游戏公告页面：显示服务器给的公告图片，关闭后进入登录
 */
public class TwGameNotifyActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "TwGameNotifyActivity";
	private ImageView mNoticeImage;
	private ImageView mCloseImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tw_gamenotice);
		Intent intent = getIntent();
		// Missing extras give 0 for width and height.
		int width = intent.getIntExtra("width", 0);
		int height = intent.getIntExtra("height", 0);
		String address = intent.getStringExtra("address");
		// 公告窗口大小由TwShowGameNotice按屏幕方向算好传入
		getWindow().setLayout(width, height);
		setFinishOnTouchOutside(false);

		mNoticeImage = (ImageView) findViewById(R.id.tw_img_gamenotife);
		mCloseImage = (ImageView) findViewById(R.id.tw_img_closegamenotice);
		mCloseImage.setOnClickListener(this);

		Log.i(TAG, "notice image : " + address);
		// The image arrives in the callback; a null object leaves the image view empty.
		TwDownUtil.down(this, null, TwDownUtil.TYPE_IMAGE, address, new TwDownUtil.OnDownCompelet() {
			@Override
			public void downCompelet(String url, Object object, int totalLength, Context context) {
				if (object != null) {
					mNoticeImage.setImageBitmap((Bitmap) object);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == mCloseImage) {
			closeNotice();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeNotice();
			// Returning true consumes the back key, so the default finish cannot skip the login
			// hand-off.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 关闭公告后继续登录流程
	 */
	private void closeNotice() {
		// Finishes first, then resumes login, so the notice is already closing when login starts.
		finish();
		TwShowGameNotice.getInstance().doLoginAfterShowNotice();
	}
}
