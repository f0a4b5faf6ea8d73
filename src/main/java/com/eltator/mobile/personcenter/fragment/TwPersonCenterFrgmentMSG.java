/*
 * Shows the personal center's message list and keeps it in step with the server. The list is
 * filled from the bean handed in by addData before the view is created. Tapping a row opens the
 * detail fragment and passes it mMsgHandler. When the detail reports a read, that handler fetches
 * the list again, shows it, and forwards the new bean to the personal center's handler. The
 * instance and the current bean are static, so getInstance hands back the same fragment together
 * with the last data it held.
 */
package com.eltator.mobile.personcenter.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltator.mobile.TwPlatform;
import com.eltator.mobile.base.R;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.sdk.net.model.MsgFragmentJBean;
import com.eltator.sdk.net.service.SystemService;
import com.eltator.statistics.util.ToastUtils;
import com.eltator.statistics.util.Util;

import java.util.List;

/**
 * 个人中心消息列表，点击一条消息进入详情，详情页告诉服务器已读后刷新列表
 */
public class TwPersonCenterFrgmentMSG extends Fragment implements AdapterView.OnItemClickListener {

	private static TwPersonCenterFrgmentMSG mPersonCenterFrgmentMSG;
	/**
	 * Static, so the last list fetched outlives any one view of the instance. onCreateView reads
	 * it and needs it set by addData or by a refresh first.
	 */
	private static MsgFragmentJBean mMsgBean;
	/**
	 * Supplied by addData. Each refreshed list is forwarded to it as a 10015 message, so it must
	 * be set before any refresh completes.
	 */
	private Handler mPersonHandler;
	private ListView mMsgListView;
	private MsgAdapter mAdapter;

	/**
	 * 10006：详情页已读上报成功，重新获取消息列表；10015：新的消息列表，刷新并交给个人中心保存
	 */
	private Handler mMsgHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The refetch reports back to this same handler, which treats 10015 as the new list
			// and -10000 as a network failure.
			case 10006:
				SystemService.getInstance().getMsgData(TwBaseInfo.gAppId,
						Util.getDeviceParams(getActivity()), mMsgHandler, 10015, -10000,
						TwBaseInfo.gSessionObj.getSessionid(),
						TwPlatform.getInstance().twGetAccount(getActivity()),
						TwPlatform.getInstance().twGetUid());
				break;
			case 10015:
				// Keeps the new bean so a later onCreateView shows it, then updates the visible
				// rows before passing the same object on.
				mMsgBean = (MsgFragmentJBean) msg.obj;
				mAdapter.setData(mMsgBean.getData());
				// A new message is obtained from the personal center's handler rather than
				// resending msg, which is still being dispatched here.
				Message m = mPersonHandler.obtainMessage();
				m.what = 10015;
				m.obj = msg.obj;
				mPersonHandler.sendMessage(m);
				break;
			case -10000:
				ToastUtils.toastShow(getActivity(), "网络异常，刷新列表失败");
				break;
			}
		}
	};

	public static TwPersonCenterFrgmentMSG getInstance() {
		if (mPersonCenterFrgmentMSG == null) {
			mPersonCenterFrgmentMSG = new TwPersonCenterFrgmentMSG();
		}
		return mPersonCenterFrgmentMSG;
	}

	/**
	 * 在显示前传入消息数据和个人中心的Handler
	 */
	public void addData(MsgFragmentJBean bean, Handler handler) {
		mMsgBean = bean;
		mPersonHandler = handler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Needs mMsgBean set beforehand; a new adapter is built each time the view is created and
		// filled from that static bean.
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.tw_personcenter_msg_fragment, null);
		mMsgListView = (ListView) v.findViewById(R.id.tw_listview_fragment_msg);
		mAdapter = new MsgAdapter(inflater);
		mAdapter.setData(mMsgBean.getData());
		mMsgListView.setAdapter(mAdapter);
		mMsgListView.setOnItemClickListener(this);
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TwMsgFragmentDetail detail = TwMsgFragmentDetail.getInstance();
		// The detail gets the tapped row's item and this fragment's mMsgHandler, which is how its
		// read report leads back to a list refresh.
		detail.addData(mAdapter.getItem(position), mMsgHandler);
		FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
		transaction.replace(R.id.tw_personcenter_fragment, detail);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// Kept on the back stack so Back returns from the detail to this list.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * 消息列表适配器，未读的消息带未读标记
	 */
	private class MsgAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<MsgFragmentJBean.Datas> mList;

		MsgAdapter(LayoutInflater inflater) {
			mInflater = inflater;
		}

		/**
		 * Stores the list reference as given and redraws; it must not be null, as getCount reads
		 * its size.
		 */
		void setData(List<MsgFragmentJBean.Datas> list) {
			mList = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public MsgFragmentJBean.Datas getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// Rows are recycled: a row is inflated and its views cached in a Holder tag only when
			// no old row is passed in.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.tw_listview_fragment_personcenter_msg, null);
				holder = new Holder();
				holder.img = convertView.findViewById(R.id.tw_msg_img);
				holder.title = (TextView) convertView.findViewById(R.id.tw_tv_msg_title);
				holder.date = (TextView) convertView.findViewById(R.id.tw_tv_msg_date);
				holder.content = (TextView) convertView.findViewById(R.id.tw_tv_msg_content);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			MsgFragmentJBean.Datas data = mList.get(position);
			holder.title.setText(data.getTitle());
			holder.date.setText(data.getCreate_time());
			holder.content.setText(data.getContent());
			// 0 未读：显示未读标记
			holder.img.setVisibility(data.getRead() == 0 ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}

		class Holder {
			View img;
			TextView title;
			TextView date;
			TextView content;
		}
	}
}
