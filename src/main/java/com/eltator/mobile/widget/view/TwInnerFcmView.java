/*
 * Collects a real name and an 18-character ID number inside a frame layout and sends them for
 * checking on a background thread. onClick validates the fields, then toSetFcm uses isChanging so
 * that only one request runs at a time, shows a progress dialog and calls SystemService.fcm with
 * the app id. onPostExecute closes the dialog, clears the flag and parses the JSON reply. A ret of
 * 1 marks the session as verified, goes back and refreshes the person-center page; a ret of -100
 * shows the server's msg.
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
import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.mobile.base.R;
import com.eltator.mobile.custom.CustProgressDialog;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.personcenter.fragment.TwPersonCenterFrgmentHomePage;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.mobile.widget.TwChangeCenterView;
import com.eltator.mobile.widget.TwFrameInnerView;
import com.eltator.sdk.net.service.SystemService;

import org.json.JSONException;
import org.json.JSONObject;

public class TwInnerFcmView extends TwFrameInnerView implements
		android.view.View.OnClickListener {

	private TextView mTitleTextView;
	private TextView mTitleLeftButton;
	private View mFrameView;
	private EditText mRealName;
	private EditText mIdCard;
	private Button mConfirmBtn;
	private ScrollView mScrollView;
	private Dialog mProgressdialog = null;
	private boolean isChanging = false;
	private AsyncTask<Void, String, String> mAsyncTask = null;

	public TwInnerFcmView(Context context) {
		super(context);
	}

	@Override
	protected View getBaseView(LayoutInflater inflater) {
		// The content layout goes into the frame's scroll view, which is cleared first so that it
		// holds only this content; the frame is what gets returned.
		mFrameView = inflater.inflate(R.layout.tw_pay_frame, null);
		View convertView = inflater.inflate(R.layout.tw_fcm_layout, null);
		mScrollView = (ScrollView) mFrameView
				.findViewById(R.id.tw_frame_scroll);
		mScrollView.removeAllViews();
		mScrollView.addView(convertView);
		return mFrameView;
	}

	@Override
	protected void resume(boolean isToken, int classification) {
	}

	@Override
	protected void initChildView(View view) {
		mTitleLeftButton = (TextView) view
				.findViewById(R.id.tw_title_bar_button_left);
		mTitleLeftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The title bar's left button leaves this view through TwChangeCenterView.
				TwChangeCenterView.back(getContext());
			}
		});

		mTitleTextView = (TextView) view
				.findViewById(R.id.tw_title_bar_title);
		mTitleTextView.setText("实名认证");

		mRealName = (EditText) view.findViewById(R.id.tw_realname_edit);
		mIdCard = (EditText) view.findViewById(R.id.tw_idCard);

		mConfirmBtn = (Button) view.findViewById(R.id.tw_fcm_confirm_btn);
		mConfirmBtn.setOnClickListener(this);
	}

	@Override
	protected void initVariable() {
		// Turns off flags inherited from TwFrameInnerView for this view.
		isTitleVisible = false;
		isScrollView = false;
	}

	@Override
	public void onClick(View v) {
		if (v == mConfirmBtn) {
			// Both fields are trimmed, so input made only of spaces counts as empty.
			String realName = mRealName.getText().toString().trim();
			String idCard = mIdCard.getText().toString().trim();
			if (TextUtils.isEmpty(realName)) {
				Toast.makeText(getContext(), "名字不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(idCard)) {
				Toast.makeText(getContext(), "身份证号码不能为空", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Only the length is checked, so any 18 characters pass; a 15-character entry gets the
			// 18-digit prompt and no request.
			if (idCard.length() != 18) {
				Toast.makeText(getContext(), "请输入18位身份证号码",
						Toast.LENGTH_SHORT).show();
				return;
			}
			toSetFcm(getContext(), realName, idCard);
		}
	}

	private void toSetFcm(final Context context, final String realName,
			final String idCard) {
		// While a request runs, further taps do nothing; the flag is cleared only in
		// onPostExecute.
		if (!isChanging) {
			isChanging = true;
			TwControlCenter.getInstance().setContinue(true);
			mProgressdialog = new CustProgressDialog(getContext(),
					R.style.tw_LoginDialog, "请稍等...");
			mProgressdialog.show();
			mAsyncTask = new AsyncTask<Void, String, String>() {

				@Override
				protected String doInBackground(Void... params) {
					return SystemService.getInstance().fcm(TwBaseInfo.gAppId,
							realName, idCard);
				}

				@Override
				protected void onCancelled() {
					Log.i("oncancelled", "onCancelled");
					super.onCancelled();
				}

				@Override
				protected void onPostExecute(String result) {
					// The dialog is closed and the flag cleared before parsing, so both happen
					// whatever the reply holds.
					CommonFunctionUtils.cancelDialog(mProgressdialog);
					isChanging = false;
					JSONObject obj;

					try {
						// A null or non-JSON result, or one without ret, throws JSONException and
						// the user is told that the check failed.
						obj = new JSONObject(result);
						// Any ret other than 1 or -100 gets no message and leaves the view open.
						int ret = obj.getInt("ret");

						if (ret == 1) {
							// The session is marked with "1" before going back, and setFcmStatus
							// then refreshes the person-center page.
							TwBaseInfo.gSessionObj.setFcm("1");
							TwChangeCenterView.back(getContext());
							TwPersonCenterFrgmentHomePage.getInstance().setFcmStatus();
						} else if (ret == -100) {
							Toast.makeText(context, obj.optString("msg"),
									Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(context, "实名认证失败", Toast.LENGTH_SHORT).show();
					}

					super.onPostExecute(result);
				}

			};
			mAsyncTask.execute();
		}
	}

	@Override
	protected void pause() {
		super.pause();
	}
}
