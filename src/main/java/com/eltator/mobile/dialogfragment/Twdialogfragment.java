/*
 * Shows a message in a dialog without a title bar, with one button that closes it. The text
 * travels in the arguments Bundle set by the constructor and is read back in onCreateView. onStart
 * then sizes the window from the display, because the dialog window exists by then.
 */
package com.eltator.mobile.dialogfragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.eltator.mobile.base.R;

/**
 * 错误信息的提示
 */
public class Twdialogfragment extends DialogFragment {

    /**
     * For the system, which recreates the fragment with its arguments after a rotation or a restore.
     */
    public Twdialogfragment() {
    }

    /**
     * The message is kept in the arguments Bundle, so a recreated fragment shows it too.
     */
    public Twdialogfragment(String msg) {
        Bundle args = new Bundle();
        args.putString("msg", msg);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog gets its content, so it is
        // done here, before the returned view is placed in the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.tw_pay_intercept, container);
        TextView tw_pay_intercept_msg = (TextView) view.findViewById(R.id.tw_pay_intercept_msg);
        tw_pay_intercept_msg.setText(getArguments().getString("msg"));
        Button tw_pay_intercept_okButtom = (Button) view.findViewById(R.id.tw_pay_intercept_okButtom);
        tw_pay_intercept_okButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);    //获取手机分辨率
        // A square display falls into the portrait branch. For a landscape display of 1920 by 1080
        // the window becomes 1152 by 864, and for a portrait one of 1080 by 1920 it becomes 972 by
        // 768.
        if (dm.widthPixels > dm.heightPixels) {
            //横屏,设置横屏
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.6), (int) (dm.heightPixels * 0.8));
        } else {
            //竖屏,设置竖屏
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), (int) (dm.heightPixels * 0.4));
        }

    }

}
