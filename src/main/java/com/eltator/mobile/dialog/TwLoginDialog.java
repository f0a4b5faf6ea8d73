/*
 * Shows a login dialog where the user types or picks an account and password, checks their
 * lengths, and hands them to TwLoginControl's login thread, then reacts to a result code posted
 * back to mHandler. A login click registers mHandler with TwLoginControl and starts a spinner;
 * handleMessage stops it, shows a toast or dismisses the dialog, unregisters the handler and
 * forwards a mapped code to EltaTorCallBackListener.mOnLoginProcessListener. The static instance
 * and the static history list are shared by every dialog, and setList must run before the history
 * drop-down can open. A PopupWindow under the account area lists the history, and isShow records
 * whether it is on screen.
 */
package com.eltator.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltator.mobile.EltaTorCallBackListener;
import com.eltator.mobile.TwControlCenter;
import com.eltator.mobile.TwLoginControl;
import com.eltator.mobile.TwPlatform;
import com.eltator.mobile.base.R;
import com.eltator.mobile.log.Log;
import com.eltator.sdk.net.model.LoginInfo;

import java.util.List;

public class TwLoginDialog extends Dialog implements android.view.View.OnClickListener {
	private static final String TAG = "TwLoginDialog";
	//账号密码输入框
	private EditText mAccount;  
	private EditText mPassword;
	// 登陆，注册
	private Button mLoginButton;
	private Button mRegisterButton;
	// 忘记密码,登陆更多
	private ImageView mLoginMore;
	private TextView mForgetPassword;
	// 清除账号，清除密码
	private ImageView mDeleteAccount;
	private ImageView mDeletePassword;
	//创建者
	private Context mContext;

	private String mAccountText;      //账号
	private String mPasswordText;     //密码
	private ListView mListView;       
	/**
	 * Shared by all dialogs and set only through setList; while it is null or empty the "more"
	 * button does nothing.
	 */
	private static List<LoginInfo> mLoginInfoList; //登陆记录列表
	private LoginHistoryAdapter mAdapter;
	private LinearLayout mLayout;
	private ViewGroup.LayoutParams mLayoutParams;
	private PopupWindow pop;
	/**
	 * True when the password was typed rather than left as the prefilled or history value; it is
	 * passed on to startLoginThread.
	 */
	private boolean isInput = false;
	private ImageView mImageRemote;  //登陆中动画
	private View mLoginProgress;
	private boolean isLogining = false; //是否正在登陆
	/**
	 * Last dialog constructed; the success branch of mHandler dismisses this one, not necessarily
	 * the dialog that owns the handler.
	 */
	private static TwLoginDialog instance;

	private boolean isShow = false;  //是否在显示
	/**
	 * Password that was prefilled at onCreate or chosen from history; onClick compares the field
	 * against it.
	 */
	private String mCurrPassword="";  //当前密码


	public static TwLoginDialog getInstance() {
		return instance;
	}


	public static void setList(List<LoginInfo> list) {
		mLoginInfoList = list;
	}


	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the dialog, so results
	 * are handled on that thread.
	 */
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {  //处理登陆结果，并把结果码转发给登陆回调
			// Codes map as -99 to -3, -96 to 0, and -98, -97 or any other code to -100; for
			// example a wrong-password result (-98) forwards -100.
			int hasLogin = -100;   
			switch (msg.what) {
			case (-99):
				mImageRemote.clearAnimation();           //停止登陆动画
				mLoginProgress.setVisibility(View.GONE); //隐藏进度
				Toast.makeText(getContext(),"网络错误！",Toast.LENGTH_SHORT).show();
				hasLogin = -3;
				break;
			case (-98):                                 //用户名密码错误
				mImageRemote.clearAnimation();
				mLoginProgress.setVisibility(View.GONE);
				Toast.makeText(getContext(),"用户名密码错误！",Toast.LENGTH_SHORT).show();
				hasLogin = -100;
				break;
			case (-97):                                 //格式错误
				mImageRemote.clearAnimation();
				mLoginProgress.setVisibility(View.GONE);
				Toast.makeText(getContext(),"格式错误",Toast.LENGTH_SHORT).show();
				hasLogin = -100;
				break;
			case (-96):                                  //登陆成功
				instance.dismiss();
				TwLoginControl.clearAllDialog();
				hasLogin = 0;
				break;
			default:
				break;
			}
			// Every message, even an unknown code, ends the login state and unregisters the
			// handler, so the next login click can start again.
			isLogining = false;
			TwLoginControl.setmHandler(null);
			if (EltaTorCallBackListener.mOnLoginProcessListener!=null)
				EltaTorCallBackListener.mOnLoginProcessListener.sendEmptyMessage(hasLogin);
		}
	};
	//构造函数，传入context
	public TwLoginDialog(Context context) {
		super(context, R.style.tw_LoginDialog);
		this.mContext = context;
		
		// Default wrap-content size; setViewSize replaces it only if called before onCreate, where
		// setContentView reads it.
		mLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		instance=this;

	}

	//判断账号和密码输入框的状态
	public boolean checkLoginInputText(String name, String passwd) {
		// Only minimum lengths are tested: account 4 chars, password 6. For example account "abc"
		// fails at the first branch, shows the account toast and returns false.
		boolean hasInputRight = false;
		if (name == null || name.length() < 4) {
			Toast.makeText(getContext(), "账号应为4—20个数字，字母或下划线", Toast.LENGTH_SHORT).show();
		} else if (passwd == null || passwd.length() < 6) {
			Toast.makeText(getContext(), "密码长度错误", Toast.LENGTH_SHORT).show();
		} else {
			hasInputRight = true;
		}
		return hasInputRight;
	}
	//取消弹框
	@Override
	public void dismiss() {
		// Closing the popup first also resets pop and isShow for a later show.
		closePopWindow();
		super.dismiss();
	}
	//onclick事件处理
	public void onClick(View v) {
		// While a login runs every click is ignored, including register and forget-password, until
		// mHandler receives a result.
		if(!isLogining){//正在登陆时忽略点击
			if (v == mLoginButton) {//账号登陆模式
				// Set before validation so a second tap is ignored at once; cleared again if the
				// check fails.
				isLogining = true;
				String account = mAccount.getText().toString();  
				String password = mPassword.getText().toString();
				closePopWindow();
				// If the field still equals mCurrPassword the value was not retyped, so isInput is
				// false; an edited password makes it true.
				if (mCurrPassword.equals(password))
					isInput=false;
				else
					isInput=true;
				if (checkLoginInputText(account, password)) {     //通过判断账号密码符合规则
					mLoginProgress.setVisibility(View.VISIBLE);   
					Animation action = AnimationUtils.loadAnimation(mContext,R.anim.tw_login_anim);
					action.setInterpolator(new LinearInterpolator());
					mImageRemote.startAnimation(action);   //启动登陆动画
					// The handler is registered before the thread starts so the result has
					// somewhere to go.
					TwLoginControl.setmHandler(mHandler);
					TwLoginControl.getInstance().startLoginThread(mContext, account, password,isInput);
				}else{
					isLogining = false;
				}
			}else if(v==mRegisterButton){ //注册按钮
				TwControlCenter.getInstance().register(mContext);
			}else if(v==mLoginProgress){ //进度条
				// Only reachable when no login is running, since clicks are ignored during one; it
				// just hides the spinner.
				mImageRemote.clearAnimation();
				mLoginProgress.setVisibility(View.GONE);
			}else if(v==mLoginMore){  //登陆多账号切换
				clickLoginMore();
			}else if(v==mForgetPassword){//忘记密码
				Log.d(TAG,"wd_login_forget_password");
				TwPlatform.getInstance().twEnterForgetPwdCenter(mContext);
			}else if(v==mDeleteAccount){ //删除账号
				// Clearing the account also clears its password.
				mAccount.setText("");
				mPassword.setText("");
				mDeleteAccount.setVisibility(View.GONE);
			}else if(v==mDeletePassword){//删除密码
				mPassword.setText("");
				mDeletePassword.setVisibility(View.GONE);
			}else{
				Log.d(TAG,"onClick default");
			}
		}
	}


	


	@Override
	protected void onCreate(Bundle savedInstanceState) { //登陆框创建
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the size comes from mLayoutParams given to setContentView.
		RelativeLayout mRelativeLayout = (RelativeLayout) inflater.inflate(R.layout.tw_login, null);
		setContentView(mRelativeLayout, mLayoutParams);

		mAccount = (EditText) mRelativeLayout.findViewById(R.id.tw_account_login_account);
		mPassword = (EditText) mRelativeLayout.findViewById(R.id.tw_account_login_password);
		mLoginButton = (Button) mRelativeLayout.findViewById(R.id.tw_account_login_log);
		mLoginButton.setOnClickListener(this);
		mRegisterButton=(Button)mRelativeLayout.findViewById(R.id.tw_account_login_reg);
		mRegisterButton.setOnClickListener(this);
		mLoginMore=(ImageView)mRelativeLayout.findViewById(R.id.tw_account_login_more);
		mLoginMore.setOnClickListener(this);
		mForgetPassword=(TextView)mRelativeLayout.findViewById(R.id.tw_login_forget_password);
		mForgetPassword.setOnClickListener(this);
		
		mLayout=(LinearLayout)mRelativeLayout.findViewById(R.id.tw_account_layout);
		mImageRemote=(ImageView)mRelativeLayout.findViewById(R.id.tw_login_remote);
		mLoginProgress=mRelativeLayout.findViewById(R.id.tw_login_progress);
		mLoginProgress.setOnClickListener(this);
		mLoginProgress.setVisibility(View.GONE);
		mLoginProgress.setOnClickListener(this);

		// Values from setAccountText or setPasswordText before onCreate are applied here; later
		// calls write straight to the views.
		mAccount.setText(mAccountText);
		mPassword.setText(mPasswordText);
		
		mDeleteAccount=(ImageView)mRelativeLayout.findViewById(R.id.tw_login_del_account);
		mDeleteAccount.setOnClickListener(this);
		mDeletePassword=(ImageView)mRelativeLayout.findViewById(R.id.tw_login_del_password);
		mDeletePassword.setOnClickListener(this);
		
		// Taken after the prefill, so an unchanged prefilled password later counts as not typed.
		mCurrPassword=mPassword.getText().toString();
		//账号获取焦点或者失去焦点的事件处理
		mAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {  //组件状态发生变化时被调用
				//hasFocus是否获取焦点
				String account=mAccount.getText().toString();
                //关闭弹出窗口
				closePopWindow();
				if(hasFocus){
					//有输入时显示清除按钮，失去焦点时隐藏
					if(account!=null&&!account.equals("")){
						mDeleteAccount.setVisibility(View.VISIBLE);
					}
				}else{
					mDeleteAccount.setVisibility(View.GONE);
				}
			}
		});  //账号获取焦点或者失去焦点的事件处理
		
		mPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String password=mPassword.getText().toString();
				closePopWindow();
				if(hasFocus){
					if(password!=null&&!password.equals("")){
						mDeletePassword.setVisibility(View.VISIBLE);
					}
				}else{
					mDeletePassword.setVisibility(View.GONE);
				}
			}
		}); //密码获取焦点或者失去焦点的事件处理
		// Touching outside never closes it; back or a successful login does.
		setCanceledOnTouchOutside(false);
		Log.d(TAG, "onCreate");
	}


	/**
	 * 退出登陆界面
	 */
	private void exitLogin() {//退出登陆按钮
		// Tells the login listener with -1 that the user left the dialog.
		if (EltaTorCallBackListener.mOnLoginProcessListener!=null)
			EltaTorCallBackListener.mOnLoginProcessListener.sendEmptyMessage(-1);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { //返回键退出登陆
		if(keyCode==KeyEvent.KEYCODE_BACK){
			exitLogin();
		}
		// The key is still passed on, so the base dialog handles back as usual after the listener
		// is told.
		return super.onKeyDown(keyCode, event);
	}


	public void setAccountText(String accountText) {
		// A null value is ignored and the previous text stays.
		if(accountText!=null){
			this.mAccountText = accountText;
			if(mAccount!=null){
				mAccount.setText(mAccountText);
			}
		}
	}


	public void setIsInput(boolean isInput) {
		this.isInput=isInput;
	}


	public void setPasswordText(String passwordText) {
		if(passwordText!=null){
			this.mPasswordText = passwordText;
			if(mPassword!=null){
				mPassword.setText(mPasswordText);
			}
		}
	}

	public void setViewSize(ViewGroup.LayoutParams layoutParams) {
		this.mLayoutParams = layoutParams;
		Log.d(TAG, "setViewSize");
	}
	
	@Override
	public void show() {
		super.show();
	}

	//关闭pop，设置成空，显示变为false
	private void closePopWindow(){
		// Only a showing popup is destroyed; a hidden one is left cached in pop for clickLoginMore
		// to reuse.
		if(isShow){
			if(pop!=null){
				pop.dismiss();
				pop=null;
				isShow=false;
			}
		}
	}
	
	//登陆更多按钮的onclick事件处理。显示历史登陆列表
	private void clickLoginMore(){
		if(mLoginInfoList!=null&&mLoginInfoList.size()>=1){
			// With no popup yet, the adapter and ListView are built once and kept; the popup takes
			// the account area's current width.
			if(pop==null){
                //当mAdapter为空时，新建LoginHistoryAdapter。对于mListView使用新建的mAdapter作为
				//适配器，以显示登陆记录
				if(mAdapter==null){
					mAdapter=new LoginHistoryAdapter();
					mListView=new ListView(mContext);
					mListView.setAdapter(mAdapter);
				}
				//弹框宽度与账号输入区域一致
				pop = new PopupWindow(mListView, mLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
				pop.showAsDropDown(mLayout);
				isShow=true;
			}else{ //已显示则关闭，否则重新显示
				// With a cached popup the button toggles it between shown and hidden.
				if(isShow){
					pop.dismiss();
					isShow=false;
				}else if(!isShow){
					pop.showAsDropDown(mLayout);
					isShow=true;
				}
			}
		}
	}
	/**
	 * 本地登陆记录适配器
	 */
	class LoginHistoryAdapter extends BaseAdapter{
		private LayoutInflater mInflater;  	
		public LoginHistoryAdapter(){
			mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// mLoginInfoList is non-null here because clickLoginMore checks it before building the
			// adapter.
			Log.d(TAG, "mLoginInfoList size:" + mLoginInfoList.size());
		}
		public int getCount() {
			return mLoginInfoList.size();
		}

		public Object getItem(int position) {
			// Rows read the list directly, so no item object is returned.
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Log.d(TAG, "getView position:" + position);
			final String name = mLoginInfoList.get(position).getU();
			final String password = mLoginInfoList.get(position).getP();
			Holder holder;
			View view=convertView;
			if (view == null) {
				view = mInflater.inflate(R.layout.tw_login_history_popup, null);
				holder = new Holder();
				holder.view = (TextView) view.findViewById(R.id.tw_history_account);
				holder.image = (ImageView) view.findViewById(R.id.tw_account_is_select);
				view.setTag(holder);
			} else {
				holder = (Holder) view.getTag();
			}
			if (holder != null) {
				// The row and both child views take the position as their id.
				view.setId(position);
				holder.setId(position);
				holder.view.setText(name);
				//标记当前输入框中的账号
				if (name.equals(mAccount.getText().toString()))
					holder.image.setVisibility(View.VISIBLE);
				else
					holder.image.setVisibility(View.GONE);
				
				holder.view.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						//第一步关闭弹窗
						pop.dismiss();
						mAccount.setText(name);
						mPassword.setText(password);
						
						mCurrPassword=password;//记录当前密码
						isShow = false;
						mAdapter.notifyDataSetChanged();
					}
				});
			}
			
			return view;
		}

		/**
		 * Caches the row's views in its tag so recycled rows skip findViewById.
		 */
		class Holder {
			TextView view;
			ImageView image;
			void setId(int id) {
				view.setId(id);
				image.setId(id);
			}
		}

	}
}
