/*
 * Drives the launcher's home tab from start to finish. Each test starts MainActivity with launch,
 * acts on its views, and takes the activity that was started with next to check the screen it
 * opens. Conditions that depend on a server reply are passed to waitFor as lambdas, while values
 * that are already settled are asserted directly. The helpers shownNotices, shownBanners and
 * shownTabs read the current screen without waiting, and waitForPage is the shared check for every
 * web page screen. The fixed counts used throughout (three notices, three banners, three
 * communities) are expectations on the data served, so one change there breaks several tests at
 * once.
 */
package com.zaltatia.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yyydjk.library.BannerLayout;
import com.zaltatia.community.activity.ChooseCommuity;
import com.zaltatia.community.activity.ContractBookActity;
import com.zaltatia.community.activity.HomeBannerDetial;
import com.zaltatia.community.activity.HomeWebActivity;
import com.zaltatia.community.activity.MainActivity;
import com.zaltatia.community.activity.MoreServerActivity;
import com.zaltatia.community.activity.NoticeActity;
import com.zaltatia.community.activity.SearchActivity;
import com.zaltatia.community.app.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The home tab's jobs, from the launcher.
 */
public class HomeJobsTest extends AppCase {

    /**
     * Waits until the header shows the given title, then takes the HTML last passed to the WebView
     * through loadDataWithBaseURL and requires a paragraph tag in it. A screen that set only its
     * title, or loaded nothing into the WebView, fails here. The HTML is used as the assertion
     * message, so a failure shows what was actually loaded.
     */
    private static void waitForPage(HomeWebActivity page, String title) {
        waitFor(() -> title.equals(((TextView) page.findViewById(R.id.head_title)).getText().toString()));
        String html = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>"));
    }

    @Test
    public void noticeListAndBannerOpenTheirPages() {
        MainActivity main = launch();
        ListView notices = (ListView) main.findViewById(R.id.id_listview);
        // The adapter is still null before the reply arrives, so the null check must come first;
        // the click below needs the row at position 1 to exist.
        waitFor(() -> notices.getAdapter() != null && notices.getAdapter().getCount() == 3);
        // Clicks the second notice, passing its child row as the view and the position as the id.
        notices.performItemClick(notices.getChildAt(1), 1, 1);
        waitForPage(next(main, HomeWebActivity.class), "电梯年检安排");

        // The banner is tested after returning from the notice page, on the same main activity, so
        // both clicks go through the one launch.
        BannerLayout banner = (BannerLayout) main.findViewById(R.id.banner2);
        banner.getChildAt(0).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so next can still take it below
        // and build the detail screen from it.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals("101", intent.getStringExtra("banner_id"));
        waitForPage(next(main, HomeBannerDetial.class), "社区春季义诊");
    }

    /**
     * Returns 0 instead of failing while the adapter is unset, so it can be polled before the
     * first reply.
     */
    private static int shownNotices(MainActivity main) {
        ListView notices = (ListView) main.findViewById(R.id.id_listview);
        return notices.getAdapter() == null ? 0 : notices.getAdapter().getCount();
    }

    /**
     * The banner's child views are the entries it shows, one each.
     */
    private static int shownBanners(MainActivity main) {
        return ((BannerLayout) main.findViewById(R.id.banner2)).getChildCount();
    }

    @Test
    public void aHomeViewMadeAgainShowsEachEntryOnceAndLeavingDropsTheReplies() {
        MainActivity main = launch();
        // Both lists must reach three before the view is made again, so the later counts compare
        // against a known start.
        waitFor(() -> shownNotices(main) == 3 && shownBanners(main) == 3);
        remakeView(main, "tab0");
        // The wait uses at least three, not exactly three, so a doubled load still ends the wait;
        // the exact asserts below then fail if entries were appended a second time instead of
        // replaced.
        waitFor(() -> shownNotices(main) >= 3 && shownBanners(main) >= 3);
        assertEquals(3, shownNotices(main));
        assertEquals(3, shownBanners(main));

        // The view is made again and the user leaves before its replies arrive.
        remakeView(main, "tab0");
        // No assertion follows. The test passes only if replies that reach a screen the user has
        // left raise nothing during the settle.
        leaveMain();
        settle(1000);
    }

    /**
     * Collects the class names of fragments in the main container that are not hidden. A working
     * tab bar leaves exactly one, so callers compare the result with a one-element list.
     */
    private static List<String> shownTabs(MainActivity main) {
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_container && !fragment.isHidden()) {
                shown.add(fragment.getClass().getSimpleName());
            }
        }
        return shown;
    }

    @Test
    public void afterTurningEachTabShowsOnlyItsOwnFragment() {
        MainActivity main = launch();
        click(main, R.id.tab_find);
        // Opening the find tab first makes its fragment exist before the recreate. A restored
        // fragment that is not hidden again would then appear next to the home one.
        waitFor(() -> ((ListView) main.findViewById(R.id.lv_address)).getAdapter().getCount() == 3);
        click(main, R.id.tab_home);
        // recreate gives a new activity instance, which must be used from here on. The main looper
        // is idled so that restored fragment transactions run before the check.
        MainActivity turned = mainController.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("HomeFragment"), shownTabs(turned));
        click(turned, R.id.tab_find);
        assertEquals(Arrays.asList("FindFragment"), shownTabs(turned));
        click(turned, R.id.tab_mine);
        assertEquals(Arrays.asList("MineFragment"), shownTabs(turned));
        // A second recreate, this time with the mine tab selected, checks that the selected tab
        // survives rather than the home tab coming back.
        turned = mainController.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("MineFragment"), shownTabs(turned));
    }

    @Test
    public void ercodeDialogShowsTheOwnersCode() {
        MainActivity main = launch();
        ListView notices = (ListView) main.findViewById(R.id.id_listview);
        waitFor(() -> notices.getAdapter() != null);
        click(main, R.id.img_ercode);
        // The latest dialog is the one this click showed, since nothing else in this test opens a
        // dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ImageView code = (ImageView) dialog.findViewById(R.id.home_ercoder_banner);
        // The code image arrives after the dialog opens, so its drawable is polled; the positive
        // button must then dismiss the dialog.
        waitFor(() -> code.getDrawable() != null);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void choosingACommunityStoresItAndLabelsHome() {
        MainActivity main = launch();
        click(main, R.id.tv_choose_community);
        ChooseCommuity choose = next(main, ChooseCommuity.class);
        ListView list = (ListView) choose.findViewById(R.id.lv_community);
        // Setting the keyword text alone narrows the list from three communities to one; no search
        // button is pressed.
        waitFor(() -> list.getAdapter().getCount() == 3);
        ((EditText) choose.findViewById(R.id.ed_keyword)).setText("翠湖");
        waitFor(() -> list.getAdapter().getCount() == 1);
        // A null view is enough for performItemClick to reach the item listener with position 0.
        list.performItemClick(null, 0, 0);
        // Picking must finish the chooser and write both the id and the name into the preferences.
        // The home label on the still-running main must show the name without a relaunch.
        assertTrue(choose.isFinishing());
        assertEquals("2", MyApplication.P2PPreferences.getADDRESS_DETIAL());
        assertEquals("翠湖小区", MyApplication.P2PPreferences.getCommuity_name());
        assertEquals("翠湖小区", ((TextView) main.findViewById(R.id.tv_choose_community)).getText().toString());
    }

    @Test
    public void keywordWithoutMatchesEmptiesTheList() {
        MainActivity main = launch();
        click(main, R.id.tv_choose_community);
        ChooseCommuity choose = next(main, ChooseCommuity.class);
        ListView list = (ListView) choose.findViewById(R.id.lv_community);
        waitFor(() -> list.getAdapter().getCount() == 3);
        ((EditText) choose.findViewById(R.id.ed_keyword)).setText("没有这个小区");
        // A keyword with no match must leave zero rows instead of keeping the last results.
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void noticesScreenListsNoticesAndOpensOne() {
        MainActivity main = launch();
        click(main, R.id.home_notice);
        NoticeActity notices = next(main, NoticeActity.class);
        ListView list = (ListView) notices.findViewById(R.id.lv_all_part_time);
        // This screen lists two notices, not the three on the home list.
        waitFor(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        waitForPage(next(notices, HomeWebActivity.class), "物业费缴纳通知");
    }

    @Test
    public void searchNeedsLoginThenMakesThePickTheUsersCommunity() {
        MainActivity main = launch();
        click(main, R.id.home_seasrch);
        // Before login the click only shows a toast. getNextStartedActivity returns null because
        // no activity was started.
        assertEquals("请先登录", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Only the first login value is set here, which is enough for search; the phone book test
        // sets only the second.
        login("1", "");
        click(main, R.id.home_seasrch);
        SearchActivity search = next(main, SearchActivity.class);
        ListView list = (ListView) search.findViewById(R.id.lv_community);
        ((EditText) search.findViewById(R.id.ed_keyword)).setText("阳光");
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Position 1 picks the second of the two matches. The stored id and the label on main must
        // follow that row.
        list.performItemClick(null, 1, 1);
        assertEquals("3", MyApplication.P2PPreferences.getADDRESS_DETIAL());
        assertEquals("阳光新城", ((TextView) main.findViewById(R.id.tv_choose_community)).getText().toString());
    }

    @Test
    public void phoneBookNeedsACommunityAndDialsAnEntry() {
        MainActivity main = launch();
        click(main, R.id.home_contacts);
        assertEquals("请选择社区", toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        login("", "1");
        click(main, R.id.home_contacts);
        ContractBookActity book = next(main, ContractBookActity.class);
        ListView list = (ListView) book.findViewById(R.id.lv_all_part_time);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // getView with a null convertView builds a fresh row, so it can be read without the list
        // having laid it out.
        LinearLayout group = (LinearLayout) list.getAdapter().getView(0, null, list);
        assertEquals("物业", ((TextView) group.findViewById(R.id.tv_phonetype)).getText().toString());
        LinearLayout phones = (LinearLayout) group.findViewById(R.id.ly_phones);
        // The first group holds two numbers. Clicking the second must start ACTION_DIAL with that
        // number as a tel URI, which opens the dialer without placing a call.
        assertEquals(2, phones.getChildCount());
        phones.getChildAt(1).performClick();
        Intent dial = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057188880011", dial.getDataString());
    }

    @Test
    public void moreShowsEverySectionWithItsMenu() {
        MainActivity main = launch();
        click(main, R.id.home_more);
        MoreServerActivity more = next(main, MoreServerActivity.class);
        ListView list = (ListView) more.findViewById(R.id.lv_server);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Position 1 is the second section. Its menu is a GridView with its own adapter, so the
        // items are read through that adapter too.
        LinearLayout section = (LinearLayout) list.getAdapter().getView(1, null, list);
        assertEquals("生活服务", ((TextView) section.findViewById(R.id.tv_more_title)).getText().toString());
        GridView grid = (GridView) section.findViewById(R.id.grid_more);
        assertEquals(2, grid.getAdapter().getCount());
        TextView item = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_zi_server_title);
        assertEquals("家政", item.getText().toString());
    }
}
