package com.eltator.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.eltator.TestSupport;
import com.eltator.game.sdk.TWPayParams;
import com.eltator.mobile.activity.ControlCenterActivity;
import com.eltator.mobile.base.R;
import com.eltator.mobile.custom.CustProgressDialog;
import com.eltator.mobile.dialog.TwLoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Throwaway (RES check): opens the screens and writes PNGs of every window to /tmp/res-png/screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResScreensTmpTest {
	static int n;

	static void shot(String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		WindowManagerGlobal g = WindowManagerGlobal.getInstance();
		String[] roots = g.getViewRootNames();
		for (int i = 0; i < roots.length; i++) {
			View v = g.getRootView(roots[i]);
			if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) continue;
			Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			c.drawColor(Color.rgb(200, 180, 220));
			v.draw(c);
			new java.io.File("/tmp/res-png/screens").mkdirs();
			try (FileOutputStream out = new FileOutputStream(String.format("/tmp/res-png/screens/%02d_%s_w%d.png", ++n, name, i))) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	@Test
	public void screens() throws Exception {
		UiFlow ui = new UiFlow();
		try {
			String name = ui.login();
			shot("after_login_float");
			View fb = UiFlow.find(R.id.img_floatwindows);
			fb.performClick();
			shot("float_menu");
			shadowOf(Looper.getMainLooper()).idle();

			TwPlatform.getInstance().twSetScreenOrientation(1);
			TwPlatform.getInstance().twEnterPersonalCenter(ui.act);
			ControlCenterActivity pc = ui.next(ControlCenterActivity.class);
			pc.findViewById(R.id.tw_personcenter_homepage).performClick();
			shot("pc_home");
			for (int[] t : new int[][] {{R.id.tw_personcenter_msg, R.id.tw_listview_fragment_msg},
					{R.id.tw_personcenter_gift, R.id.tw_listview_fragment_gift},
					{R.id.tw_personcenter_bbs, R.id.tw_listview_fragment_download}}) {
				pc.findViewById(t[0]).performClick();
				TestSupport.waitFor(() -> {
					ListView lv = pc.findViewById(t[1]);
					return lv != null && lv.getAdapter().getCount() > 0;
				});
				shot("pc_tab");
				ListView lv = pc.findViewById(t[1]);
				if (t[0] == R.id.tw_personcenter_gift) {
					lv.getAdapter().getView(0, null, lv).findViewById(R.id.tw_btn_getgift).performClick();
					TestSupport.waitFor(() -> true);
					Thread.sleep(500);
					shot("gift_code_pop");
				}
				lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
				TestSupport.waitFor(() -> true);
				shot("pc_detail");
			}
			pc.finish();

			TWPayParams pay = new TWPayParams();
			pay.setProductName("60钻石");
			pay.setPrice(6);
			pay.setServerId("s1");
			pay.setRoleName("勇者");
			pay.setOrderID("cp-order-1");
			UiFlow.nextClick();
			TwPlatform.getInstance().twPay(ui.act, pay);
			ControlCenterActivity pay1 = ui.next(ControlCenterActivity.class);
			shot("pay_center");
			pay1.findViewById(R.id.tw_sure_button).performClick();
			Thread.sleep(300);
			shot("pay_intercept");
			pay1.finish();

			new CustProgressDialog(ui.act, R.style.tw_LoginDialog, "请稍等...").show();
			shot("progress");

			TwPlatform.getInstance().TwExit(ui.act);
			shot("exit");
		} finally {
			ui.close();
		}
	}
}
