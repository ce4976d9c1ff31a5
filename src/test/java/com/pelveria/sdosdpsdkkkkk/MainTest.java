/*
 * Drives MainActivity under Robolectric against the local HTTP server that Stand.start launches,
 * checking bottom-tab paging, the screen-recording setting and the double back press that exits.
 * Each test starts its own server into the field, and stopServer stops that one after the test.
 */
package com.pelveria.sdosdpsdkkkkk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelveria.sdosdpsdkkkkk.activity.MainActivity;
import com.pelveria.sdosdpsdkkkkk.fragment.WodeFragment;
import com.pelveria.sdosdpsdkkkkk.utils.PreferenceOpenUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Set by each test and stopped in stopServer; a test that reassigns it must stop the old
     * server first, as videotapeConfigBlocksRecordingUnlessZero does.
     */
    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void bottomTabsSwitchBetweenHomeAndMine() throws Exception {
        // An empty edit keeps the loaded data.json as it is.
        server = Stand.start(data -> { });
        MainActivity activity = Stand.openMain().get();
        ViewPager2 pager = activity.findViewById(R.id.main_view_pager);
        RecyclerView tabs = activity.findViewById(R.id.bottom_rvy);
        assertEquals(0, pager.getCurrentItem());
        // Row 1 of the bottom list is the second tab; clicking its click_view moves the pager to
        // page 1.
        Stand.clickRow(tabs, 1, R.id.click_view);
        assertEquals(1, pager.getCurrentItem());
        WodeFragment mine = Stand.fragment(activity, WodeFragment.class);
        // The phone shown on the mine page is the one openMain stored in preferences.
        assertEquals("13900000001", ((TextView) mine.getView().findViewById(R.id.user_phone_tv)).getText().toString());
        // clickRow reaches a row by child index, so both tab rows must be attached again before
        // the next click.
        Stand.waitFor(() -> tabs.getChildCount() == 2);
        Stand.clickRow(tabs, 0, R.id.click_view);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void videotapeConfigBlocksRecordingUnlessZero() throws Exception {
        server = Stand.start(data -> { });
        MainActivity activity = Stand.openMain().get();
        // With unchanged data the NO_RECORD preference turns true once the answer arrives, and the
        // window then carries FLAG_SECURE.
        Stand.waitFor(() -> PreferenceOpenUtil.getBoolean("NO_RECORD"));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // The first server is stopped before the second one binds the same port.
        server.stop();
        // Setting settings.VIDEOTAPE.videoTape to "0" is the case in which NO_RECORD ends up
        // false.
        server = Stand.start(data -> data.getAsJsonObject("settings").getAsJsonObject("VIDEOTAPE").addProperty("videoTape", "0"));
        Stand.openMain().get();
        Stand.waitFor(() -> !PreferenceOpenUtil.getBoolean("NO_RECORD"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        server = Stand.start(data -> { });
        MainActivity activity = Stand.openMain().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Resets the toast throttle so the hint toast is not dropped.
        Stand.allowToast();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second press comes at once, well inside two seconds of the first, and finishes the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
