/*
 * Builds a title bar in code rather than from XML: a left button, a right button and a single-line
 * title centered in the space between them. All three constructors run init, so the layout is the
 * same however the bar is created. The buttons get fixed ids so that the middle container's
 * RIGHT_OF and LEFT_OF rules can refer to them. Callers change the bar only through setLeftButton,
 * setRightButton and setText, and the first two share the static setButton.
 */
package com.eltator.mobile.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltator.mobile.base.R;
import com.eltator.mobile.utils.ImageUtils;

/**
 * 用于适配以下页面<br/>
 * 主页面的小标题<br/>
 * 登录页面的Logo<br/>
 *
 */
public class TwTitleBar extends RelativeLayout {
	/** 标题中间的文字内容 */
	private TextView mTextView;
	/** 角落的左右按钮显示 */
	private Button mLeftBtn, mRightBtn;

	public TwTitleBar(Context context) {
		super(context);
		init();
	}

	public TwTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TwTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 进行titleBar的页面初始化
	 */
	@SuppressWarnings("deprecation")
	private void init() {
		setBackgroundResource(R.drawable.tw_title_bg);
		Context context = super.getContext();
		mLeftBtn = new Button(context);
		// The id is required because the middle container's RIGHT_OF rule points at it; without it
		// the title would not be placed after this button.
		mLeftBtn.setId(R.id.tw_title_left_btn_id);
		LayoutParams lp0 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp0.addRule(ALIGN_PARENT_LEFT);
		lp0.addRule(CENTER_VERTICAL);
		lp0.setMargins(ImageUtils.dip2px(context, 10), 0, 0, 0);
		addView(mLeftBtn, lp0);
		// The size is converted from 16 dip to pixels first, so COMPLEX_UNIT_PX keeps it from
		// being scaled a second time.
		mLeftBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImageUtils.dip2px(context, 16));
		mLeftBtn.setTextColor(Color.WHITE);
		mLeftBtn.setBackgroundResource(R.drawable.tw_title_back_bg);
		mLeftBtn.setGravity(Gravity.CENTER);

		mRightBtn = new Button(context);
		mRightBtn.setId(R.id.tw_title_right_btn_id);
		LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp1.addRule(ALIGN_PARENT_RIGHT);
		lp1.addRule(CENTER_VERTICAL);
		lp1.setMargins(0, 0, ImageUtils.dip2px(context, 10), 0);
		addView(mRightBtn, lp1);
		mRightBtn.setTextColor(Color.WHITE);
		mRightBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ImageUtils.dip2px(context, 16));
		mRightBtn.setBackgroundResource(R.drawable.tw_title_right);
		// 用于显示TextView文字,做成字符串动态变换也可以
		RelativeLayout relativeLayout = new RelativeLayout(context);
		// This container stretches between the two buttons, and the title is centered inside it. A
		// long title is cut off with an ellipsis before it reaches either button.
		LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp2.addRule(RIGHT_OF, R.id.tw_title_left_btn_id);
		lp2.addRule(LEFT_OF, R.id.tw_title_right_btn_id);
		lp2.addRule(CENTER_VERTICAL);
		addView(relativeLayout, lp2);
		// 添加文字标题
		mTextView = new TextView(context);
		mTextView.setId(R.id.tw_title_txt_id);
		mTextView.setSingleLine();
		mTextView
				.setTransformationMethod(SingleLineTransformationMethod
						.getInstance());
		mTextView.setEllipsize(TextUtils.TruncateAt.END);
		mTextView.setTextAppearance(context, R.style.tw_textview_0);
		LayoutParams lp3 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp3.addRule(CENTER_IN_PARENT);
		relativeLayout.addView(mTextView, lp3);
	}

	/**
	 * 对TitleBar上面的左右按钮进行设置<br />
	 */
	public static void setButton(Button button, boolean pIsShow, String pName,
			OnClickListener pClickListener) {
		// A hidden button uses INVISIBLE, not GONE, so it keeps its space and the middle container
		// stays where it is. Its text and listener are left as they were.
		if (!pIsShow) {
			button.setVisibility(View.INVISIBLE);
		} else {
			button.setVisibility(View.VISIBLE);
			button.setText(pName);
			button.setOnClickListener(pClickListener);
		}
	}

	/**
	 * 设置左按钮
	 */
	public void setLeftButton(boolean pIsShow, String pName,
			OnClickListener pClickListener) {
		setButton(mLeftBtn, pIsShow, pName, pClickListener);
	}

	/**
	 * 设置右按钮
	 */
	public void setRightButton(boolean pIsShow, String pName,
			OnClickListener pClickListener) {
		setButton(mRightBtn, pIsShow, pName, pClickListener);
	}

	/**
	 * 设置标题文字内容
	 *
	 * @param pText
	 */
	public void setText(String pText) {
		// This only changes the text. Single-line mode and the end ellipsis from init still apply.
		mTextView.setText(pText);
	}

}
