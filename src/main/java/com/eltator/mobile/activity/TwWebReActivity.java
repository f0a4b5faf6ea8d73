package com.eltator.mobile.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.eltator.mobile.base.R;
import com.eltator.mobile.eventbus.TwGetEventNotify;
import de.greenrobot.event.EventBus;
import com.eltator.mobile.log.Log;
import com.eltator.statistics.util.ToastUtils;

public class TwWebReActivity extends Activity {
	private WebView mWeb_Recharge;
	private RelativeLayout mRelativeLayout;
	private String mPath;
	
	private int mCnt;
	
	private final String PAY_URL = "pay_url"; 
	
	private final String BACKGROUND = "bg";
	private final String BACKGROUND_ALIPAY ="alipay";
	private final String BACKGROUND_UPMP = "upmp";
	private final String PAY_WX = "weixin:";
	private final String PAY_ALIPAY = "alipays://";
	
	private final String CLOSE = "close";
	
	
	private class SampleWebViewClient extends WebViewClient {
		
		private boolean parseAlipayScheme(String url) {
			if (url.contains(PAY_ALIPAY)) {
				return true;
			}
			else Log.i("pay","return fasle ");
			
			return false;
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			// JavaScript is already enabled in onCreate; here it is set again just before the
			// script is injected.
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);

			// This runs after every finished page, redirects included, so the first link is bound
			// again on each new page.
			openImage();
			
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i("eltator", "url : " + url);
			// With no pay app to take the link the page stays and says so, as the pay center does
			if (parseAlipayScheme(url)) {
				Uri alipayUri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW,alipayUri);
				try {
					startActivity(intent);
					// The activity closes only when the launch succeeds. If no app can take the
					// link, it stays open and shows a toast.
					finish();
				} catch (ActivityNotFoundException e) {
					ToastUtils.toastShow(TwWebReActivity.this, "您未安装支付宝，请安装后重试！");
				}
				
			}
			else if(url.startsWith(PAY_WX)){
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					finish();
				} catch (ActivityNotFoundException e) {
					ToastUtils.toastShow(TwWebReActivity.this, "您未安装微信，请安装后重试！");
				}
			}
			else
			{
				Log.i("eltator", "wx times :" + mCnt);
				// The default returns false, so the WebView loads the URL itself.
				return super.shouldOverrideUrlLoading(view, url);
			}
			
			// For either pay link, true stops the WebView from loading it, whether or not an app
			// took it.
			return true;
		}
		
	}
	
	// 给页面中第一个链接绑定点击事件，点击时关闭本页面
	private void openImage(){
        // The click handler is set on the first anchor only. It passes this.src, which the Java
        // side ignores.
        mWeb_Recharge.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"a\");"
                + "objs[0].onclick=function(){"
                + "window.imagelistner.openImage(this.src);  "
                + "}" + "})()");
    }
	
	 public class JavascriptInterfaces {
         private Context context;
         public JavascriptInterfaces(Context context) {
                 this.context = context;
         }
         @JavascriptInterface
         public void openImage(String img) {

         	// This is called from script on the WebView's bridge thread and closes the activity.
         	TwWebReActivity.this.finish();

         }
	}
	
	  @Override 
	    public void onBackPressed() {
		  	// Clears the background, closes the screen and posts the same close event that
		  	// onKeyDown posts.
		  	super.onBackPressed();
		  	mWeb_Recharge.setBackground(null);
		  	finish();
		  	EventBus.getDefault().post(new TwGetEventNotify(CLOSE));
	    }
	
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		                                         WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		
		setContentView(R.layout.tw_web_recharge);
		Intent intent = getIntent();
		mPath = intent.getStringExtra(PAY_URL);
		mWeb_Recharge = (WebView)findViewById(R.id.tw_web_recharge);
		mRelativeLayout = (RelativeLayout)findViewById(R.id.tw_web_recharge_layout);
		mWeb_Recharge.setBackgroundColor(Color.TRANSPARENT);
		
		// Any other bg value keeps the transparent background set above and the layout's own
		// visibility.
		if(intent.getStringExtra(BACKGROUND).equals(BACKGROUND_ALIPAY)){
			Log.i(BACKGROUND,"enter ");
			mWeb_Recharge.setBackgroundResource(R.drawable.tw_alipay_port);
			mWeb_Recharge.setVisibility(View.VISIBLE);
		}else if(intent.getStringExtra(BACKGROUND).equals(BACKGROUND_UPMP)){
			mWeb_Recharge.setBackgroundResource(R.drawable.tw_pay_upmp_port);
			mWeb_Recharge.setVisibility(View.VISIBLE);
		}
		

	
		mWeb_Recharge.getSettings().setJavaScriptEnabled(true);
		mWeb_Recharge.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWeb_Recharge.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		mWeb_Recharge.getSettings().setDomStorageEnabled(true);
		mWeb_Recharge.loadUrl(mPath);
		// This name must match window.imagelistner in the injected script.
		mWeb_Recharge.addJavascriptInterface(new JavascriptInterfaces(this), "imagelistner");
		mWeb_Recharge.setWebViewClient(new SampleWebViewClient());
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d("eltator", "OnKeyDown:" + keyCode);
		// Back is always consumed here, so the WebView's own history is never stepped back. The
		// close event lets EventBus subscribers react to the screen closing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mWeb_Recharge.setBackground(null);
		  	finish();
		  	EventBus.getDefault().post(new TwGetEventNotify(CLOSE));
		  	return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
}
