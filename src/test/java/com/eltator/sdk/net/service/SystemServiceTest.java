/*
 * Calls SystemService with a real login session. It fetches the gift list, takes the first gift's
 * code, then fetches the list again. It also checks that the private key and update requests go
 * over TLS. Results come back as messages to a main-looper handler that copies each one into got.
 */
package com.eltator.sdk.net.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eltator.TestSupport;
import com.eltator.sdk.net.model.GiftFragmentJBean;
import com.eltator.sdk.net.model.LoginReturn;
import com.eltator.sdk.net.model.EncryptType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.server.PlatformServer;

/** The gift list (a nested list) parsed into its model, and a got gift marked as had; keys come over TLS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemServiceTest {
	private final List<Message> got = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// A copy is needed, since the looper recycles the original message once handleMessage
			// returns.
			got.add(Message.obtain(msg));
		}
	};

	@Test
	public void giftListIsParsedAndAGotGiftIsHad() throws Exception {
		TestSupport.server().addAccount("gifter1", "secret1");
		LoginReturn login = new LoginService().login("gifter1", "secret1", EncryptType.no, "1001");
		SystemService service = SystemService.getInstance();
		// The reply comes back with what 10007 and the parsed bean as its obj.
		service.getGiftData("1001", "dev", handler, 10007, -10000, login.getSessionid(), "gifter1", login.getUid());
		// got grows by one per reply, so the waits count replies.
		TestSupport.waitFor(() -> got.size() == 1);
		GiftFragmentJBean bean = (GiftFragmentJBean) got.get(0).obj;
		assertEquals(10007, got.get(0).what);
		assertEquals(2, bean.getData().size());
		GiftFragmentJBean.GiftDatas first = bean.getData().get(0);
		assertEquals("新手礼包", first.getName());
		assertEquals(0, first.getHad());

		// Takes a code for the first gift by its hd value; that reply uses 10008.
		service.getGiftCodeData("1001", "dev", first.getHd(), login.getSessionid(), handler, 10008, -10000,
				"gifter1", login.getUid());
		TestSupport.waitFor(() -> got.size() == 2);
		assertEquals(10008, got.get(1).what);
		service.getGiftData("1001", "dev", handler, 10007, -10000, login.getSessionid(), "gifter1", login.getUid());
		TestSupport.waitFor(() -> got.size() == 3);
		// Fetched again, the first gift now reads had 1.
		assertEquals(1, ((GiftFragmentJBean) got.get(2).obj).getData().get(0).getHad());
	}

	@Test
	public void privateKeyAndUpdateCheckGoOverTls() throws Exception {
		PlatformServer server = TestSupport.server();
		SystemService service = SystemService.getInstance();
		assertEquals(16, service.getPrivateKey("1001").length());
		service.checkAppUpdate("1001", "1.2.5", "1");
		// Both calls are made first; the server is asked afterwards whether each request came over
		// TLS.
		assertTrue(server.overTls("getprivkey"));
		assertTrue(server.overTls("update"));
	}
}
