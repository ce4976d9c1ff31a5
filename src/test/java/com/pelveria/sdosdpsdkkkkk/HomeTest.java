/*
 * Robolectric tests for the home fragment inside MainActivity; each test starts a StubServer,
 * which is stopped after it. openHome opens the main screen and keeps the activity and its
 * MainFragment, which view() searches, so openHome must run before any lookup. The tests cover
 * term colors and seek bar text, the amount popup, product submits from three entry points with
 * reloads between them, submits when the server is down or mobileType is 3, and the refresh
 * layout's drag handling.
 */
package com.pelveria.sdosdpsdkkkkk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelveria.sdosdpsdkkkkk.activity.JumpActivity;
import com.pelveria.sdosdpsdkkkkk.activity.MainActivity;
import com.pelveria.sdosdpsdkkkkk.fragment.MainFragment;
import com.pelveria.sdosdpsdkkkkk.utils.PreferenceOpenUtil;
import com.pelveria.sdosdpsdkkkkk.widget.AmountWindow;
import com.pelveria.sdosdpsdkkkkk.widget.ScrollYSwipeRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private StubServer server;
    private MainActivity activity;
    private MainFragment home;

    @After
    public void stopServer() {
        server.stop();
    }

    private View view(int id) {
        return home.getView().findViewById(id);
    }

    private ActivityController<MainActivity> openHome() throws Exception {
        ActivityController<MainActivity> controller = Stand.openMain();
        activity = controller.get();
        home = Stand.fragment(activity, MainFragment.class);
        return controller;
    }

    /**
     * Peeking waits without consuming the intent, and the following get removes it. The next call
     * therefore only sees pages started by its own click.
     */
    private Intent pageAfterClicking(int id) throws Exception {
        view(id).performClick();
        Stand.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void termsGridKeepsOneTermSelectedAndSeekBarShowsAmount() throws Exception {
        server = Stand.start(data -> { });
        openHome();
        RecyclerView terms = (RecyclerView) view(R.id.item_list);
        Stand.waitFor(() -> terms.getChildCount() == 5);
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        // After clicking the first row, only the row named 3个月 may have white text, and the other
        // four must use colorPrimary.
        Stand.clickRow(terms, 0, R.id.parent_fl);
        Stand.waitFor(() -> true);
        for (int i = 0; i < 5; i++) {
            TextView name = terms.getChildAt(i).findViewById(R.id.item_name);
            int expected = name.getText().toString().equals("3个月") ? Color.WHITE : primary;
            assertEquals(name.getText().toString(), expected, name.getCurrentTextColor());
        }
        ((SeekBar) view(R.id.seekbar)).setProgress(12000);
        assertEquals("12,000", ((TextView) view(R.id.progress_tv)).getText().toString());
        assertEquals("12000", ((TextView) view(R.id.tv_seekbar)).getText().toString());
    }

    @Test
    public void tappingTheAmountOpensThePopupAndThePickedAmountShows() throws Exception {
        server = Stand.start(data -> { });
        openHome();
        // amountWindow is a private field of the fragment, so it is read by reflection to check
        // the popup's own showing state.
        AmountWindow amounts = ReflectionHelpers.getField(home, "amountWindow");
        view(R.id.progress_tv).performClick();
        Stand.waitFor(amounts::isShowing);
        assertTrue(amounts.findViewById(R.id.jine_tv_4).isShown());
        amounts.findViewById(R.id.jine_tv_4).performClick();
        Stand.waitFor(() -> !amounts.isShowing());
        assertEquals("150,000", ((TextView) view(R.id.progress_tv)).getText().toString());
    }

    @Test
    public void applyBannerAndTopLineSubmitProductsInTurnAndOpenTheirPages() throws Exception {
        server = Stand.start(data -> { });
        ActivityController<MainActivity> controller = openHome();
        Stand.waitFor(() -> home.productList.size() == 2);
        Intent page = pageAfterClicking(R.id.shenqing_tv);
        assertEquals(JumpActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("极速贷", page.getStringExtra("biaoti"));
        // The stub serves two products, and the apply button submits the first (id 1) and opens
        // its page with its name as title and its URL.
        assertEquals("https://loan-demo.example/product/1.html", page.getStringExtra("url"));
        // pull to refresh reloads the list that a submit empties
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) view(R.id.swipeRefreshLayout);
        refresh.setRefreshing(true);
        // setRefreshing(true) only shows the spinner and does not call the listener, so the
        // private mListener is fetched and called to run the reload.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        Stand.waitFor(() -> home.productList.size() == 2 && !refresh.isRefreshing());
        assertEquals("安心借", pageAfterClicking(R.id.banner_iv).getStringExtra("biaoti"));
        // Pausing and resuming must reload the list as well, or the wait below never ends.
        controller.pause().resume();
        Stand.waitFor(() -> home.productList.size() == 2);
        assertEquals("极速贷", pageAfterClicking(R.id.line_top).getStringExtra("biaoti"));
        // Each entry is phone:id in submit order: apply sent id 1, the banner id 2 and the top
        // line id 1 again.
        assertEquals(Arrays.asList("13900000001:1", "13900000001:2", "13900000001:1"), server.applications());
    }

    @Test
    public void applyOpensThePageWhenSubmitFailsAndDoesNothingWithoutProducts() throws Exception {
        server = Stand.start(data -> { });
        ActivityController<MainActivity> controller = openHome();
        Stand.waitFor(() -> home.productList.size() == 2);
        // With the server stopped the submit fails, yet the apply click must still open the first
        // product's page.
        server.stop();
        assertEquals("极速贷", pageAfterClicking(R.id.shenqing_tv).getStringExtra("biaoti"));

        server = Stand.start(data -> { });
        // The next product request goes out with mobileType 3. After that reload, neither apply
        // nor the banner may open a page or submit anything.
        PreferenceOpenUtil.putInt("mobileType", 3);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) view(R.id.swipeRefreshLayout);
        // Marking the layout as refreshing first lets the wait below end only once the reload
        // started by resume has cleared it.
        refresh.setRefreshing(true);
        controller.pause().resume();
        Stand.waitFor(() -> !refresh.isRefreshing());
        view(R.id.shenqing_tv).performClick();
        view(R.id.banner_iv).performClick();
        // The sleep gives any submit from the two clicks time to reach the server before its
        // record is checked to be empty.
        Thread.sleep(300);
        Stand.waitFor(() -> true);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Collections.emptyList(), server.applications());
    }

    @Test
    public void refreshLayoutIgnoresSidewaysDrags() throws Exception {
        server = Stand.start(data -> { });
        openHome();
        ScrollYSwipeRefreshLayout refresh = (ScrollYSwipeRefreshLayout) view(R.id.swipeRefreshLayout);
        // After a down at (100, 100), a move of 100 sideways and 2 down must not be intercepted,
        // while 2 sideways and 100 down must be.
        assertFalse(drag(refresh, 100, 2));
        assertTrue(drag(refresh, 2, 100));
    }

    private static boolean drag(ScrollYSwipeRefreshLayout layout, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        layout.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        return layout.onInterceptTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
    }
}
