package com.eltator.mobile.personcenter.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltator.mobile.base.R;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.netControl.TwDownUtil;
import com.eltator.sdk.net.model.DownLoadFragmentJBean.DownLoadList;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 游戏下载列表适配器。游戏图标下载后存到外部存储的 /EltatorDownload/<game_id>download，
 * 游戏简介弹窗从同一个文件读取图标
 */
public class TwDownLoadFragmentAdapter extends BaseAdapter {
	private static final String TAG = "TwDownLoadFragmentAdapter";
	private final String PATH = "/EltatorDownload/";

	private Activity mActivity;
	private List<DownLoadList> mList = new ArrayList<DownLoadList>();
	//正在下载的图标，避免重复下载
	private Set<String> mLoading = new HashSet<String>();

	public TwDownLoadFragmentAdapter() {
	}

	public void addData(List<DownLoadList> list, Activity activity) {
		mActivity = activity;
		mList = list != null ? list : new ArrayList<DownLoadList>();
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
		final DownLoadList data = mList.get(position);
		holder.name.setText(data.getGame_name());
		holder.introduce.setText(data.getGame_intr());
		holder.icon.setImageBitmap(setIcon(data.getGame_id(), data.getIcon()));
		holder.download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 交给系统打开游戏的下载地址
				mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl())));
			}
		});
		return convertView;
	}

	/**
	 * 图标已存到本地时直接读取，否则下载并保存，保存后刷新列表
	 */
	private Bitmap setIcon(final String gameId, String url) {
		final File iconFile = new File(Environment.getExternalStorageDirectory() + PATH + gameId + "download");
		if (iconFile.exists()) {
			return BitmapFactory.decodeFile(iconFile.getPath());
		}
		if (!mLoading.contains(gameId)) {
			mLoading.add(gameId);
			TwDownUtil.down(mActivity, null, TwDownUtil.TYPE_IAMGE, url, new TwDownUtil.OnDownCompelet() {
				@Override
				public void downCompelet(String url, Object object, int totalLength, Context context) {
					mLoading.remove(gameId);
					if (object != null) {
						try {
							iconFile.getParentFile().mkdirs();
							FileOutputStream out = new FileOutputStream(iconFile);
							((Bitmap) object).compress(Bitmap.CompressFormat.PNG, 100, out);
							out.close();
							notifyDataSetChanged();
						} catch (Exception e) {
							Log.e(TAG, "save icon : " + e.toString());
						}
					}
				}
			});
		}
		return null;
	}

	class Holder {
		ImageView icon;
		TextView name;
		TextView introduce;
		Button download;
	}
}
