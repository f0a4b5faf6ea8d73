/*
 * Shows an order summary for one payment type and, on confirm, asks the server in the background
 * for a payment URL and opens it in TwWebReActivity. The host sets the type through setPageType,
 * and it must do so before the view is created, because initView calls setLayout, and switching on
 * a null mPayType throws NullPointerException. onClick picks one of three branches by mPayType.
 * Each branch builds the same four strings from the SDK's pay params and user token: order id,
 * product name, price and account name. Each closes the host activity once the reply arrives, on
 * success or failure, and a TwGetEventNotify event also closes it.
 */
package com.eltator.mobile.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltator.game.sdk.TWPayParams;
import com.eltator.game.sdk.TWSDK;
import com.eltator.game.sdk.connect.TwConnectSDK;
import com.eltator.mobile.activity.TwWebReActivity;
import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.mobile.base.R;
import com.eltator.mobile.custom.CustProgressDialog;
import com.eltator.mobile.dialogfragment.Twdialogfragment;
import com.eltator.mobile.eventbus.TwGetEventNotify;
import de.greenrobot.event.EventBus;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.utils.ImageUtils;
import com.eltator.sdk.net.model.RechargeWebJavaBean;
import com.eltator.sdk.net.model.TwPayType;

public class TwInnerChooseMoneyFragment extends Fragment implements View.OnClickListener {
	private static final String TAG = "TwInnerChooseMoneyFragment";
	private TwPayType mPayType;
	private TwControlAllPay mPayControl;
	private LinearLayout mAccountLayout;
	private TextView mOrderMoney;
	private LinearLayout mGameLayout;
	private TextView mAccountText;
	private TextView mGameText;
	private TWPayParams mPayParams;
	private String[] mWxResultParams;
	private TextView changeTypeText;
	/**
	 * Inflated only once and kept across onCreateView calls, so the same view tree is reused when
	 * the fragment's view is rebuilt.
	 */
	private View mConvertView = null;
	private Button mSureButton;
	private Dialog mProgressdialog = null;
	private AsyncTask<String, Integer, RechargeWebJavaBean> mAsyncTask = null;
	private StringBuffer sb;

	/**
	 * Shows the message in a Twdialogfragment on the activity's fragment manager; the pay branches
	 * use it when the needed payment app is missing.
	 */
	private void dialog(Activity activity, String content) {
		Twdialogfragment fragment = new Twdialogfragment(content);
		fragment.show(activity.getFragmentManager(), "");
	}

	private void initView() {
		// Pay params come from the TwConnectSDK singleton and feed both the labels here and the
		// request arguments in onClick; a price of 6, for example, is shown as "6元".
		mPayParams = TwConnectSDK.getInstance().getPayParams();

		mOrderMoney = (TextView) mConvertView
				.findViewById(R.id.tw_pay_fragment_pay_money);
		mOrderMoney.setOnClickListener(this);
		mOrderMoney.setText(mPayParams.getPrice() + "元");
		changeTypeText = (TextView) mConvertView
				.findViewById(R.id.tw_show_exchange_rate_text);
		mGameText = (TextView) mConvertView
				.findViewById(R.id.tw_pay_fragment_pay_game);
		// The game row shows the application name from ImageUtils, and the account row shows the
		// role name from the pay params.
		mGameText.setText(ImageUtils.getApplicationName(getActivity()));
		mAccountText = (TextView) mConvertView
				.findViewById(R.id.tw_pay_fragment_pay_account);
		mAccountText.setText(mPayParams.getRoleName());
		mSureButton = (Button) mConvertView.findViewById(R.id.tw_sure_button);
		mSureButton.setOnClickListener(this);

		mGameLayout = (LinearLayout) mConvertView
				.findViewById(R.id.tw_pay_game_layout);
		mAccountLayout = (LinearLayout) mConvertView
				.findViewById(R.id.tw_pay_account_layout);
		// Called here because changeTypeText is only set just above; a type set earlier through
		// setPageType gets its label at this point.
		setLayout();

	}

	@Override
	public void onClick(View v) {
		// Tapping the amount flips the game and account rows, each on its own, so rows that start
		// in different states stay opposite.
		if (v == mOrderMoney) {

			if (mGameLayout.getVisibility() == View.VISIBLE) {
				mGameLayout.setVisibility(View.GONE);
			} else {
				mGameLayout.setVisibility(View.VISIBLE);
			}
			if (mAccountLayout.getVisibility() == View.VISIBLE) {
				mAccountLayout.setVisibility(View.GONE);
			} else {
				mAccountLayout.setVisibility(View.VISIBLE);
			}
		} else if (v == mSureButton) {
			// A new TwControlAllPay is made on each confirm tap, and the background tasks started
			// below make their requests through it.
			mPayControl = new TwControlAllPay(getActivity());
			// The user name from the SDK's current token becomes the fourth request argument in
			// every branch.
			String mAccountName = TWSDK.getInstance().getUToken().getUsername();
			sb.setLength(0);
			switch (mPayType) {
			case zhifubao:
				// Checks that the Alipay app's package is installed; if it is not, only a dialog
				// is shown and no request is sent.
				boolean isZFB = CommonFunctionUtils.isAppInstalled(
						getActivity(), "com.eg.android.AlipayGphone");
				if (isZFB) {
					// 加载提示框
					mProgressdialog = new CustProgressDialog(getActivity(),
							R.style.tw_LoginDialog, "加载中...");
					mProgressdialog.show();
					mAsyncTask = new AsyncTask<String, Integer, RechargeWebJavaBean>() {
						@Override
						protected RechargeWebJavaBean doInBackground(
								String... params) {
							// Runs on a worker thread and reads the four arguments by index from
							// the array passed to execute.
							return mPayControl.getAlipayId(params[0], params[1],
									params[2], params[3]);
						}

						@Override
						protected void onPostExecute(RechargeWebJavaBean result) {
							// Success needs a non-null msg and order id, a pay_url that is not the
							// empty string, and a ret other than 0; a reply with ret 0 and a URL
							// still takes the failure branch and only shows a toast.
							if (result != null && result.getMsg() != null
									&& result.getOrderid() != null
									&& !"".equals(result.getPay_url())
									&& result.getRet() != 0) {
								// The "bg" extra tells TwWebReActivity which channel the URL
								// belongs to: "alipay" here, "wei" for WeChat and "upmp" in the
								// third branch.
								Intent intent = new Intent(getActivity(),
										TwWebReActivity.class);
								intent.putExtra("bg", "alipay");
								intent.putExtra("pay_url", result.getPay_url());
								startActivity(intent);
								// The host activity is finished in both branches, so the payment
								// screen closes after any reply.
								getActivity().finish();
							} else {
								Toast.makeText(getActivity(), "提交数据失败，请重新下单",
										Toast.LENGTH_SHORT).show();
								getActivity().finish();
								Log.i("eltator", "wx params null , return");
							}
						}
					};

					// Argument order is order id, product name, price, account name; doInBackground
					// reads them by index 0 to 3, so the order must match.
					String[] stringParams = new String[] {
							mPayParams.getOrderID(),
							mPayParams.getProductName(),
							String.valueOf(mPayParams.getPrice()), mAccountName };
					mAsyncTask.execute(stringParams);
				} else {
					dialog(getActivity(), "您未安装支付宝，请安装后重试！");
				}
				break;
			case wechat:
				// Same install check as the Alipay branch, here for the WeChat package.
				boolean isWX = CommonFunctionUtils.isAppInstalled(getActivity(),
						"com.tencent.mm");
				if (isWX) {
					mProgressdialog = new CustProgressDialog(getActivity(),
							R.style.tw_LoginDialog, "加载中...");
					mProgressdialog.show();
					// The arguments are kept in a field and handed to GetPrepayIdTask, which reads
					// them by the same index order.
					mWxResultParams = new String[] { mPayParams.getOrderID(),
							mPayParams.getProductName(),
							String.valueOf(mPayParams.getPrice()), mAccountName };
					new GetPrepayIdTask(mWxResultParams, mPayControl)
							.execute();
				} else {
					dialog(getActivity(), "您未安装微信，请安装后重试！");
				}
				break;
			case upmp:
				// This branch checks for no installed app; it shows the progress dialog and sends
				// the request straight away.
				mProgressdialog = new CustProgressDialog(getActivity(),
						R.style.tw_LoginDialog, "加载中...");
				mProgressdialog.show();
				mAsyncTask = new AsyncTask<String, Integer, RechargeWebJavaBean>() {
					@Override
					protected RechargeWebJavaBean doInBackground(
							String... params) {

						return mPayControl.getUpmpOrderInfo(params[0],
								params[1], params[2], params[3]);
					}
					@Override
					protected void onPostExecute(RechargeWebJavaBean result) {
						if (result != null && result.getMsg() != null
								&& result.getOrderid() != null
								&& !"".equals(result.getPay_url())
								&& result.getRet() != 0) {
							Intent intent = new Intent(getActivity(),
									TwWebReActivity.class);
							intent.putExtra("bg", "upmp");
							intent.putExtra("pay_url", result.getPay_url());
							startActivity(intent);
							getActivity().finish();
							super.onPostExecute(result);
						} else {
							Toast.makeText(getActivity(), "提交数据失败，请重新下单",
									Toast.LENGTH_SHORT).show();
							getActivity().finish();
							Log.i("eltator", "wx params null , return");
						}
					}
				};

				// Same argument order as the Alipay branch, because doInBackground reads indices 0
				// to 3.
				String[] stringParams = new String[] { mPayParams.getOrderID(),
						mPayParams.getProductName(),
						String.valueOf(mPayParams.getPrice()), mAccountName };
				mAsyncTask.execute(stringParams);
				break;

			}
		}

	}

	/**
	 * Background request for the WeChat pay URL, built from a four-element parameter array in
	 * order id, product name, price, account order.
	 */
	private class GetPrepayIdTask extends

	AsyncTask<Void, Void, RechargeWebJavaBean> {

		private String[] strParams;
		private TwControlAllPay payControl;

		@Override
		protected void onPreExecute() {
		}

		/**
		 * Keeps references to the array and the controller; doInBackground reads indices 0 to 3,
		 * so the array needs at least four elements.
		 */
		public GetPrepayIdTask(String[] params, TwControlAllPay mPayControl) {
			strParams = params;
			payControl = mPayControl;
		}

		protected RechargeWebJavaBean doInBackground(Void... params) {
			return payControl.getWechatId(strParams[0],
					strParams[1], strParams[2], strParams[3]);

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(RechargeWebJavaBean result) {
			// The reply is logged, then passes the same success test as the other two branches.
			Log.i("eltator", "result : " + result);
			if (result != null && result.getMsg() != null
					&& result.getOrderid() != null && !"".equals(result.getPay_url())
					&& result.getRet() != 0) {
				// 打开支付页面
				Intent intent = new Intent(getActivity(), TwWebReActivity.class);
				intent.putExtra("bg", "wei");
				intent.putExtra("pay_url", result.getPay_url());
				startActivity(intent);
				getActivity().finish();
				super.onPostExecute(result);
			} else {
				Toast.makeText(getActivity(), "提交数据失败，请重新下单",
						Toast.LENGTH_SHORT).show();
				getActivity().finish();
				Log.i("eltator", "wx params null , return");
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Registering lets EventBus deliver TwGetEventNotify to onEventMainThread on the main
		// thread.
		EventBus.getDefault().register(this);
		if (mConvertView == null)
			mConvertView = inflater.inflate(R.layout.tw_pay_fragement_money,
					null);

		// A view can have only one parent, so the cached view is detached from its old container
		// before it is returned again.
		ViewGroup parent = (ViewGroup) mConvertView.getParent();
		if (parent != null) {
			parent.removeView(mConvertView);
		}
		// Runs on every view creation, so listeners and texts are set again from the current pay
		// params.
		initView();
		sb = new StringBuffer();
		return mConvertView;
	}

	// 收到通知事件后关闭页面
	public void onEventMainThread(TwGetEventNotify event) {
		// getActivity returns null while the fragment is detached, and then the event is ignored.
		if (getActivity() != null)
			getActivity().finish();
	}

	/**
	 * Can be called before the view exists; setLayout then does nothing, and initView sets the
	 * label.
	 */
	public void setPageType(TwPayType type) {
		mPayType = type;
		setLayout();
	}

	/**
	 * Maps each of the three pay types to its label; a null changeTypeText means the view is not
	 * built yet, and nothing changes.
	 */
	public void setLayout() {
		if (changeTypeText != null) {
			switch (mPayType) {
			case zhifubao:
				changeTypeText.setText("支付宝");

				break;
			case wechat:
				changeTypeText.setText("微信");

				break;
			case upmp:
				changeTypeText.setText("银联支付");

				break;
			}
		}
	}

}
