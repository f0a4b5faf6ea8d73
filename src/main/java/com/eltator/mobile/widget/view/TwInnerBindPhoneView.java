/*
 * Shows a phone-binding page with two steps that share one background path. The phone button sends
 * the trimmed number to request a code, and the bind button sends the trimmed code to bind it.
 * Both go through toBind, which takes a flag, ignores new taps while a request runs, shows a wait
 * dialog and calls the login control off the main thread. On result 1 the binding step marks the
 * session as phone-bound, goes back one page and notifies the personal center home page; any other
 * result only shows a failure toast.
 */
package com.eltator.mobile.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eltator.mobile.TwControlCenter;
import com.eltator.mobile.TwLoginControl;
import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.mobile.base.R;
import com.eltator.mobile.custom.CustProgressDialog;
import com.eltator.mobile.personcenter.fragment.TwPersonCenterFrgmentHomePage;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.mobile.widget.TwChangeCenterView;
import com.eltator.mobile.widget.TwFrameInnerView;

/**
 * 绑定手机页面(603)：先获取验证码，再用验证码绑定
 */
public class TwInnerBindPhoneView extends TwFrameInnerView implements View.OnClickListener {

	private EditText mPhoneEdit, mCodeEdit;
	private Button mPhoneBtn, mBindBtn;
	private TextView mTipsText;
	private Dialog mProgressdialog = null;

	/**
	 * Guards toBind so taps made while a request is running are ignored; onPostExecute clears it
	 * on the main thread.
	 */
	private boolean isChanging = false;

	private AsyncTask<Void, Integer, Integer> mAsyncTask = null;

	public TwInnerBindPhoneView(Context context) {
		super(context);
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.tw_bindingphone_layout, null);
	}

	@Override
	protected void initChildView(View view) {
		mPhoneEdit = (EditText) view.findViewById(R.id.tw_bindingphone_phone_edit);
		mCodeEdit = (EditText) view.findViewById(R.id.tw_bindingphone_code_edit);
		mTipsText = (TextView) view.findViewById(R.id.tw_bindingphone_tips);
		mPhoneBtn = (Button) view.findViewById(R.id.tw_bindingphone_phone_Btn);
		mPhoneBtn.setOnClickListener(this);
		mBindBtn = (Button) view.findViewById(R.id.tw_bindingphone_code_btn);
		mBindBtn.setOnClickListener(this);
	}

	@Override
	protected void initVariable() {
		mTitleText = "绑定手机";
	}

	@Override
	protected void resume(boolean isPush, int from) {
	}

	@Override
	public void onClick(View v) {
		if (v == mPhoneBtn) {
			String phone = mPhoneEdit.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(getContext(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				toBind(phone, 1);
			}
		} else if (v == mBindBtn) {
			String code = mCodeEdit.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(getContext(), "验证码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				toBind(code, 2);
			}
		}
	}

	/**
	 * flag 1 用手机号获取验证码，flag 2 用验证码绑定
	 */
	private void toBind(final String phone_code, final int flag) {
		// A second tap during a request falls through without any toast until onPostExecute resets
		// the guard.
		if (!isChanging) {
			isChanging = true;
			TwControlCenter.getInstance().setContinue(true);
			mProgressdialog = new CustProgressDialog(getContext(), R.style.tw_LoginDialog, "请稍等...");
			mProgressdialog.show();

			mAsyncTask = new AsyncTask<Void, Integer, Integer>() {
				@Override
				protected Integer doInBackground(Void... params) {
					// Runs off the main thread. Flag 1 requests a code for the number and any
					// other flag binds with the code, so phone_code holds whichever value the
					// caller passed.
					if (flag == 1) {
						return TwLoginControl.getInstance().startGetBindingCode(getContext(), phone_code);
					} else {
						return TwLoginControl.getInstance().startGetBinding(getContext(), phone_code);
					}
				}

				@Override
				protected void onPostExecute(Integer result) {
					// The dialog is closed and the guard reset before the result is checked, so
					// the page can retry after either outcome.
					CommonFunctionUtils.cancelDialog(mProgressdialog);
					isChanging = false;
					if (result == 1) {
						if (flag == 1) {
							Toast.makeText(getContext(), "获取验证码成功", Toast.LENGTH_SHORT).show();
							mTipsText.setText("验证码已发送至" + phone_code);
						} else {
							Toast.makeText(getContext(), "绑定成功", Toast.LENGTH_SHORT).show();
							// Stores "1" on the shared session before going back, so later reads
							// of the session see the phone as bound.
							TwBaseInfo.gSessionObj.setBindPhone("1");
							TwChangeCenterView.back(getContext());
							TwPersonCenterFrgmentHomePage.getInstance().onBindPhoneSucListener();
						}
					} else if (flag == 1) {
						Toast.makeText(getContext(), "获取验证码失败", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getContext(), "绑定失败", Toast.LENGTH_SHORT).show();
					}
					super.onPostExecute(result);
				}
			};
			mAsyncTask.execute();
		}
	}
}
