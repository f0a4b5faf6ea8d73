/*
 * Shows one system message in a shared fragment instance: a greeting with the account, then the
 * content, author and time. addData must be called before the view is created, because
 * setDataToView reads mData. onCreateView sets the activity and fragment manager first, then fills
 * the views. An unread message is reported to the server, and the reply goes to the handler given
 * to addData.
 */
package com.eltator.mobile.personcenter.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.eltator.mobile.TwControlCenter;
import com.eltator.mobile.TwPlatform;
import com.eltator.mobile.base.R;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.sdk.net.model.MsgFragmentJBean;
import com.eltator.sdk.net.service.SystemService;
import com.eltator.statistics.util.Util;

public class TwMsgFragmentDetail extends Fragment {

	/**
	 * One instance serves every message; addData overwrites the previous message and handler.
	 */
	private static TwMsgFragmentDetail mTwMsgFragmentDetail;
	private TextView mMsgPlayerName;
	private TextView mMsgContent;
	private TextView mMsgFrom;
	private TextView mMsgDate;
	private Button mMsgBack;
	private Activity mActivity;

	private FragmentManager mManager;
	private MsgFragmentJBean.Datas mData;
	private Handler mMsgHandler;

	private void findId(View view) {
		mMsgPlayerName = (TextView) view.findViewById(R.id.tw_tv_msg_account_detail);
		mMsgContent = (TextView) view.findViewById(R.id.tw_tv_msg_content_detail);
		mMsgFrom = (TextView) view.findViewById(R.id.tw_tv_msg_from_detail);
		mMsgDate = (TextView) view.findViewById(R.id.tw_tv_msg_date_detail);
		mMsgBack = (Button) view.findViewById(R.id.tw_tv_msg_back_detail);
	}

	public static TwMsgFragmentDetail getInstance() {
		if (mTwMsgFragmentDetail == null) {
			mTwMsgFragmentDetail = new TwMsgFragmentDetail();
		}
		return mTwMsgFragmentDetail;
	}

	private void setDataToView() {
		mMsgPlayerName.setText("亲爱的Tanwan用户" + TwControlCenter.getInstance().getAccount(getActivity()) + ":");
		mMsgContent.setText("\t\t\t" + mData.getContent());
		mMsgFrom.setText(mData.getAuthor());
		mMsgDate.setText(mData.getCreate_time());
		mMsgBack.setText("返回上一页");
		mMsgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mManager.popBackStack();
			}
		});

		/**
		 * 告诉服务器，用户已经读完该消息
		 * */
		if (mData.getRead() == 0) {
			// The read report is sent only when getRead() is 0, so reopening a message already
			// marked read makes no call. The reply goes to the handler stored by addData.
			SystemService.getInstance().getMsgIsAlreadyRead(TwBaseInfo.gAppId, Util.getDeviceParams(getActivity()), mMsgHandler, 10006, -10000,
					TwBaseInfo.gSessionObj.getSessionid(), mData.getId(), TwPlatform.getInstance().twGetAccount(mActivity), TwPlatform.getInstance().twGetUid());
		}
	}

	public void addData(MsgFragmentJBean.Datas msgDatas, Handler handler) {
		this.mMsgHandler = handler;
		this.mData = msgDatas;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.tw_msg_fragment_detail, null);
		mManager = getFragmentManager();
		// mActivity must be set before setDataToView, which passes it to twGetAccount.
		mActivity = getActivity();
		findId(view);
		setDataToView();
		return view;
	}
}
