/*
 * A page inside the platform frame where the user changes their password. getBaseView puts the
 * change-password form into the frame's scroll view, initChildView connects the back button and
 * the confirm button, and onClick checks the three fields before calling toChangePwd. toChangePwd
 * shows a progress dialog and runs startChangePassword on an AsyncTask. onPostExecute turns the
 * int result into a toast, and on success it saves the new password and goes back one page. The
 * isChanging flag lets only one request run at a time.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltator.mobile.TwControlCenter;
import com.eltator.mobile.TwLoginControl;
import com.eltator.mobile.TwPlatform;
import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.mobile.base.R;
import com.eltator.mobile.custom.CustProgressDialog;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.utils.ImageUtils;
import com.eltator.mobile.widget.TwChangeCenterView;
import com.eltator.mobile.widget.TwFrameInnerView;

public class TwInnerChangePwdView extends TwFrameInnerView implements View.OnClickListener {

	private Button mConfirmBtn;
	private EditText mOldPwdEdit, mNewPwdEdit, mConfirmPwdEdit;
	private ScrollView mScrollView;
	private Dialog mProgressdialog = null;

	private View mFrameView;
	private TextView mTitleLeftButton, mTitleTextView;
	/**
	 * Set in toChangePwd before the task starts. onPostExecute is the only place that clears it.
	 */
	private boolean isChanging = false;

	@Override
	protected void pause() {
		super.pause();
	}

	private AsyncTask<Void, Integer, Integer> mAsyncTask = null;

	/**
	 * Nothing is restored when the page returns, so the fields keep whatever they held.
	 */
	@Override
	protected void resume(boolean goon, int whereto) {

	}

	public TwInnerChangePwdView(Context context) {
		super(context);

	}

	private void toChangePwd(final Context context, final String username, final String oldpwd,
			final String newpwd) {
		// A second tap while a request is running is ignored without any message.
		if (!isChanging) {
			isChanging = true;
			TwControlCenter.getInstance().setContinue(true);
			// 显示等待对话框
			mProgressdialog = new CustProgressDialog(getContext(), R.style.tw_LoginDialog, "请稍等...");
			mProgressdialog.show();

			mAsyncTask = new AsyncTask<Void, Integer, Integer>() {
				@Override
				protected Integer doInBackground(Void... params) {
					// This runs off the UI thread. The int result is a status code read by
					// onPostExecute.
					int result = TwLoginControl.getInstance().startChangePassword(context, username,
							oldpwd, newpwd);
					return result;
				}

				@Override
				protected void onCancelled() {
					Log.i("oncancelled", "onCancelled");

					super.onCancelled();
				}

				@Override
				protected void onPostExecute(Integer result) {
					// The dialog is closed and the flag cleared before any result is handled, so
					// every result code allows a new attempt.
					CommonFunctionUtils.cancelDialog(mProgressdialog);
					isChanging = false;
					switch (result) {
					// On success the new password is saved under "eltator_password" and also into
					// the saved login info for the current account, and then the page goes back.
					case -84:
						Toast.makeText(getContext(), "修改密码成功", Toast.LENGTH_SHORT).show();
						// 存储新的密码
						ImageUtils.setSharePreferences(getContext(), "eltator_password", newpwd);
                        TwLoginControl.addLoginInfoToSharePreferences(getContext(),TwPlatform.getInstance().twGetAccount(getContext()), newpwd);

						TwChangeCenterView.back(getContext());
						break;
					case -85:
						Toast.makeText(getContext(), "修改密码失败", Toast.LENGTH_SHORT).show();
						break;
					case -7:
						Toast.makeText(getContext(), "请先登录再进行操作", Toast.LENGTH_SHORT).show();
						break;
					case -8:
						Toast.makeText(getContext(), "密码格式不符合要求，应由6-18位字母和数字组合！", Toast.LENGTH_SHORT).show();
						break;
					case -9:
						Toast.makeText(getContext(), "旧密码输入错误", Toast.LENGTH_SHORT).show();
						break;
					// Any code not listed above shows the same generic failure message as -85.
					default:
						Toast.makeText(getContext(), "修改密码失败", Toast.LENGTH_SHORT).show();
						break;
					}
					super.onPostExecute(result);
				}
			};
			mAsyncTask.execute();
		}

	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		// The frame layout is the page's root. Its scroll view is emptied before the form is
		// added, so it only ever holds this form.
		mFrameView = inflater.inflate(R.layout.tw_pay_frame, null);
		View view = inflater.inflate(R.layout.tw_changepwd_layout, null);
		mScrollView = (ScrollView) mFrameView.findViewById(R.id.tw_frame_scroll);
		mScrollView.removeAllViews();
		mScrollView.addView(view);

		return mFrameView;
	}

	@Override
	protected void initChildView(View view) {

		mTitleLeftButton = (TextView) view.findViewById(R.id.tw_title_bar_button_left);
		mTitleLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TwChangeCenterView.back(getContext());
			}
		});
		mTitleTextView = (TextView) view.findViewById(R.id.tw_title_bar_title);
		mTitleTextView.setText("修改密码");
		mOldPwdEdit = (EditText) view.findViewById(R.id.tw_changepwd_old_pwd);
		mNewPwdEdit = (EditText) view.findViewById(R.id.tw_changepwd_new_pwd);

		mConfirmPwdEdit = (EditText) view.findViewById(R.id.tw_changepwd_confirm_pwd);
		mConfirmBtn = (Button) view.findViewById(R.id.tw_changepwd_confirm_btn);
		mConfirmBtn.setOnClickListener(this);
	}

	@Override
	protected void initVariable() {
		// Both inherited flags are turned off for this page, because its title bar comes from the
		// inflated frame layout.
		isTitleVisible = false;
		isScrollView = false;
	}

	@Override
	public void onClick(View v) {
		if (v == mConfirmBtn) {
			String oldpwd, newpwd, confirmpwd;
			// All three inputs are trimmed, so a field holding only spaces counts as empty, and
			// leading or trailing spaces never reach the server.
			oldpwd = mOldPwdEdit.getText().toString().trim();
			newpwd = mNewPwdEdit.getText().toString().trim();
			confirmpwd = mConfirmPwdEdit.getText().toString().trim();
			// The checks run in order and stop at the first failure. For example, an empty old
			// password together with mismatched new passwords shows only the empty-old-password
			// toast.
			if (TextUtils.isEmpty(oldpwd)) {
				Toast.makeText(getContext(), "旧密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(newpwd)) {
				Toast.makeText(getContext(), "新密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(confirmpwd)) {
				Toast.makeText(getContext(), "确认密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (!newpwd.equals(confirmpwd)) {
				Toast.makeText(getContext(), "密码不一致", Toast.LENGTH_SHORT).show();
			} else {
				String username = TwControlCenter.getInstance().getAccount(getContext());
				toChangePwd(getContext(), username, oldpwd, newpwd);
			}
		}
	}
}
