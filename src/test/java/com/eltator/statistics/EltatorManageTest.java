package com.eltator.statistics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.eltator.TestSupport;
import com.eltator.mobile.status.TwBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Activation reaches the stand-in and writes its flag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EltatorManageTest {

	@Test
	public void activationWritesItsFlag() {
		int before = TestSupport.server().received("/index.html").size();
		TestSupport.online();
		TwBaseInfo.gAppId = "1001";
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		TwBaseInfo.gContext = act;
		EltatorManage.getInstance().activateGame(act);
		TestSupport.waitFor(() -> "yes".equals(act.getSharedPreferences("activate_xml", Context.MODE_PRIVATE)
				.getString("tanwanflag1001", null)));
		assertEquals(before + 1, TestSupport.server().received("/index.html").size());
	}
}
