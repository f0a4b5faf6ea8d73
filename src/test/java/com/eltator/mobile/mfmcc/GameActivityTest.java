package com.eltator.mobile.mfmcc;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltator.TestSupport;
import com.eltator.game.sdk.TWSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The game's start in each build, with the server stand-in running: the activity inits the SDK and
 * shows init success. Also the README's start command: it writes target/screens/BUILD.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {

	@Test
	public void quickBuild() throws Exception {
		start("quick");
	}

	@Test
	@Config(application = Application.class)
	public void ownBuild() throws Exception {
		// an earlier quick-build test in this JVM leaves its TWSDK and plugins behind
		TestSupport.set(TWSDK.class, "instance", null);
		start("own");
	}

	private void start(String build) throws Exception {
		TestSupport.server();
		TestSupport.online();
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		ViewGroup root = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		TextView result = (TextView) root.getChildAt(0);
		// The first text view shows the init result. 初始化: 1 means init succeeded.
		TestSupport.waitFor(() -> result.getText().toString().contains("初始化: 1"));

		View screen = game.getWindow().getDecorView();
		// The bitmap is the size of the decor view. NATIVE graphics mode is what lets draw()
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is made absolute so the printed location can be opened directly. mkdirs creates
		// target/screens on the first run.
		File png = new File("target/screens/" + build + ".png").getAbsoluteFile();
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 is ignored.
			assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
		System.out.println("screen: " + png);
	}
}
