/*
 * Shows the personal center home page: a logout button and rows for change password, bind phone
 * and fcm. onCreateView only inflates the layout, and initView wires the views in
 * onActivityCreated. Row clicks pass codes to TwChangeCenterView.toShowNextView. Bind and fcm
 * status come from TwBaseInfo.gSessionObj. setFcmStatus and onBindPhoneSucListener later mark
 * those rows done and stop their clicks.
 */
package com.eltator.mobile.personcenter.fragment;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltator.mobile.EltaTorCallBackListener;
import com.eltator.mobile.TwListeners;
import com.eltator.mobile.TwPlatform;
import com.eltator.mobile.base.R;
import com.eltator.mobile.floatView.TwFloatView;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.mobile.widget.TwChangeCenterView;

/**
 * 个人中心首页
 * 
 */
public class TwPersonCenterFrgmentHomePage extends Fragment implements
		View.OnClickListener , TwListeners.OnBindPhoneSucListener {

	private static TwPersonCenterFrgmentHomePage mPersonCenterFrgmentHomePage;
	private LinearLayout mChangePwdLayout, mBindPhoneLayout,mFcmLayout;
	private TextView mBindPhoneStatus ,mFcmStatus; // 绑定状态
	private final String TAG = "TwPersonCenterFrgmentHomePage";

	public TwPersonCenterFrgmentHomePage() {
	}

	/**
	 * Synchronized lazy singleton, so every caller shares one fragment and its view fields.
	 */
	public static synchronized TwPersonCenterFrgmentHomePage getInstance() {
		if (mPersonCenterFrgmentHomePage == null) {
			mPersonCenterFrgmentHomePage = new TwPersonCenterFrgmentHomePage();
		}
		return mPersonCenterFrgmentHomePage;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are looked up later in initView, once getView() returns this layout.
		View v = inflater.inflate(R.layout.tw_personcenter_homepage_fragment,
				null);
		return v;
	}

	private void initView(View view) {
		Button logoutButton = (Button) view
				.findViewById(R.id.tw_logout_account);
		logoutButton.setText("注销账号");
		logoutButton.setTextSize(20);
		logoutButton.setTextColor(Color.WHITE);
		logoutButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 销毁用户状态 ，并返回至登陆界面
				TwPlatform.getInstance().twLogout(getActivity(),
						new EltaTorCallBackListener.OnCallbackListener() {
							@Override
							public void callback(final int code) {
								// 返回登录界面
								TwChangeCenterView.back(getActivity());
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										TwFloatView.getInstance()
												.onDestroyFloatView();
										// 告诉游戏切换账号处理情况
										EltaTorCallBackListener.mOnLoginProcessListener
												.sendEmptyMessage(code);
									}
								});
							}
						});
			}
		});

		mChangePwdLayout = (LinearLayout) view
				.findViewById(R.id.tw_personal_center_changepwd_layout);
		mChangePwdLayout.setOnClickListener(this);

		mBindPhoneLayout = (LinearLayout) view
				.findViewById(R.id.tw_personal_center_changebindphone_layout);
		mBindPhoneLayout.setOnClickListener(this);
		
		mFcmLayout=(LinearLayout)view.findViewById(R.id.tw_personal_center_fcm_layout);
		mFcmLayout.setOnClickListener(this);

		mBindPhoneStatus = (TextView) view.findViewById(R.id.tw_personal_center_changebindphone_status);
		mFcmStatus= (TextView) view.findViewById(R.id.tw_personal_center_fcm_status);
		
		// Any value but "1" shows not bound and leaves the row clickable; setClickable(false)
		// comes after setOnClickListener because setting a listener makes a view clickable again.
		if (TwBaseInfo.gSessionObj.getBindPhone().equals("1")) { // 是否绑定手机
			mBindPhoneStatus.setText("已绑定");
			// 设置为不可点击
			mBindPhoneLayout.setClickable(false);
		} else {
			mBindPhoneStatus.setText("未绑定");
		}
		if(TwBaseInfo.gSessionObj.getFcm().equals("1")){
			mFcmStatus.setText("已认证");
			mFcmLayout.setClickable(false);	
		}else{
			mFcmStatus.setText("未认证");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView(getView());
	}

	@Override
	public void onClick(View v) {
		// Codes 602, 603 and 608 go to TwChangeCenterView for the change password, bind phone and
		// fcm rows.
		if (v == mChangePwdLayout) {
			TwChangeCenterView
					.toShowNextView(602);

		} else if (v == mBindPhoneLayout) {
			TwChangeCenterView
					.toShowNextView(603);
		}else if(v== mFcmLayout){
			TwChangeCenterView
			.toShowNextView(608);
		}
	}
	
	/**
	 * Does nothing until initView has found the views; after that it marks the fcm row verified
	 * and stops its clicks.
	 */
	public void setFcmStatus(){
		if(mFcmLayout!=null&&mFcmStatus!=null){
			mFcmStatus.setText("已认证");
			mFcmLayout.setClickable(false);
		}
	}
	
	/**
	 * 绑定成功后，修该状态 
	 */
	@Override
	public void onBindPhoneSucListener() {
		
		// There is no null check here, unlike setFcmStatus, so this must only be called after
		// initView has run.
		mBindPhoneStatus.setText("已绑定");
		mBindPhoneLayout.setClickable(false);
	}
}
