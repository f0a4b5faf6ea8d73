/*
 * Shows a registration page that sends the trimmed account and password to the login control in a
 * background task once the agreement box is ticked. The result code goes to the registration
 * listener if one is set and is then mapped to a toast. On -92 the login dialogs are cleared, a
 * new wait dialog is handed to the control center and registerSuccess is called with the new
 * account. A guard flag keeps only one request in flight, and the show-password box switches how
 * the password field is drawn.
 */
package com.eltator.mobile.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.eltator.mobile.EltaTorCallBackListener;
import com.eltator.mobile.TwControlCenter;
import com.eltator.mobile.TwLoginControl;
import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.mobile.base.R;
import com.eltator.mobile.custom.CustProgressDialog;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.widget.TwChangeCenterView;
import com.eltator.mobile.widget.TwFrameInnerView;

/**
 * 注册页面(100)：注册成功后用新账号自动登录
 */
public class TwInnerRegisterView extends TwFrameInnerView implements View.OnClickListener {

	private EditText mAccountEdit, mPasswordEdit;
	private CompoundButton mAgreeCheck, mShowPasswordCheck;
	private Button mRegisterBtn, mLoginBtn;
	private Dialog mProgressdialog = null;

	private boolean isRegistering = false;

	private AsyncTask<Void, Integer, Integer> mAsyncTask = null;

	public TwInnerRegisterView(Context context) {
		super(context);
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.tw_register, null);
	}

	@Override
	protected void initChildView(View view) {
		mAccountEdit = (EditText) view.findViewById(R.id.tw_account_register_account);
		mPasswordEdit = (EditText) view.findViewById(R.id.tw_account_register_password);
		mAgreeCheck = (CompoundButton) view.findViewById(R.id.tw_account_register_is_agree);
		mShowPasswordCheck = (CompoundButton) view.findViewById(R.id.tw_account_register_show_password);
		mShowPasswordCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the text as typed and unchecked masks it again; only the display
				// changes, not the field's text.
				mPasswordEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
						: PasswordTransformationMethod.getInstance());
			}
		});
		mRegisterBtn = (Button) view.findViewById(R.id.tw_register_button);
		mRegisterBtn.setOnClickListener(this);
		mLoginBtn = (Button) view.findViewById(R.id.tw_register_login_button);
		mLoginBtn.setOnClickListener(this);
	}

	@Override
	protected void initVariable() {
		mTitleText = "注册账号";
	}

	@Override
	protected void resume(boolean isPush, int from) {
	}

	@Override
	public void onClick(View v) {
		if (v == mLoginBtn) {
			// 已有账号，回到登录框
			TwChangeCenterView.back(getContext());
		} else if (v == mRegisterBtn) {
			String account = mAccountEdit.getText().toString().trim();
			String password = mPasswordEdit.getText().toString().trim();
			// The agreement box is the only check made before the request; format problems come
			// back from the server as result -94.
			if (!mAgreeCheck.isChecked()) {
				Toast.makeText(getContext(), "请先同意用户协议", Toast.LENGTH_SHORT).show();
			} else {
				toRegister(getContext(), account, password);
			}
		}
	}

	private void toRegister(final Context context, final String account, final String password) {
		// Taps made while a registration runs are dropped without feedback until onPostExecute
		// clears the flag.
		if (!isRegistering) {
			isRegistering = true;
			mProgressdialog = new CustProgressDialog(getContext(), R.style.tw_LoginDialog, "正在注册...");
			mProgressdialog.show();

			mAsyncTask = new AsyncTask<Void, Integer, Integer>() {
				@Override
				protected Integer doInBackground(Void... params) {
					return TwLoginControl.getInstance().startRegister(context, account, password);
				}

				@Override
				protected void onPostExecute(Integer result) {
					CommonFunctionUtils.cancelDialog(mProgressdialog);
					isRegistering = false;
					Log.d("TwInnerRegisterView", "register result:" + result);
					// The listener receives every raw result, failures included, before any toast
					// or navigation, so it sees the same code the switch below uses.
					if (EltaTorCallBackListener.mRegisterListener != null) {
						EltaTorCallBackListener.mRegisterListener.callback(result);
					}
					// Example: -95 shows the account-exists toast and leaves the page open for
					// another try, while a code not listed here, such as 0, falls to the generic
					// failure toast.
					switch (result) {
					case -92:
						Toast.makeText(getContext(), "注册成功", Toast.LENGTH_SHORT).show();
						// 关闭登录框，用新账号自动登录；登录结束关闭等待框时离开本页
						TwLoginControl.clearAllDialog();
						// The new wait dialog is stored on the control center before
						// registerSuccess runs, so it is already in place when that call starts
						// with the same account and password.
						TwControlCenter.getInstance().setmDialog(
								new CustProgressDialog(getContext(), R.style.tw_LoginDialog, "正在登录..."));
						TwControlCenter.getInstance().registerSuccess(context, account, password, true);
						break;
					case -95:
						Toast.makeText(getContext(), "账号已存在", Toast.LENGTH_SHORT).show();
						break;
					case -94:
						Toast.makeText(getContext(), "账号或密码格式错误", Toast.LENGTH_SHORT).show();
						break;
					case -99:
						Toast.makeText(getContext(), "网络错误！", Toast.LENGTH_SHORT).show();
						break;
					default:
						Toast.makeText(getContext(), "注册失败", Toast.LENGTH_SHORT).show();
						break;
					}
					super.onPostExecute(result);
				}
			};
			mAsyncTask.execute();
		}
	}
}
