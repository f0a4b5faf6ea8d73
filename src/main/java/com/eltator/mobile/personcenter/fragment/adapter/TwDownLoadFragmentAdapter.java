/*
 * Binds the game download list to rows that show an icon, a name, an introduction and a download
 * button. addData supplies the list and the Activity, and must run before rows are drawn because
 * getView inflates through that Activity. Icons come from TwIconLoader, keyed by the game id plus
 * "download". The button hands the game's URL to the system as a view intent.
 */
package com.eltator.mobile.personcenter.fragment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltator.mobile.base.R;
import com.eltator.sdk.net.model.DownLoadFragmentJBean.DownLoadList;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏下载列表适配器。游戏图标下载后存到外部存储的 /EltatorDownload/<game_id>download，
 * 游戏简介弹窗从同一个文件读取图标
 */
public class TwDownLoadFragmentAdapter extends BaseAdapter {
	private Activity mActivity;
	/**
	 * Starts empty so getCount returns 0 until addData is called.
	 */
	private List<DownLoadList> mList = new ArrayList<DownLoadList>();

	public void addData(List<DownLoadList> list, Activity activity) {
		mActivity = activity;
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.tw_listview_fragment_personcenter_download, null);
			holder = new Holder();
			holder.icon = (ImageView) convertView.findViewById(R.id.tw_img_gameicon);
			holder.name = (TextView) convertView.findViewById(R.id.tw_tv_gamename);
			holder.introduce = (TextView) convertView.findViewById(R.id.tw_tv_game_introduce);
			holder.download = (Button) convertView.findViewById(R.id.tw_btn_download);
			// 按钮不抢焦点，列表项的点击仍然能打开简介
			holder.download.setFocusable(false);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Final so the click listener captures this row's item; each getView installs a new
		// listener, so a recycled row does not keep an earlier row's URL.
		final DownLoadList data = mList.get(position);
		holder.name.setText(data.getGame_name());
		holder.introduce.setText(data.getGame_intr());
		// A missing icon loads in the background, so the first draw sets null and the row is
		// redrawn once the file is saved. For example, game id 12 reads
		// /EltatorDownload/12download.
		holder.icon.setImageBitmap(TwIconLoader.load(mActivity, this, data.getGame_id() + "download", data.getIcon()));
		holder.download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 交给系统打开游戏的下载地址
				mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl())));
			}
		});
		return convertView;
	}

	class Holder {
		ImageView icon;
		TextView name;
		TextView introduce;
		Button download;
	}
}
