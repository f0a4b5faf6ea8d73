/*
 * Runs two Robolectric tests. In the first, activating game 1001 from a real activity must add
 * exactly one request on the activation path, sent over TLS, and leave a yes flag in shared
 * preferences. In the second, a meta-data name absent from the manifest must be answered from a
 * file of that name in external storage.
 */
package com.eltator.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.eltator.TestSupport;
import com.eltator.mobile.status.TwBaseInfo;
import com.eltator.statistics.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Activation reaches the stand-in and writes its flag; meta-data falls back to its external file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EltatorManageTest {

	@Test
	public void activationWritesItsFlag() {
		// Taken before activation so the later check can demand exactly one new request, however
		// many were recorded already.
		int before = TestSupport.server().received("/index.html").size();
		TestSupport.online();
		TwBaseInfo.gAppId = "1001";
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		TwBaseInfo.gContext = act;
		EltatorManage.getInstance().activateGame(act);
		// Polled rather than read once; the key is the fixed prefix followed by the app id set
		// above, 1001.
		TestSupport.waitFor(() -> "yes".equals(act.getSharedPreferences("activate_xml", Context.MODE_PRIVATE)
				.getString("tanwanflag1001", null)));
		assertEquals(before + 1, TestSupport.server().received("/index.html").size());
		assertTrue(TestSupport.server().overTls("/index.html"));
	}

	@Test
	public void metaDataMissingFromTheManifestIsReadFromItsExternalFile() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "ELTATOR_NOT_IN_MANIFEST");
		Files.write(file.toPath(), "from-file".getBytes(StandardCharsets.UTF_8));
		assertEquals("from-file", Util.getStringFromMateData(RuntimeEnvironment.getApplication(), file.getName()));
	}
}
