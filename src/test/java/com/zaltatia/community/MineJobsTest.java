/*
 * Covers the avatar change and sharing on the mine tab. The avatar tests walk the chain of intents
 * the app starts: a popup menu item, then a pick or camera intent, then a crop intent. Each is
 * answered with receiveResult, so the activity's result handling runs, and any files the crop
 * would have written are made by the test itself. What the upload stored is read back from the
 * server's users table through avatar(). Sharing is checked through the last request and the app
 * id recorded in WXAPIFactory's static fields.
 */
package com.zaltatia.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zaltatia.community.activity.MainActivity;
import com.zaltatia.community.http.api.UrlApi;
import com.zaltatia.community.wxapi.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The mine tab's avatar and share jobs. The system's camera, album and crop screens are
 * the host's part: the tests deliver their results.
 */
public class MineJobsTest extends AppCase {

    /**
     * Logs in before launch so that the mine tab loads the profile. Waiting for the name shows
     * that the profile reply has arrived before any avatar action starts.
     */
    private MainActivity loggedInMineTab() {
        login("1", "1");
        MainActivity main = launch();
        click(main, R.id.tab_mine);
        waitFor(() -> ((TextView) main.findViewById(R.id.tv_uerr_name)).getText().toString().equals("张三"));
        return main;
    }

    /**
     * Takes the most recent popup from the shadow application and clicks one item in its content
     * view. The assert fails early if the tap before it did not open a menu.
     */
    private static void menuItem(int id) {
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(id).performClick();
    }

    /**
     * Writes a PNG of one solid colour at the given size; the quality argument is ignored for PNG.
     * The different sizes (80 x 80 for the pick, 50 x 30 for the crop) let later checks tell the
     * two pictures apart.
     */
    private static void writePicture(File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFE53935);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Reads the avatar field of the first row of the users table directly from the server side.
     */
    private Object avatar() {
        return ((Map<?, ?>) server.table("users").get(0)).get("avatar");
    }

    /**
     * Picks a picture from the album and crops it to 50 x 30, which starts the upload.
     */
    private static void uploadFromAlbum(MainActivity main) throws IOException {
        click(main, R.id.user_icon);
        menuItem(R.id.btn_pick_photo);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(main.getCacheDir(), "picked.png");
        writePicture(picked, 80, 80);
        // The pick result carries a file URI. The app must answer it by starting a crop on that
        // same URI.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picked), crop.getData());
        // The crop intent names its output file in EXTRA_OUTPUT. The test writes the cropped
        // picture there and then returns success with no data, the way a crop screen that writes
        // to a file does.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        writePicture(cropped, 50, 30);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
    }

    @Test
    public void albumPictureIsCroppedUploadedAndShown() throws IOException {
        MainActivity main = loggedInMineTab();
        uploadFromAlbum(main);
        waitFor(() -> "头像上传成功".equals(toast()));
        // The stored path starts with the prefix and the user id, followed by a varying part, so
        // only the prefix is checked; the value also serves as the failure message.
        assertTrue(String.valueOf(avatar()), String.valueOf(avatar()).startsWith("/avatar/1_"));
        ImageView icon = (ImageView) main.findViewById(R.id.user_icon);
        // The icon must end up showing the 50 x 30 crop, not the 80 x 80 pick, which shows the
        // icon is loaded from the cropped file.
        waitFor(() -> {
            Drawable shown = icon.getDrawable();
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 50
                    && ((BitmapDrawable) shown).getBitmap().getHeight() == 30;
        });
    }

    @Test
    public void leavingBeforeTheProfileOrUploadReplyDropsIt() throws IOException {
        login("1", "1");
        MainActivity main = launch();
        click(main, R.id.tab_mine);
        // Leaving right after opening the tab means the profile reply arrives after main is gone;
        // the settle gives it time to land.
        leaveMain();
        settle(1000);

        // The second round starts an upload and then leaves. The server must still store the
        // avatar, and the settle after gives the late reply time to try any screen update.
        uploadFromAlbum(loggedInMineTab());
        leaveMain();
        waitFor(() -> String.valueOf(avatar()).startsWith("/avatar/1_"));
        settle(500);
    }

    @Test
    public void cancelledPickSendsNothing() {
        MainActivity main = loggedInMineTab();
        click(main, R.id.user_icon);
        menuItem(R.id.btn_pick_photo);
        Intent pick = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick must start no crop, and the avatar keeps its starting value.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("/img/avatar1.png", avatar());
    }

    @Test
    public void cameraPictureTheServerRefusesIsNotShown() {
        MainActivity main = loggedInMineTab();
        click(main, R.id.user_icon);
        menuItem(R.id.btn_take_photo);
        // Without the camera permission, the first tap only starts the permission request. After
        // the permission is granted, a second tap starts the capture.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(main, R.id.user_icon);
        menuItem(R.id.btn_take_photo);
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(main).getNextStartedActivity();
        // The crop must work on the file the camera was told to write; the two are compared by
        // their last path segment.
        assertEquals(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment(), crop.getData().getLastPathSegment());
        // The crop screen wrote nothing, so the upload carries no picture.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        // After the wait, no success toast may show and the avatar must be unchanged, because the
        // crop output was never written.
        settle(1500);
        assertNotEquals("头像上传成功", toast());
        assertEquals("/img/avatar1.png", avatar());
    }

    @Test
    public void shareReachesWechatWithThePageAndScene() throws IOException {
        MainActivity main = loggedInMineTab();
        // After launch the registered app id must be the app's Config.APP_ID.
        assertEquals(Config.APP_ID, WXAPIFactory.registeredAppId);
        String page = UrlApi.ip + "others/share";
        // The share link is built on UrlApi.ip, so it must point at the local test server for the
        // fetch at the end to work.
        assertTrue(page, page.startsWith("http://127.0.0.1:18089/"));

        click(main, R.id.ly_mine_share);
        menuItem(R.id.wechat_friend);
        // A share to a friend sends a request with the session scene and the page link as its
        // text. The toast that follows shows the send could not reach an installed WeChat.
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(page, req.message.mediaObject.text);
        assertEquals("分享失败，请先安装微信", toast());

        click(main, R.id.ly_mine_share);
        menuItem(R.id.wechat_circle);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.lastRequest).scene);

        // The shared link itself must answer with HTML, so a share never points at a missing page.
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().startsWith("text/html"));
        connection.disconnect();
    }

    @Test
    public void wechatRefreshBroadcastRegistersTheApp() {
        MainActivity main = launch();
        // Clearing the recorded id first proves that the registration checked below comes from the
        // broadcast and not from launch.
        WXAPIFactory.registeredAppId = null;
        main.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        waitFor(() -> Config.APP_ID.equals(WXAPIFactory.registeredAppId));
    }
}
