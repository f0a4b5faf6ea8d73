/*
 * Walks the personal center of a logged-in account through its tabs. list clicks a tab and waits
 * for that tab's list to reach an expected row count. clickRow taps a row as a user would, and
 * icon points at where downloaded icons are saved. The one test covers the home tab's links,
 * reading a message, taking and copying a gift code, a failed refresh, the already-got gift detail
 * and a game's intro pop.
 */
package com.eltator.mobile;

import static com.eltator.mobile.GameFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.eltator.TestSupport;
import com.eltator.mobile.activity.ControlCenterActivity;
import com.eltator.mobile.base.R;
import com.eltator.sdk.net.model.GiftFragmentJBean;
import com.eltator.sdk.net.model.MsgFragmentJBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

/** Own build: twEnterPersonalCenter → the account page's message, gift and download tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TwPlatformPersonCenterTest {
	@Rule
	public final GameFlow game = GameFlow.own();
	/**
	 * Set by the test once the personal center opens; list and clickRow read it.
	 */
	private ControlCenterActivity pc;

	private ListView list(int tab, int listId, int rows) {
		pc.findViewById(tab).performClick();
		// Polls until the list view exists and holds exactly rows entries, because the tab's
		// content only arrives after the click.
		TestSupport.waitFor(() -> {
			ListView lv = pc.findViewById(listId);
			return lv != null && lv.getAdapter().getCount() == rows;
		});
		// Looked up again, because the view found inside the lambda cannot leave it.
		return pc.findViewById(listId);
	}

	private void clickRow(ListView lv, int position) {
		// Builds a fresh row view for the position and passes the position as both the position
		// and the id.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		TestSupport.waitFor(() -> true);
	}

	private static File icon(String name) {
		// Files land under EltatorDownload on external storage, for example 1001gift for a gift or
		// 2001download for a game.
		return new File(Environment.getExternalStorageDirectory(), "EltatorDownload/" + name);
	}

	@Test
	public void tabsShowMessagesGiftsAndGamesFromTheServer() throws Exception {
		String account = game.login();
		game.tw.twSetScreenOrientation(game.tw.getScreenAuto());
		game.tw.twEnterPersonalCenter(game.act);
		pc = game.center();
		assertEquals(account, text(pc, R.id.tw_current_account));
		// it opens on the home tab: 修改密码, 绑定手机, 实名认证
		TestSupport.waitFor(() -> pc.findViewById(R.id.tw_personal_center_changepwd_layout) != null);
		assertTrue(pc.findViewById(R.id.tw_personal_center_changebindphone_layout).isShown());
		assertTrue(pc.findViewById(R.id.tw_personal_center_fcm_layout).isShown());

		// a message opens its detail and is reported read; back on the list it shows as read
		ListView msgs = list(R.id.tw_personcenter_msg, R.id.tw_listview_fragment_msg, 2);
		// The first message starts out unread (0).
		assertEquals(0, ((MsgFragmentJBean.Datas) msgs.getAdapter().getItem(0)).getRead());
		clickRow(msgs, 0);
		assertEquals("\t\t\t新服今日10点开启，欢迎各位玩家。", text(pc, R.id.tw_tv_msg_content_detail));
		TestSupport.waitFor(() -> game.server.received("notice_read").stream()
				.anyMatch(p -> account.equals(p.get("username")) && "1".equals(p.get("notice_id"))));
		// Waits until the notice list has been requested twice for this account before going back
		// to the list.
		TestSupport.waitFor(() -> game.server.received("notice").stream()
				.filter(p -> account.equals(p.get("username"))).count() == 2);
		pc.findViewById(R.id.tw_tv_msg_back_detail).performClick();
		TestSupport.waitFor(() -> pc.findViewById(R.id.tw_listview_fragment_msg) != null);
		msgs = pc.findViewById(R.id.tw_listview_fragment_msg);
		assertEquals(1, ((MsgFragmentJBean.Datas) msgs.getAdapter().getItem(0)).getRead());
		// A read message hides its unread mark.
		assertEquals(View.INVISIBLE, msgs.getAdapter().getView(0, null, msgs).findViewById(R.id.tw_msg_img).getVisibility());

		// a gift's code comes in the code pop, which copies it; the icon is kept for the detail page
		ListView gifts = list(R.id.tw_personcenter_gift, R.id.tw_listview_fragment_gift, 2);
		gifts.getAdapter().getView(0, null, gifts).findViewById(R.id.tw_btn_getgift).performClick();
		// The code pop is found through its copy button; the wait ends once the code reads as
		// twelve uppercase hex digits.
		TestSupport.waitFor(() -> text(GameFlow.find(R.id.tw_getgiftcode_copy).getRootView(), R.id.tw_tv_giftcode)
				.matches("[0-9A-F]{12}"));
		View pop = GameFlow.find(R.id.tw_getgiftcode_copy).getRootView();
		assertEquals("新手礼包", text(pop, R.id.tw_giftname_detail));
		pop.findViewById(R.id.tw_getgiftcode_copy).performClick();
		ClipboardManager clip = (ClipboardManager) pc.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copy puts exactly the shown code on the clipboard.
		assertEquals(text(pop, R.id.tw_tv_giftcode), clip.getPrimaryClip().getItemAt(0).getText().toString());
		TestSupport.waitFor(() -> icon("1001gift").exists());

		// a refresh that fails shows the list again, with its message
		System.setProperty("https.proxyPort", "1");
		try {
			pc.findViewById(R.id.tw_rbtn_gift_allgift).performClick();
			TestSupport.waitFor(() -> "网络异常，刷新列表失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			TestSupport.server();
		}
		assertEquals(View.VISIBLE, pc.findViewById(R.id.tw_listview_fragment_gift).getVisibility());
		// After the failure the list stays visible and the tw_ll_getgiftdata layout is gone.
		assertEquals(View.GONE, pc.findViewById(R.id.tw_ll_getgiftdata).getVisibility());

		// the already-got tab lists that gift, and its detail opens
		gifts = list(R.id.tw_rbtn_gift_alreadygift, R.id.tw_listview_fragment_gift, 1);
		assertEquals("新手礼包", ((GiftFragmentJBean.GiftDatas) gifts.getAdapter().getItem(0)).getName());
		clickRow(gifts, 0);
		assertEquals("新手礼包", text(pc, R.id.tw_tv_gift_name_detail));
		assertEquals(View.VISIBLE, pc.findViewById(R.id.tw_btn_lookforgamecode_port).getVisibility());

		// a game of the download list opens its intro pop
		ListView games = list(R.id.tw_personcenter_bbs, R.id.tw_listview_fragment_download, 2);
		// The first game's icon is saved before its row is tapped.
		TestSupport.waitFor(() -> icon("2001download").exists());
		clickRow(games, 0);
		View intro = GameFlow.find(R.id.tw_tv_detail_gamename).getRootView();
		assertEquals("星海远征", text(intro, R.id.tw_tv_detail_gamename));
		assertEquals("太空策略游戏", text(intro, R.id.tw_tv_detail_gameintroduce));
		// The first gamelist request carried the game's app id 1001.
		Map<String, String> last = game.server.received("gamelist").get(0);
		assertEquals("1001", last.get("appid"));
	}
}
