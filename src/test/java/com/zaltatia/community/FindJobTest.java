/*
 * Exercises the find tab against the seeded server. The list's adapter holds a header row with the
 * banner and type tabs, followed by one row per shop, so each count is one more than the shops
 * shown. The tests switch types, refresh, rebuild the tab's view, leave during a request, and send
 * an unknown community to see how the tab copes.
 */
package com.zaltatia.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yyydjk.library.BannerLayout;
import com.zaltatia.community.activity.FindBannerDetial;
import com.zaltatia.community.activity.MainActivity;
import com.zaltatia.community.fragment.FindFragment;
import com.zaltatia.community.utils.AutoSwipeRefreshLayout;

import org.junit.Test;

/**
 * The find tab's job, from the launcher.
 */
public class FindJobTest extends AppCase {

    /**
     * Builds a fresh row view through the adapter, with no view to reuse, and reads its title.
     */
    private static String title(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.item_tv_title)).getText().toString();
    }

    @Test
    public void tabsListBannerRefreshAndDial() {
        MainActivity main = launch();
        click(main, R.id.tab_find);
        ListView list = (ListView) main.findViewById(R.id.lv_address);
        AutoSwipeRefreshLayout swipe = (AutoSwipeRefreshLayout) main.findViewById(R.id.id_swipe_ly);
        // Opening the tab starts a refresh right away, before any reply arrives.
        assertTrue(swipe.isRefreshing());
        // The list's first row is the header with the banner and the type tabs.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertFalse(swipe.isRefreshing());
        assertEquals("老王面馆", title(list, 1));
        BannerLayout banner = (BannerLayout) main.findViewById(R.id.banner_find);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Tapping a row's phone icon asks for the dialer with the shop's number rather than
        // placing a call.
        list.getAdapter().getView(2, null, list).findViewById(R.id.item_find_tel).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000002", dial.getDataString());

        // The first banner child opens the detail page, which loads its title from the server.
        banner.getChildAt(0).performClick();
        FindBannerDetial page = next(main, FindBannerDetial.class);
        waitFor(() -> "新店开业八折".equals(((TextView) page.findViewById(R.id.head_title)).getText().toString()));

        swipe.setRefreshing(true);
        // onRefresh is called on the fragment directly, after the spinner is set, as the swipe
        // gesture would do.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FindFragment) {
                ((FindFragment) fragment).onRefresh();
            }
        }
        waitFor(() -> !swipe.isRefreshing());
        // The count is still three after the refresh, so the list is replaced rather than added
        // to.
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void aTabSwitchShowsThatTypeAndHidesAnEmptyBanner() {
        MainActivity main = launch();
        click(main, R.id.tab_find);
        ListView list = (ListView) main.findViewById(R.id.lv_address);
        waitFor(() -> list.getAdapter().getCount() == 3);
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.cultrue_title_linear);
        // The seed has three types, so there are three tabs.
        assertEquals(3, tabs.getChildCount());

        // Tapping the second type loads its single shop. The tapped tab shows its marker and the
        // first tab hides its marker.
        tabs.getChildAt(1).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2 && title(list, 1).equals("便民超市"));
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.title_View).getVisibility());
        assertEquals(View.INVISIBLE, tabs.getChildAt(0).findViewById(R.id.title_View).getVisibility());

        tabs.getChildAt(2).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2 && title(list, 1).equals("家电维修"));
        // The third type has no banner, so the banner is gone rather than shown empty.
        assertEquals(View.GONE, main.findViewById(R.id.banner_find).getVisibility());
    }

    @Test
    public void aFindViewMadeAgainHasEachTabOnceAndLeavingDropsTheReplies() {
        MainActivity main = launch();
        click(main, R.id.tab_find);
        waitFor(() -> ((ListView) main.findViewById(R.id.lv_address)).getAdapter().getCount() == 3);
        // Rebuilding the view rebuilds the tab row, which must hold exactly three tabs, not one
        // set per load.
        remakeView(main, "tab1");
        waitFor(() -> main.findViewById(R.id.cultrue_title_linear) != null
                && ((LinearLayout) main.findViewById(R.id.cultrue_title_linear)).getChildCount() >= 3);
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.cultrue_title_linear);
        assertEquals(3, tabs.getChildCount());
        // The tapped tab's marker changes at once, before any reply.
        tabs.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.title_View).getVisibility());
        assertEquals(View.INVISIBLE, tabs.getChildAt(0).findViewById(R.id.title_View).getVisibility());

        // The view is made again and the user leaves before its replies arrive.
        remakeView(main, "tab1");
        // Leaving straight after and then settling lets replies arrive for a view and activity
        // that are already gone. The test passes if nothing fails while those replies are handled.
        leaveMain();
        settle(1000);
    }

    @Test
    public void anAnswerOtherThanOneKeepsTheSpinnerAndEmptiesTheList() {
        // Community 3 is known to the seed, so the first load succeeds.
        login("", "3");
        MainActivity main = launch();
        click(main, R.id.tab_find);
        ListView list = (ListView) main.findViewById(R.id.lv_address);
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.cultrue_title_linear);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // The server no longer knows the stored community, and a type is tapped.
        login("", "99");
        AutoSwipeRefreshLayout swipe = (AutoSwipeRefreshLayout) main.findViewById(R.id.id_swipe_ly);
        swipe.setRefreshing(true);
        tabs.getChildAt(1).performClick();
        // The server answers message 0 for the unknown community.
        waitForReply("{\"message\":\"0\"}");
        // Only the header row is left and the banner is hidden, but the spinner stays on.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.banner_find).getVisibility());
        assertTrue(swipe.isRefreshing());
        View root = main.getWindow().getDecorView();
        // Drawing the whole window checks that the emptied tab renders without failing.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
