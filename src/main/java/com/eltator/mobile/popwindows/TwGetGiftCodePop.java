/*
 * Claims a gift code from the server and shows it in a popup with a copy button. The constructor
 * builds the view, shows the popup centred over the Activity with the window dimmed, and then
 * sends the request, whose reply arrives on mCodeHandler. On success the code replaces the waiting
 * text, the copy button appears and, if a list handler was given, the gift list is fetched again.
 * On a refused reply or any other message, a toast is shown and the popup closes.
 */
package com.eltator.mobile.popwindows;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltator.mobile.TwPlatform;
import com.eltator.mobile.base.R;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.mobile.utils.ImageUtils;
import com.eltator.sdk.net.model.GiftCodeJBean;
import com.eltator.sdk.net.model.GiftFragmentJBean.GiftDatas;
import com.eltator.sdk.net.service.SystemService;
import com.eltator.statistics.util.ToastUtils;
import com.eltator.statistics.util.Util;

/**
 * 领取礼包码弹窗：创建后立即显示并向服务器获取礼包码，取到后显示礼包码和复制按钮
 */
public class TwGetGiftCodePop extends PopupWindow {
	private Activity mActivity;
	private Handler mGiftHandler;
	private TextView mCodeText;
	private View mCopyButton;
	/**
	 * Set only after a successful reply; the copy button stays hidden until then, so a copy always
	 * has the claimed code.
	 */
	private String mCode;

	private Handler mCodeHandler = new Handler() {
		public void handleMessage(Message msg) {
			// On a message other than 10018, obj is not read beyond this cast, so it may be null
			// there.
			GiftCodeJBean bean = (GiftCodeJBean) msg.obj;
			// 10018 with ret 1 is the only success; 10018 with any other ret is a refused claim.
			if (msg.what == 10018 && bean.getRet() == 1) {
				mCode = bean.getCode();
				mCodeText.setText(mCode);
				mCopyButton.setVisibility(View.VISIBLE);
				// 领取后刷新礼包列表（已领取状态和剩余数量）
				if (mGiftHandler != null) {
					// The refreshed list goes to the gift page's handler as 10007, or as -10000 on
					// failure.
					SystemService.getInstance().getGiftData(TwBaseInfo.gAppId,
							Util.getDeviceParams(mActivity), mGiftHandler, 10007, -10000,
							TwBaseInfo.gSessionObj.getSessionid(),
							TwPlatform.getInstance().twGetAccount(mActivity),
							TwPlatform.getInstance().twGetUid());
				}
			} else if (msg.what == 10018) {
				ToastUtils.toastShow(mActivity, "礼包码领取失败");
				dismiss();
			} else {
				ToastUtils.toastShow(mActivity, "网络异常");
				dismiss();
			}
		}
	};

	/**
	 * @param giftHandler 礼包列表的Handler，领取成功后用它刷新列表；为null时不刷新
	 * @param icon 游戏图标，没有时为null
	 */
	public TwGetGiftCodePop(Activity activity, int width, int height, GiftDatas giftDatas, Handler giftHandler, Bitmap icon) {
		super(width, height);
		mActivity = activity;
		mGiftHandler = giftHandler;
		View view = LayoutInflater.from(activity).inflate(R.layout.tw_getgiftcode_pop, null);
		mCodeText = (TextView) view.findViewById(R.id.tw_tv_giftcode);
		mCopyButton = view.findViewById(R.id.tw_getgiftcode_copy);
		((TextView) view.findViewById(R.id.tw_giftname_detail)).setText(giftDatas.getName());
		((ImageView) view.findViewById(R.id.tw_img_icon_giftdetail)).setImageBitmap(icon);
		// 取到礼包码前显示获取中，不能复制
		mCodeText.setText("正在获取礼包码...");
		mCopyButton.setVisibility(View.GONE);
		mCopyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText("giftcode", mCode));
				ToastUtils.toastShow(mActivity, "礼包码已复制");
			}
		});
		setContentView(view);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		// Shown before the request is sent so the waiting text is visible while the request runs.
		showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		// Dims the Activity to 0.5 alpha and restores it on dismiss, including the dismisses made
		// by mCodeHandler.
		ImageUtils.setBackGroundAlpha(this, activity);

		SystemService.getInstance().getGiftCodeData(TwBaseInfo.gAppId, Util.getDeviceParams(activity),
				giftDatas.getHd(), TwBaseInfo.gSessionObj.getSessionid(), mCodeHandler, 10018, -10000,
				TwPlatform.getInstance().twGetAccount(activity), TwPlatform.getInstance().twGetUid());
	}
}
