/*
 * Exercises the post screens: the paged list of my posts with likes, comments and details, and the
 * form for a new post with its photo picker. The list sits inside a PullToRefreshListView whose
 * adapter count includes a footer, so shown subtracts the footers and every count below is a count
 * of posts. Paging is driven by selecting near the end and then sending the pull view an idle
 * scroll state, as a finished fling would. The server's tables are read directly through post and
 * server.table to check what a like, comment, delete or new post stored.
 */
package com.zaltatia.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zaltatia.community.activity.MainActivity;
import com.zaltatia.community.activity.MyReportActivity;
import com.zaltatia.community.activity.NeighbourhoodDetialActivty;
import com.zaltatia.community.activity.ReportActivity;
import com.zaltatia.community.commonview.AddPicLayout;
import com.zaltatia.community.http.api.UrlApi;
import com.zaltatia.community.pull.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The post jobs: my posts from the launcher's mine tab, and a new post from its own
 * intent. The picker's and pager's results are delivered as the host would.
 */
public class PostJobsTest extends AppCase {

    /**
     * Opens my posts from the mine tab after login and returns once the first page shows.
     */
    private MyReportActivity myPosts() {
        login("1", "1");
        MainActivity main = launch();
        click(main, R.id.tab_mine);
        click(main, R.id.ly_mine_posts);
        MyReportActivity posts = next(main, MyReportActivity.class);
        waitFor(() -> shown(posts) > 0);
        return posts;
    }

    private static ListView list(Activity posts) {
        // The pull view wraps the real ListView, and all reads go through getRefreshableView.
        return ((PullToRefreshListView) posts.findViewById(R.id.list_fragment_active)).getRefreshableView();
    }

    private static int shown(Activity posts) {
        // With one footer, an adapter count of 6 means five posts.
        return list(posts).getAdapter().getCount() - list(posts).getFooterViewsCount();
    }

    private static String content(Activity posts, int position) {
        // A fresh row from getView without a convertView works whether or not that row is on
        // screen.
        View row = list(posts).getAdapter().getView(position, null, list(posts));
        return ((TextView) row.findViewById(R.id.tv_neighbourhood_content)).getText().toString();
    }

    private static void scrollToEnd(Activity posts) {
        ListView list = list(posts);
        // The footer cannot be selected: the last post is, which brings the footer into view.
        list.setSelection(list.getAdapter().getCount() - 2);
        // Only once the footer is visible is the idle scroll state sent, which is the event that
        // asks for the next page.
        waitFor(() -> list.getLastVisiblePosition() == list.getAdapter().getCount() - 1);
        ((PullToRefreshListView) posts.findViewById(R.id.list_fragment_active)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * Searches the posts table by id and returns null when the id is gone, which the delete check
     * relies on.
     */
    private Map<?, ?> post(String id) {
        for (Object post : server.table("posts")) {
            if (((Map<?, ?>) post).get("id").equals(id)) {
                return (Map<?, ?>) post;
            }
        }
        return null;
    }

    @Test
    public void myPostsPageUntilThereIsNoNextPage() {
        MyReportActivity posts = myPosts();
        // The first page holds five posts, and reaching the end loads a second page with one more.
        assertEquals(5, shown(posts));
        assertEquals("本周日早上一起晨跑。", content(posts, 0));
        scrollToEnd(posts);
        waitFor(() -> shown(posts) == 6);
        assertEquals("出一辆儿童自行车，九成新。", content(posts, 5));

        scrollToEnd(posts);
        PullToRefreshListView pull = (PullToRefreshListView) posts.findViewById(R.id.list_fragment_active);
        // After the short page the pull view reports no more data, so a third scroll must add
        // nothing; the settle gives any wrong request time to land.
        assertFalse(pull.hasMoreData());
        scrollToEnd(posts);
        settle(1000);
        assertEquals(6, shown(posts));

        // A pull down: the list view is told of the emptied list before the first page comes back.
        posts.onPullDownToRefresh((PullToRefreshListView) posts.findViewById(R.id.list_fragment_active));
        // Right after the refresh starts, the ListView's own count must equal the adapter's, which
        // shows the adapter announced the emptied list. ListView throws when its adapter changes
        // without a notification.
        assertEquals(list(posts).getAdapter().getCount(), list(posts).getCount());
        waitFor(() -> shown(posts) == 5);
    }

    @Test
    public void likeOnceThenRefusedAndCommentOnlyWithText() {
        MyReportActivity posts = myPosts();
        View row = list(posts).getAdapter().getView(0, null, list(posts));
        TextView likes = (TextView) row.findViewById(R.id.item_tv_shoucang_num);
        assertEquals("0", likes.getText().toString());
        row.findViewById(R.id.img_shoucang).performClick();
        // The count updates on the same row view. A row built again also shows 1, so the data
        // behind the adapter changed, not just the view.
        waitFor(() -> likes.getText().toString().equals("1"));
        View again = list(posts).getAdapter().getView(0, null, list(posts));
        assertEquals("1", ((TextView) again.findViewById(R.id.item_tv_shoucang_num)).getText().toString());
        // A second like is refused with a toast, and the server keeps exactly one like.
        row.findViewById(R.id.img_shoucang).performClick();
        waitFor(() -> "以点过赞".equals(toast()));
        assertEquals(1, ((List<?>) post("6").get("likes")).size());

        row.findViewById(R.id.img_comment).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing OK with empty text only closes the dialog. The single stored comment checked
        // below shows that nothing empty was sent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        row.findViewById(R.id.img_comment).performClick();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) second.findViewById(R.id.edit0)).setText("我也去");
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "评论成功".equals(toast()));
        List<?> comments = (List<?>) post("6").get("comments");
        assertEquals(1, comments.size());
        assertEquals("我也去", ((Map<?, ?>) comments.get(0)).get("content"));
    }

    @Test
    public void detailShowsThePostAndDeletesOnlyOwnPosts() {
        MyReportActivity posts = myPosts();
        // Position 4 is the fifth of my posts.
        list(posts).performItemClick(null, 4, 4);
        NeighbourhoodDetialActivty detail = next(posts, NeighbourhoodDetialActivty.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.detial_content)).getText().toString().equals("谁家有梯子可以借用一下？"));
        assertEquals("张三", ((TextView) detail.findViewById(R.id.detial_name)).getText().toString());
        // On one's own post, head_right deletes it: the detail screen finishes and the row is gone
        // from the table.
        click(detail, R.id.head_right);
        waitFor(detail::isFinishing);
        assertEquals(null, post("2"));

        ((RadioButton) posts.findViewById(1)).setChecked(true);
        waitFor(() -> shown(posts) == 2 && content(posts, 0).equals("求推荐靠谱的开锁师傅。"));
        list(posts).performItemClick(null, 0, 0);
        NeighbourhoodDetialActivty joined = next(posts, NeighbourhoodDetialActivty.class);
        LinearLayout comments = (LinearLayout) joined.findViewById(R.id.detial_comments);
        waitFor(() -> comments.getChildCount() == 1);
        // Each comment line joins the author and the text with a full-width colon.
        assertEquals("张三：物业电话里有。", ((TextView) comments.getChildAt(0)).getText().toString());
        assertEquals("李四", ((TextView) joined.findViewById(R.id.detial_name)).getText().toString());
        click(joined, R.id.head_right);
        // Deleting another user's post is refused with a toast, and the row stays.
        waitFor(() -> "只能删除自己的帖子".equals(toast()));
        assertTrue(post("8") != null);
    }

    /**
     * Writes a 40 x 40 PNG into the cache folder and returns its path, since the picker's result
     * is a list of paths.
     */
    private static String picture(Activity activity, String name) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1E88E5);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void newPostNeedsATypeAndAPhotoThenShowsInMyPosts() throws IOException {
        login("1", "1");
        // The form is built directly after login and does not go through the launcher.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        ListView types = (ListView) report.findViewById(R.id.lv_report_type);
        waitFor(() -> types.getAdapter().getCount() == 3);
        // The type is checked before the photo, so the first empty submit complains about the type
        // and the next one about the photo.
        click(report, R.id.btn_report);
        assertEquals("请选怎发布类型", toast());
        // Position 2 picks the third type, whose id 3 is what the stored post must carry.
        types.performItemClick(null, 2, 0);
        click(report, R.id.btn_report);
        assertEquals("请选怎图片", toast());

        AddPicLayout photos = (AddPicLayout) report.findViewById(R.id.addPicLayout);
        photos.getChildAt(0).performClick();
        Intent pick = shadowOf(report).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is opened with a limit of six photos.
        assertEquals(6, pick.getIntExtra("MAX_COUNT", 0));
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture(report, "a.png"));
        chosen.add(picture(report, "b.png"));
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        // Two picked photos give three children, one more than the photos. From here the first
        // child opens the preview instead of the picker.
        assertEquals(3, photos.getChildCount());

        photos.getChildAt(0).performClick();
        Intent preview = shadowOf(report).getNextStartedActivity();
        assertEquals(0, preview.getIntExtra("current_item", -1));
        // The pager is built from the preview intent, and a click on the first child of its layout
        // changes the selection. Its result code and intent are handed back to the form, which
        // then holds one photo.
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, preview).setup().get();
        ViewGroup pagerRoot = (ViewGroup) ((ViewGroup) pager.findViewById(android.R.id.content)).getChildAt(0);
        pagerRoot.getChildAt(0).performClick();
        shadowOf(report).receiveResult(preview, shadowOf(pager).getResultCode(), shadowOf(pager).getResultIntent());
        assertEquals(2, photos.getChildCount());

        ((EditText) report.findViewById(R.id.add_mien_editText_news)).setText("新的帖子");
        click(report, R.id.btn_report);
        waitFor(report::isFinishing);
        // The new post is the last row of the posts table.
        Map<?, ?> added = (Map<?, ?>) server.table("posts").get(server.table("posts").size() - 1);
        assertEquals("新的帖子", added.get("content"));
        assertEquals("3", added.get("typeid"));
        List<?> pics = (List<?>) added.get("pics");
        assertEquals(1, pics.size());
        // The stored picture path, fetched under UrlApi.ip_pic, must be served, which shows that
        // the file was uploaded.
        HttpURLConnection served = (HttpURLConnection) new URL(UrlApi.ip_pic + pics.get(0)).openConnection();
        assertEquals(200, served.getResponseCode());
        served.disconnect();

        // A freshly built list must show the new post first.
        MyReportActivity posts = Robolectric.buildActivity(MyReportActivity.class).setup().get();
        waitFor(() -> shown(posts) > 0);
        assertEquals("新的帖子", content(posts, 0));
    }
}
