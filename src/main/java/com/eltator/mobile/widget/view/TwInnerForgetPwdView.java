/*
 * Implements the forgot-password screen as a two-step flow inside the shared frame layout. The
 * phone button sends the account and phone number to request a verification code, and the confirm
 * button sends the account and the entered code to have it checked. Both buttons lead into
 * toFindPwd, which runs the login-control call on a background task behind a progress dialog and
 * turns the integer result into a toast. When the code check returns 1, this view registers itself
 * as the listener of the reset-password view and then opens view 605 with the account, so that
 * view can later call back and trigger this screen's back button. The account used in the second
 * step is the one captured at the first step.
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
import com.eltator.mobile.TwListeners;
import com.eltator.mobile.TwLoginControl;
import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.mobile.base.R;
import com.eltator.mobile.custom.CustProgressDialog;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.widget.TwChangeCenterView;
import com.eltator.mobile.widget.TwFrameInnerView;
import com.eltator.mobile.widget.TwTransferInfo;

/**
 * class 用于忘记密码界面部分
 * 包含两个功能: 其一是通过绑定手机找回密码
 *              其二是通过验证码重置密码
 */
public class TwInnerForgetPwdView extends TwFrameInnerView implements View.OnClickListener, TwListeners.OnChangePwdUsePhoneListener {

    private TextView mTitleLeftButton;
    private TextView mTitleTextView;

    /**
     * Progress dialog shown while a request runs; a new one is created for each request and
     * dismissed in onPostExecute.
     */
    private Dialog mProgressdialog = null;          // 对话框
    /**
     * Guard that lets only one request run at a time; set in toFindPwd before the task starts and
     * cleared in onPostExecute, so taps made in between are ignored.
     */
    private boolean isChanging = false;             // 是否正在请求
    private Button mConfirmBtn;                     // 确认按钮
    private EditText mPhoneEdit;                    // 手机编辑框
    private Button mPhoneBtn;                       // 手机编辑按钮
    private EditText mCodeEdit;                     // 验证码编辑框
    private EditText mAccountEdit;                  // 账号编辑框
    /**
     * Account captured when the phone button is pressed; the confirm step reads this field rather
     * than the account box, so editing the box after requesting a code has no effect until the
     * phone button is pressed again.
     */
    private String userAccount;                     // 用户账户

    private View mFrameView;
    private ScrollView mScrollView;

    public TwInnerForgetPwdView(Context context) {
        super(context);
    }

    @Override
    protected View getBaseView(LayoutInflater inflater) {
        // The shared frame layout is inflated and its scroll view's children are replaced with the
        // forgot-password layout, so the returned root is the frame, not the form itself.
        mFrameView = inflater.inflate(R.layout.tw_pay_frame, null);
        View view = inflater.inflate(R.layout.tw_forgetpwd_layout, null);
        mScrollView = (ScrollView) mFrameView.findViewById(R.id.tw_frame_scroll);
        mScrollView.removeAllViews();
        mScrollView.addView(view);
        return mFrameView;
    }

    @Override
    protected void initChildView(View view) {
        mTitleLeftButton = (TextView) view.findViewById(R.id.tw_title_bar_button_left);
        mTitleLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TwChangeCenterView.back(getContext());
            }
        });
        mTitleTextView = (TextView) view.findViewById(R.id.tw_title_bar_title);
        mTitleTextView.setText("忘记密码");

        mAccountEdit = (EditText) view.findViewById(R.id.tw_forgetpwd_account_edit);
        mPhoneEdit = (EditText) view.findViewById(R.id.tw_forgetpwd_phone_edit);
        mCodeEdit = (EditText) view.findViewById(R.id.tw_forgetpwd_code_edit);

        mConfirmBtn = (Button) view.findViewById(R.id.tw_forgetpwd_code_btn);
        mPhoneBtn = (Button) view.findViewById(R.id.tw_forgetpwd_phone_btn);

        mPhoneBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }

    @Override
    protected void initVariable() {
        isTitleVisible = false;
        isScrollView = false;
    }

    @Override
    protected void resume(boolean isPush, int from) {

    }

    /**
     * Called back by the reset-password view, which receives this listener just before navigating
     * there; it simulates a tap on the title bar's back button, which runs
     * TwChangeCenterView.back.
     */
    @Override
    public void onChangePwdUsePhoneListener() {
        mTitleLeftButton.performClick();
    }

    @Override
    public void onClick(View v) {
        if (v == mConfirmBtn) {
            // Confirm step: the code must be non-empty, and userAccount must already have been
            // filled by a phone-button click; only then is a check request (flag 2) started.
            String code = mCodeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(getContext(),"验证码不能为空",Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(userAccount)) {
                    Toast.makeText(getContext(),"用户名不能为空",Toast.LENGTH_SHORT).show();
                } else {
                    toFindPwd(userAccount, code, 2);
                }
            }
        }
        if (v == mPhoneBtn) {
            // Request-code step: the account is read and stored first, even if validation then
            // fails, and an empty account is reported before an empty phone number.
            String phone = mPhoneEdit.getText().toString().trim();
            userAccount = mAccountEdit.getText().toString().trim();
            if (TextUtils.isEmpty(userAccount)) {
                Toast.makeText(getContext(),"用户名不能为空",Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(getContext(),"手机号码",Toast.LENGTH_SHORT).show();
                } else {
                    toFindPwd(userAccount,phone, 1);
                }
            }
        }
    }

    @Override
    protected void pause() {
        super.pause();
    }


    /**
     * 点击不同的button执行网络请求  根据flag来区分不同的请求
     */
    private AsyncTask<Void, Integer, Integer> mAsyncTask = null;
    /**
     * flag 1 requests a code for the phone number and any other value checks the code, so
     * phone_code carries the phone number or the code accordingly. A call made while isChanging is
     * true does nothing.
     */
    private void toFindPwd(final String account, final String phone_code, final int flag) {
        if (!isChanging) {
            isChanging = true;

            TwControlCenter.getInstance().setContinue(true);
            mProgressdialog = new CustProgressDialog(getContext(), R.style.tw_LoginDialog, "请稍等...");
            mProgressdialog.show();

            mAsyncTask = new AsyncTask<Void, Integer, Integer>() {

                @Override
                protected Integer doInBackground(Void... params) {
                    if (flag == 1) {
                        return TwLoginControl.getInstance().startFindPasswordCode(getContext(), account, phone_code);
                    } else {
                        return TwLoginControl.getInstance().startPasswordCodeCheck(getContext(), account, phone_code);
                    }
                }

                @Override
                protected void onCancelled() {
                    Log.i("oncancelled", "onCancelled");
                    super.onCancelled();
                }

                @Override
                protected void onPostExecute(Integer result) {
                    CommonFunctionUtils.cancelDialog(mProgressdialog);
                    isChanging = false;
                    // Each of the four negative results has its own toast, and 1 means success;
                    // any other value, including 0, falls through to the generic failure toast.
                    // Example: a code check returning -14 shows the wrong-code toast and the
                    // screen stays as it is.
                    switch (result) {
                        case -16:
                            Toast.makeText(getContext(), "账号没有绑定手机号码", Toast.LENGTH_SHORT).show();
                            break;
                        case -17:
                            Toast.makeText(getContext(), "输入的手机号码与绑定的手机号码不一致", Toast.LENGTH_SHORT).show();
                            break;
                        case -15:
                            Toast.makeText(getContext(), "每天只能发送3次手机验证码", Toast.LENGTH_SHORT).show();
                            break;
                        case -14:
                            Toast.makeText(getContext(), "手机验证码输入错误", Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            if (flag == 1) {
                                Toast.makeText(getContext(), "获取验证码成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), "验证成功", Toast.LENGTH_SHORT).show();
                                // 605 is used both as the transfer info's id and as the target
                                // view id; the account from userAccount is handed to the next view
                                // under the key account, and the listener is set before the switch
                                // so it is in place when that view appears.
                                TwTransferInfo reference = new TwTransferInfo(605);
                                reference.addElement("account", userAccount);
                                TwInnerResetPasswordView.setChangePwdUsePhoneListener(TwInnerForgetPwdView.this);
                                TwChangeCenterView.toShowNextView(605, reference);
                            }
                            break;
                        default:
                            Toast.makeText(getContext(), "发送请求失败", Toast.LENGTH_SHORT).show();

                    }
                    super.onPostExecute(result);
                }

            };
            mAsyncTask.execute();
        }
    }

}
