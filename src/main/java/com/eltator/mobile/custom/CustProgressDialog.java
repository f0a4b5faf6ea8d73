/*
 * Waiting dialog that shows the given message in its own layout under the caller's theme and stays
 * open when touched outside.
 */
package com.eltator.mobile.custom;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.eltator.mobile.base.R;

/**
 * 等待对话框
 */
public class CustProgressDialog extends Dialog {

	public CustProgressDialog(Context context, int theme, String msg) {
		super(context, theme);
		setContentView(R.layout.tw_progressdialog);
		TextView content = (TextView) findViewById(R.id.tw_progressdialog_content);
		content.setText(msg);
		setCanceledOnTouchOutside(false);
	}
}
