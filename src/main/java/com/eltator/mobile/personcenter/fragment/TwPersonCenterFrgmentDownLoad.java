/*
 * Lists downloadable games from a bean handed to getInstance. A tap opens a popup with that game's
 * name, intro and icon. getInstance stores the bean statically for the shared fragment, and
 * onCreateView passes its data list to the adapter. The same list is kept in a field so
 * onItemClick can index it by position. The icon is read from a file on external storage named
 * after the game id.
 */
package com.eltator.mobile.personcenter.fragment;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eltator.mobile.base.R;
import com.eltator.mobile.personcenter.fragment.adapter.TwDownLoadFragmentAdapter;
import com.eltator.mobile.popwindows.TwGameIntroducePop;
import com.eltator.mobile.utils.ImageUtils;
import com.eltator.sdk.net.model.DownLoadFragmentJBean;

import java.util.List;

public class TwPersonCenterFrgmentDownLoad extends Fragment implements
		AdapterView.OnItemClickListener {

	private static TwPersonCenterFrgmentDownLoad mPersonCenterFragment;
	private static DownLoadFragmentJBean mDownLoadBean;
	private ListView mDownLoadFragment_listview;
	private TwDownLoadFragmentAdapter mDownLoadFragmentAdapter;
	private List<DownLoadFragmentJBean.DownLoadList> mDownLoadList;
	private final String PATH = "/EltatorDownload/";

	/**
	 * 单例模式返回TwPersonCenterFrgmentDownLoad对象
	 */
	public static TwPersonCenterFrgmentDownLoad getInstance(
			DownLoadFragmentJBean downLoadBean) {
		if (mPersonCenterFragment == null) {
			mPersonCenterFragment = new TwPersonCenterFrgmentDownLoad();
		}
		// A new bean only affects views created after this call; a view that already exists keeps
		// its list.
		mDownLoadBean = downLoadBean;
		return mPersonCenterFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.tw_personcenter_download_fragment, null);
		mDownLoadFragment_listview = (ListView) view
				.findViewById(R.id.tw_listview_fragment_download);
		mDownLoadFragmentAdapter = new TwDownLoadFragmentAdapter();
		mDownLoadFragment_listview.setAdapter(mDownLoadFragmentAdapter);
		// onItemClick indexes this field by row position, so it must be the same data the adapter
		// shows.
		mDownLoadList = mDownLoadBean.getData();
		mDownLoadFragmentAdapter.addData(mDownLoadList, getActivity());
		mDownLoadFragment_listview.setOnItemClickListener(this);
		return view;
	}

	/**
	 * 对列表项进行点击事件监听
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DownLoadFragmentJBean.DownLoadList downList = mDownLoadList.get(position);
		/**
		 * 当能点击列表项，配置相对应的图标和简介
		 */
		String game_name = downList.getGame_name();
		String game_intr = downList.getGame_intr();

		// Icons are looked up as game id plus "download" under /EltatorDownload/ on external
		// storage; a missing or unreadable file gives a null bitmap.
		String fileName = downList.getGame_id() + "download";
		Bitmap bitmap = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory() + PATH + fileName);

		final int popWidth = (int) (ImageUtils.getScreenWidth(getActivity()));
		final int popHeight = (int) (ImageUtils.getScreenHeight(getActivity()));
		// The popup is two fifths of the screen width and half its height; for example, a 1080 x
		// 1920 screen gives 432 x 960.
		TwGameIntroducePop twGameIntroducePop = new TwGameIntroducePop(
				getActivity(), game_name, bitmap, game_intr, popWidth * 2 / 5,
				popHeight / 2);
		// The popup is centred with no offset.
		twGameIntroducePop.showAtLocation(twGameIntroducePop.getContentView(),
				Gravity.CENTER, 0, 0);
		ImageUtils.setBackGroundAlpha(twGameIntroducePop, getActivity());
	}
}
