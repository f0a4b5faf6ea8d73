package com.eltator.mobile;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.eltator.TestSupport;
import com.eltator.mobile.activity.ControlCenterActivity;
import com.eltator.mobile.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiShotsTmpTest {
	static void shot(View v, String name) throws Exception {
		v = v.getRootView();
		int w = v.getWidth() > 0 ? v.getWidth() : 720, h = v.getHeight() > 0 ? v.getHeight() : 1200;
		v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		Bitmap b = Bitmap.createBitmap(Math.max(1, v.getMeasuredWidth()), Math.max(1, v.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("/tmp/ui-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
	}

	@Test
	public void shots() throws Exception {
		UiFlow ui = new UiFlow();
		ui.login();
		TwPlatform.getInstance().twEnterPersonalCenter(ui.act);
		ControlCenterActivity pc = ui.next(ControlCenterActivity.class);
		pc.findViewById(R.id.tw_personcenter_msg).performClick();
		TestSupport.waitFor(() -> pc.findViewById(R.id.tw_listview_fragment_msg) != null && ((ListView) pc.findViewById(R.id.tw_listview_fragment_msg)).getAdapter().getCount() == 2);
		Thread.sleep(300); TestSupport.waitFor(() -> true);
		shot(pc.getWindow().getDecorView(), "msg");
		pc.findViewById(R.id.tw_personcenter_gift).performClick();
		TestSupport.waitFor(() -> pc.findViewById(R.id.tw_listview_fragment_gift) != null && ((ListView) pc.findViewById(R.id.tw_listview_fragment_gift)).getAdapter().getCount() == 2);
		ListView g = pc.findViewById(R.id.tw_listview_fragment_gift);
		Thread.sleep(1500); TestSupport.waitFor(() -> true);
		shot(pc.getWindow().getDecorView(), "gift");
		g.getAdapter().getView(0, null, g).findViewById(R.id.tw_btn_getgift).performClick();
		TestSupport.waitFor(() -> UiFlow.find(R.id.tw_getgiftcode_copy).isShown());
		shot(UiFlow.find(R.id.tw_getgiftcode_copy), "codepop");
		pc.findViewById(R.id.tw_personcenter_bbs).performClick();
		TestSupport.waitFor(() -> pc.findViewById(R.id.tw_listview_fragment_download) != null && ((ListView) pc.findViewById(R.id.tw_listview_fragment_download)).getAdapter().getCount() == 2);
		Thread.sleep(1500); TestSupport.waitFor(() -> true);
		shot(pc.getWindow().getDecorView(), "download");
		ListView d = pc.findViewById(R.id.tw_listview_fragment_download);
		d.performItemClick(d.getAdapter().getView(0, null, d), 0, 0);
		TestSupport.waitFor(() -> UiFlow.find(R.id.tw_tv_detail_gamename) != null);
		shot(UiFlow.find(R.id.tw_tv_detail_gamename), "intro");
		TestSupport.waitFor(() -> UiFlow.find(R.id.img_floatwindows) != null);
		UiFlow.find(R.id.img_floatwindows).performClick();
		TestSupport.waitFor(() -> UiFlow.find(R.id.tw_rbtn_float_msg_left) != null);
		shot(UiFlow.find(R.id.tw_rbtn_float_msg_left), "menu");
		ui.close();
	}
}
