package com.eltator.mobile.personcenter.fragment.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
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
import com.eltator.mobile.personcenter.fragment.TwPersonCenterFrgmentGift;
import com.eltator.mobile.popwindows.TwGetGiftCodePop;
import com.eltator.mobile.utils.ImageUtils;
import com.eltator.sdk.net.model.GiftFragmentJBean.GiftDatas;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 礼包列表适配器。游戏图标下载后存到外部存储的 /EltatorDownload/<game_id>gift，
 * 礼包详情页从同一个文件读取图标
 */
public class TwGiftFragmentAdapter extends BaseAdapter {
	private static final String TAG = "TwGiftFragmentAdapter";
	private final String PATH = "/EltatorDownload/";

	private Handler mGiftHandler;
	private Activity mActivity;
	private List<GiftDatas> mList = new ArrayList<GiftDatas>();
	private int mGiftType;
	//正在下载的图标，避免同一游戏的图标重复下载
	private Set<String> mLoading = new HashSet<String>();

	/**
	 * @param handler 礼包页的Handler，领取礼包码后用它刷新列表
	 */
	public TwGiftFragmentAdapter(Handler handler) {
		mGiftHandler = handler;
	}

	public void addData(List<GiftDatas> list, Activity activity, int giftType) {
		mActivity = activity;
		changeData(list, giftType);
	}

	public void changeData(List<GiftDatas> list, int giftType) {
		mList = list != null ? list : new ArrayList<GiftDatas>();
		mGiftType = giftType;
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
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.tw_listview_fragment_personcenter_gift, null);
			holder = new Holder();
			holder.icon = (ImageView) convertView.findViewById(R.id.tw_gift_gameicon);
			holder.name = (TextView) convertView.findViewById(R.id.tw_tv_gift_name);
			holder.surplus = (TextView) convertView.findViewById(R.id.tw_tv_gift_surplus);
			holder.deadline = (TextView) convertView.findViewById(R.id.tw_tv_gift_deadline);
			holder.getGift = (Button) convertView.findViewById(R.id.tw_btn_getgift);
			// 按钮不抢焦点，列表项的点击仍然能进入详情
			holder.getGift.setFocusable(false);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final GiftDatas data = mList.get(position);
		holder.name.setText(data.getName());
		holder.surplus.setText("剩余：" + data.getNum());
		holder.deadline.setText("截止日期：" + data.getE_date());
		holder.getGift.setText(mGiftType == TwPersonCenterFrgmentGift.GIFTTYPE_ALL ? "领取" : "查看");
		final File iconFile = new File(Environment.getExternalStorageDirectory() + PATH + data.getGame_id() + "gift");
		holder.icon.setImageBitmap(setIcon(iconFile, data.getGame_id(), data.getIcon()));
		holder.getGift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new TwGetGiftCodePop(mActivity, (int) ImageUtils.getScreenWidth(mActivity) * 3 / 5,
						ViewGroup.LayoutParams.WRAP_CONTENT, data, mGiftHandler,
						BitmapFactory.decodeFile(iconFile.getPath()));
			}
		});
		return convertView;
	}

	/**
	 * 图标已存到本地时直接读取，否则下载并保存，保存后刷新列表
	 */
	private Bitmap setIcon(final File iconFile, final String gameId, String url) {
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
		TextView surplus;
		TextView deadline;
		Button getGift;
	}
}
