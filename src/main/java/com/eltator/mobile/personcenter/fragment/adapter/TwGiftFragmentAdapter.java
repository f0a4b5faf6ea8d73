/*
 * Binds the gift list to rows that show an icon, a name, the remaining count, the end date and one
 * button. The gift type given to changeData decides the button label. A tap on the button opens
 * TwGetGiftCodePop with this row's gift, its icon and the handler passed to the constructor, which
 * that popup uses to refresh the list after a code is claimed. addData must come first, since it
 * sets the Activity used to inflate rows and size the popup.
 */
package com.eltator.mobile.personcenter.fragment.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltator.mobile.base.R;
import com.eltator.mobile.personcenter.fragment.TwPersonCenterFrgmentGift;
import com.eltator.mobile.popwindows.TwGetGiftCodePop;
import com.eltator.mobile.utils.ImageUtils;
import com.eltator.sdk.net.model.GiftFragmentJBean.GiftDatas;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包列表适配器。游戏图标下载后存到外部存储的 /EltatorDownload/<game_id>gift，
 * 礼包详情页从同一个文件读取图标
 */
public class TwGiftFragmentAdapter extends BaseAdapter {
	private Handler mGiftHandler;
	private Activity mActivity;
	private List<GiftDatas> mList = new ArrayList<GiftDatas>();
	/**
	 * Compared with TwPersonCenterFrgmentGift.GIFTTYPE_ALL, which labels the button for claiming;
	 * any other value labels it for viewing.
	 */
	private int mGiftType;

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

	/**
	 * Swaps the list and the type together so labels match the rows; the Activity set by addData
	 * is kept.
	 */
	public void changeData(List<GiftDatas> list, int giftType) {
		mList = list;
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
		// May be null on the first draw while the icon downloads; the popup then gets null too.
		// The row's next redraw, after the file is saved, captures the stored bitmap.
		final Bitmap icon = TwIconLoader.load(mActivity, this, data.getGame_id() + "gift", data.getIcon());
		holder.icon.setImageBitmap(icon);
		holder.getGift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup shows itself and requests the code from its constructor, so no
				// reference is kept here. The cast applies to the screen width alone: 1080 px
				// gives 1080 * 3 / 5 = 648 px wide.
				new TwGetGiftCodePop(mActivity, (int) ImageUtils.getScreenWidth(mActivity) * 3 / 5,
						ViewGroup.LayoutParams.WRAP_CONTENT, data, mGiftHandler, icon);
			}
		});
		return convertView;
	}

	class Holder {
		ImageView icon;
		TextView name;
		TextView surplus;
		TextView deadline;
		Button getGift;
	}
}
