/*
 * Popup that shows a game's icon, name and introduction and closes from its own back button. The
 * caller picks the size and must show it, since the constructor only builds the content. A null
 * icon leaves the image view empty.
 */
package com.eltator.mobile.popwindows;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltator.mobile.base.R;

/**
 * 游戏简介弹窗：图标、游戏名和简介，点返回关闭
 */
public class TwGameIntroducePop extends PopupWindow {

	public TwGameIntroducePop(Activity activity, String gameName, Bitmap icon, String gameIntroduce, int width, int height) {
		super(width, height);
		View view = LayoutInflater.from(activity).inflate(R.layout.tw_personcenter_gameintroduce, null);
		((ImageView) view.findViewById(R.id.tw_img_detail_gameicon)).setImageBitmap(icon);
		((TextView) view.findViewById(R.id.tw_tv_detail_gamename)).setText(gameName);
		((TextView) view.findViewById(R.id.tw_tv_detail_gameintroduce)).setText(gameIntroduce);
		view.findViewById(R.id.tw_img_detail_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
		// Focusable so the popup receives the Back key and outside taps while it is shown.
		setFocusable(true);
		setOutsideTouchable(true);
		// 设置背景后点击弹窗外部和返回键才能关闭弹窗
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
}
