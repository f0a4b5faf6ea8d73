/*
 * Shows one gift's details in a single shared fragment instance: name, remaining count, deadline,
 * content, usage and game icon. getInstance stores the gift, icon and type in static fields, and
 * onCreateView reads them when it inflates the view. getInstance must therefore run before the
 * fragment is shown, and each call replaces what the next view displays. The back button pops the
 * back stack, and the code button opens the gift-code popup unless the type is all gifts.
 */
package com.eltator.mobile.personcenter.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltator.mobile.base.R;
import com.eltator.mobile.popwindows.TwGetGiftCodePop;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.mobile.utils.ImageUtils;
import com.eltator.sdk.net.model.GiftFragmentJBean;

public class TwGiftFragmentDetail extends Fragment {

	/**
	 * Created once and reused, so every caller of getInstance gets the same fragment object.
	 */
	private static TwGiftFragmentDetail mTwGiftFragmentDetail;
	private static GiftFragmentJBean.GiftDatas mGiftDatas;
	private TextView mGiftName;
	private TextView mGiftSurplusNum;
	private TextView mGiftDeadLine;
	private TextView mGiftContent;
	private TextView mTv_GetGift;
	private Button mBtn_LookCode;
	private ImageView mGiftGameIcon;
	private Button mBtn_Back;
	private static Bitmap mBitmap;
	private static int mGiftType;

	private FragmentManager mManager;

	private void findId(View view) {
		mManager = getFragmentManager();
		mGiftName = (TextView) view.findViewById(R.id.tw_tv_gift_name_detail);
		mGiftSurplusNum = (TextView) view.findViewById(R.id.tw_tv_gift_surplus_detail);
		mGiftDeadLine = (TextView) view.findViewById(R.id.tw_tv_gift_deadline_detail);
		mGiftContent = (TextView) view.findViewById(R.id.tw_tv_gift_content_detail);
		mTv_GetGift = (TextView) view.findViewById(R.id.tw_tv_gift_getgift_detail);
		// Landscape picks the landscape button; portrait, sensor and unset pick the portrait one.
		if (TwBaseInfo.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			mBtn_LookCode = (Button) view.findViewById(R.id.tw_btn_lookforgamecode);
		} else {
			mBtn_LookCode = (Button) view.findViewById(R.id.tw_btn_lookforgamecode_port);
		}
		mBtn_LookCode.setVisibility(View.VISIBLE);
		// The all-gifts type hides the code button and registers no click listener.
		if (mGiftType == TwPersonCenterFrgmentGift.GIFTTYPE_ALL) {
			mBtn_LookCode.setVisibility(View.GONE);
		} else {
			mBtn_LookCode.setVisibility(View.VISIBLE);
			mBtn_LookCode.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The cast applies before the multiply: a 1080 px wide screen gives 1080 * 3 /
					// 5 = 648 px wide; the height wraps the content.
					new TwGetGiftCodePop(getActivity(), (int) ImageUtils.getScreenWidth(getActivity()) * 3 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, mGiftDatas, null, null);

				}
			});
		}
		mBtn_Back = (Button) view.findViewById(R.id.tw_tv_back_detail);
		mBtn_Back.setText("返回上一页");
		mBtn_Back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mManager.popBackStack();
			}
		});
		mGiftGameIcon = (ImageView) view.findViewById(R.id.tw_gift_gameicon_detail);
		// A null bitmap from getInstance leaves the icon empty.
		mGiftGameIcon.setImageBitmap(mBitmap);
	}

	/**
	 * 不走常规单例模式的TwGiftFragmentDetail实例化方法，每次调用都会替换显示的数据
	 */
	public static TwGiftFragmentDetail getInstance(GiftFragmentJBean.GiftDatas giftDatas, Bitmap bitmap, int giftType) {
		if (mTwGiftFragmentDetail == null) {
			mTwGiftFragmentDetail = new TwGiftFragmentDetail();
		}
		mBitmap = bitmap;
		mGiftDatas = giftDatas;
		mGiftType = giftType;
		return mTwGiftFragmentDetail;
	}

	private void setDataToView() {
		mGiftName.setText(mGiftDatas.getName());
		mGiftSurplusNum.setText(mGiftDatas.getNum());
		mGiftDeadLine.setText("截止日期：" + mGiftDatas.getE_date());
		// Three tabs indent the first line of the content and usage text.
		mGiftContent.setText("\t\t\t" + mGiftDatas.getContent());
		mTv_GetGift.setText("\t\t\t" + mGiftDatas.getUsage());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The container argument is ignored; with a null root, the layout's own root layout
		// parameters are not applied.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.tw_gift_fragment_detail, null);
		findId(view);
		setDataToView();
		return view;
	}
}
