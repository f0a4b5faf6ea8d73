/*
 * Shows a player's gift list under two radio filters, all gifts and gifts already had, and opens a
 * detail page for a tapped gift. addDataToFragment must supply the starting bean and an outer
 * handler before the fragment is created. Each radio tap shows a loading layout and requests fresh
 * data from SystemService. The reply reaches mGiftHandler, which refills the adapter and, for the
 * had filter, keeps only had entries, so mDataList matches the shown rows.
 */
package com.eltator.mobile.personcenter.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.eltator.mobile.TwPlatform;
import com.eltator.mobile.base.R;
import com.eltator.mobile.personcenter.fragment.adapter.TwGiftFragmentAdapter;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.sdk.net.model.GiftFragmentJBean;
import com.eltator.sdk.net.model.GiftFragmentJBean.GiftDatas;
import com.eltator.sdk.net.service.SystemService;
import com.eltator.statistics.util.ToastUtils;
import com.eltator.statistics.util.Util;

import java.util.ArrayList;
import java.util.List;

public class TwPersonCenterFrgmentGift extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener{

	/**
	 * Filter codes kept in mSelectGiftType and passed to the adapter and detail page; onCreate
	 * starts with GIFTTYPE_ALL.
	 */
	public static final int GIFTTYPE_ALL = 1001;
	public static final int GIFTTYPE_ALREADY = 1000;
	
	private static TwPersonCenterFrgmentGift mPersonCenterFrgmentGift;
	private static GiftFragmentJBean mGiftBean;
	private ListView mGiftListView;
	private RadioButton mAllGift;
	private RadioButton mAlreadyGift;
	private List<GiftDatas> mDataList;
	private List<GiftDatas> mAlreadyGiftList;
	private TwGiftFragmentAdapter mAdapter;
	private LinearLayout mLLgetGift;
	
	private int mSelectGiftType;
	private Handler mPersonHandler;
	

	private final String PATH="/EltatorDownload/";
	/**
	 * Built with the creating thread's looper, so getGiftData replies and messages the adapter
	 * posts with this same handler run one at a time alongside the click handlers.
	 */
	private Handler mGiftHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			// A non-null obj is a fresh GiftFragmentJBean: the list is shown again, the adapter
			// first gets the full data, and the switch then narrows it for the had filter.
			if (msg.obj != null) {

				mGiftListView.setVisibility(View.VISIBLE);				
				mLLgetGift.setVisibility(View.GONE);	
				
				mGiftBean = (GiftFragmentJBean) msg.obj;
				mDataList = mGiftBean.getData();
				
				mAdapter.addData(mDataList, getActivity(),mSelectGiftType);
				
				// For the all filter the same bean goes on to the outer handler with what 10016,
				// so mPersonHandler must already be set.
				Message m = mPersonHandler.obtainMessage();
				switch (mSelectGiftType) {
				case GIFTTYPE_ALL:
					m.what = 10016;
					m.obj = msg.obj;
					mPersonHandler.sendMessage(m);
					break;
				case GIFTTYPE_ALREADY:
					mDataList=getAlreadyGift(mAlreadyGiftList, mGiftBean.getData());
					break;

				default:
					break;
				}
				mAdapter.changeData(mDataList,mSelectGiftType);				
			}
			// -10000: network error code passed to getGiftData; the list shown before comes back
			if (msg.what == -10000) {
				mGiftListView.setVisibility(View.VISIBLE);
				mLLgetGift.setVisibility(View.GONE);
				ToastUtils.toastShow(getActivity(), "网络异常，刷新列表失败");
				
			}
		};
	};

	/**
	 * Returns a new list of the DatasList entries whose getHad() is 1, in order; had values 1, 0,
	 * 1 give the first and third, and an empty input gives an empty list.
	 */
	private List<GiftDatas> getAlreadyGift(List<GiftDatas> AlreadyGiftList,List<GiftDatas> DatasList) {

		List<GiftDatas> mGiftDatas=new ArrayList<GiftDatas>();
		for(int i=0;i<DatasList.size();i++){
		if(DatasList.get(i).getHad()==1){
			mGiftDatas.add(DatasList.get(i));
		}			
		}
		return mGiftDatas;
	}

	public static TwPersonCenterFrgmentGift getInstance() {
		if (mPersonCenterFrgmentGift == null) {
			mPersonCenterFrgmentGift = new TwPersonCenterFrgmentGift();
		}
		return mPersonCenterFrgmentGift;
	}

	public void addDataToFragment(GiftFragmentJBean mBean,Handler mHandler) {
		
		this.mGiftBean = mBean;
		this.mPersonHandler=mHandler;
	}

	@Override
	public void onClick(View v) {
		// The list stays hidden behind the loading layout until mGiftHandler gets a reply, success
		// or -10000.
		mGiftListView.setVisibility(View.GONE);				
		mLLgetGift.setVisibility(View.VISIBLE);
		SystemService.getInstance().getGiftData(
				TwBaseInfo.gAppId,
				Util.getDeviceParams(getActivity()
						.getBaseContext()), mGiftHandler,
						10007,
						-10000, TwBaseInfo.gSessionObj.getSessionid(), 
						TwPlatform.getInstance().twGetAccount(getActivity()), 
						TwPlatform.getInstance().twGetUid());
		
		// The filter is set after the request is sent, but the reply is handled through
		// mGiftHandler on this thread, so it cannot run before onClick returns; any other view
		// keeps the previous filter.
		if (v == mAllGift) {
			mSelectGiftType=GIFTTYPE_ALL;
		} else if (v == mAlreadyGift) {
			mSelectGiftType=GIFTTYPE_ALREADY;
		}	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the bean from addDataToFragment, or this throws.
		mDataList = mGiftBean.getData();
		mSelectGiftType=GIFTTYPE_ALL;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.tw_personcenter_gift_fragment, null);
		mGiftListView = (ListView) v.findViewById(R.id.tw_listview_fragment_gift);
		mAllGift = (RadioButton) v.findViewById(R.id.tw_rbtn_gift_allgift);
		mAlreadyGift = (RadioButton) v.findViewById(R.id.tw_rbtn_gift_alreadygift);
		mLLgetGift=(LinearLayout) v.findViewById(R.id.tw_ll_getgiftdata);
	
		mGiftListView.setOnItemClickListener(this);		
		mAdapter=new TwGiftFragmentAdapter(mGiftHandler);
		mGiftListView.setAdapter(mAdapter);
		mAdapter.addData(mDataList, getActivity(),mSelectGiftType);
		
		mAllGift.setOnClickListener(this);
		mAlreadyGift.setOnClickListener(this);
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The icon comes from a file named game id plus gift in the PATH folder of external
		// storage; decodeFile gives null when it is missing, and the detail page gets that null.
		String iconName=mDataList.get(position).getGame_id()+"gift";
      	Bitmap bitmap=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+PATH+iconName);
		FragmentTransaction mFragmentTransaction=getActivity().getFragmentManager().beginTransaction();
		mFragmentTransaction.replace(R.id.tw_personcenter_fragment, TwGiftFragmentDetail.getInstance(mDataList.get(position),bitmap,mSelectGiftType));			
		mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// Back pops the detail page and shows this list again.
		mFragmentTransaction.addToBackStack(null);
		mFragmentTransaction.commit();			
		}

}
