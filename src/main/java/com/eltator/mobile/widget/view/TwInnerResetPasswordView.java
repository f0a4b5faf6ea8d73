/*
 * Shows a new-password page where the entered password must be non-empty and match the
 * confirmation, while the account is read from the transfer info under the key "account".
 * toResetPwd sends both to the login control in a background task, using a guard flag and a wait
 * dialog. On result 1 the page goes back and the static listener is notified so the page that set
 * it can close too. Any other result only shows a failure toast.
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
import android.widget.Toast;

import com.eltator.mobile.TwControlCenter;
import com.eltator.mobile.TwListeners;
import com.eltator.mobile.TwLoginControl;
import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.mobile.base.R;
import com.eltator.mobile.custom.CustProgressDialog;
import com.eltator.mobile.widget.TwChangeCenterView;
import com.eltator.mobile.widget.TwFrameInnerView;

/**
 * 重置密码页面(605)：为忘记密码页验证过的账号设置新密码
 */
public class TwInnerResetPasswordView extends TwFrameInnerView implements View.OnClickListener {

	/**
	 * Static, so one listener is shared by every instance of this page and stays set until it is
	 * replaced.
	 */
	private static TwListeners.OnChangePwdUsePhoneListener mChangePwdUsePhoneListener;

	private EditText mNewPwdEdit, mConfirmPwdEdit;
	private Button mConfirmBtn;
	private Dialog mProgressdialog = null;

	private boolean isChanging = false;

	private AsyncTask<Void, Integer, Integer> mAsyncTask = null;

	public TwInnerResetPasswordView(Context context) {
		super(context);
	}

	/**
	 * 重置成功后通知忘记密码页一起关闭
	 */
	public static void setChangePwdUsePhoneListener(TwListeners.OnChangePwdUsePhoneListener listener) {
		mChangePwdUsePhoneListener = listener;
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.tw_set_password, null);
	}

	@Override
	protected void initChildView(View view) {
		mNewPwdEdit = (EditText) view.findViewById(R.id.tw_set_password_new);
		mConfirmPwdEdit = (EditText) view.findViewById(R.id.tw_set_password_confirm);
		mConfirmBtn = (Button) view.findViewById(R.id.tw_set_password_btn);
		mConfirmBtn.setOnClickListener(this);
	}

	@Override
	protected void initVariable() {
		mTitleText = "重置密码";
	}

	@Override
	protected void resume(boolean isPush, int from) {
	}

	@Override
	public void onClick(View v) {
		if (v == mConfirmBtn) {
			String newpwd = mNewPwdEdit.getText().toString().trim();
			String confirmpwd = mConfirmPwdEdit.getText().toString().trim();
			if (TextUtils.isEmpty(newpwd)) {
				Toast.makeText(getContext(), "新密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (!newpwd.equals(confirmpwd)) {
				Toast.makeText(getContext(), "密码不一致", Toast.LENGTH_SHORT).show();
			} else {
				// The account is read from the transfer info when the button is clicked, so it
				// must already be stored there under "account" as a String for the cast to hold.
				toResetPwd((String) mTransferInfo.getValueByKey("account"), newpwd);
			}
		}
	}

	private void toResetPwd(final String account, final String newpwd) {
		if (!isChanging) {
			isChanging = true;
			TwControlCenter.getInstance().setContinue(true);
			mProgressdialog = new CustProgressDialog(getContext(), R.style.tw_LoginDialog, "请稍等...");
			mProgressdialog.show();

			mAsyncTask = new AsyncTask<Void, Integer, Integer>() {
				@Override
				protected Integer doInBackground(Void... params) {
					return TwLoginControl.getInstance().startFindPassword(getContext(), account, newpwd);
				}

				@Override
				protected void onPostExecute(Integer result) {
					CommonFunctionUtils.cancelDialog(mProgressdialog);
					isChanging = false;
					if (result == 1) {
						Toast.makeText(getContext(), "密码重置成功", Toast.LENGTH_SHORT).show();
						// The page goes back before the listener runs, so the listener fires after
						// this page has been removed.
						TwChangeCenterView.back(getContext());
						mChangePwdUsePhoneListener.onChangePwdUsePhoneListener();
					} else {
						Toast.makeText(getContext(), "密码重置失败", Toast.LENGTH_SHORT).show();
					}
					super.onPostExecute(result);
				}
			};
			mAsyncTask.execute();
		}
	}
}
