package restmp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResRenderTmpTest {
	static final List<String> DIALOG = Arrays.asList("tw_login", "tw_progressdialog", "tw_exit_fragment");

	@Test
	public void renderAll() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		com.eltator.mobile.base.R.init(act);
		StringBuilder zero = new StringBuilder();
		for (Class<?> c : com.eltator.mobile.base.R.class.getDeclaredClasses())
			for (Field f : c.getFields())
				if (f.getInt(null) == 0) zero.append(c.getSimpleName()).append('.').append(f.getName()).append('\n');
		new FileOutputStream("/tmp/res-png/zero.txt").write(zero.toString().getBytes());
		String only = System.getProperty("only");
		for (Field f : com.eltator.mobile.base.R.layout.class.getFields()) {
			int id = f.getInt(null);
			if (id == 0) continue;
			String name = f.getName();
			Context ctx = DIALOG.contains(name) ? new ContextThemeWrapper(act, com.eltator.mobile.base.R.style.tw_LoginDialog) : act;
			View v = LayoutInflater.from(ctx).inflate(id, new android.widget.FrameLayout(ctx), false);
			fill(v, act);
			int w = 480;
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			v.measure(View.MeasureSpec.makeMeasureSpec(w, lp.width == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(lp.height == -1 ? 560 : 700, lp.height == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
			int mw = Math.max(v.getMeasuredWidth(), 1), mh = Math.max(v.getMeasuredHeight(), 1);
			v.layout(0, 0, mw, mh);
			Bitmap b = Bitmap.createBitmap(mw + 20, mh + 20, Bitmap.Config.ARGB_8888);
			Canvas cv = new Canvas(b);
			cv.drawColor(Color.rgb(200, 180, 220));
			cv.translate(10, 10);
			v.draw(cv);
			try (FileOutputStream out = new FileOutputStream("/tmp/res-png/" + name + ".png")) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("RENDERED " + name + " " + mw + "x" + mh);
		}
	}

	// sample text in the empty text views so their look shows
	private void fill(View v, Context c) {
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) fill(g.getChildAt(i), c);
		} else if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() == 0 && v.getId() > 0) {
			((TextView) v).setText(c.getResources().getResourceEntryName(v.getId()).replace("tw_", "") + " 示例");
		}
	}
}
