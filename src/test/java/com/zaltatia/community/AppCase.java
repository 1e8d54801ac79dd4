/*
 * Gives every test a fresh server on port 18089, seeded from seed.json, plus shared helpers that
 * act as the user and the host. click and toast idle the main looper, and waitFor polls a
 * condition while the looper runs. launch keeps the launcher's controller so that returnToMain and
 * leaveMain can move it through its lifecycle.
 */
package com.zaltatia.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import com.zaltatia.community.activity.MainActivity;
import com.zaltatia.community.app.MyApplication;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stub.CommunityServer;

/**
 * Runs the app under Robolectric against a fresh replacement server on 127.0.0.1 (the surefire
 * argLine sets community.server to it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected CommunityServer server;
    protected ActivityController<MainActivity> mainController;

    @Before
    public void startServer() throws IOException {
        // Starting each test from the seed file keeps one test's changes out of the next.
        server = CommunityServer.start(18089, new File("stubs/server/seed.json"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper, with its clock, until the condition holds; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The ten seconds are real time, because server replies do not follow the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper's clock forward 100 ms and runs the timers and posted
            // work due by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short real pause gives replies time to come in between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }

    /**
     * Runs the main looper for the given time, so that the replies to requests already sent arrive.
     */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The end is fixed in real time here, so the wait lasts about millis even though each
        // round also moves the looper forward.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Waits until the app has logged a reply with this body (MyResponseHandler logs each one).
     */
    protected static void waitForReply(String body) {
        // Matches the whole log message, so body must be the exact reply text.
        waitFor(() -> ShadowLog.getLogsForTag("community").stream().anyMatch(log -> log.msg.equals("result=" + body)));
    }

    /**
     * The launcher's tab fragment under the tag makes its view again, as a pager does when it
     * swipes away from a page and back.
     */
    protected static void remakeView(MainActivity main, String tag) {
        FragmentManager manager = main.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        // commitNow runs each step at once. Detaching destroys the fragment's view, and attaching
        // builds it again while keeping the same fragment.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
    }

    /**
     * The user leaves the launcher, which is destroyed with its tabs.
     */
    protected void leaveMain() {
        // This needs launch to have run first, since mainController is set there.
        mainController.pause().stop().destroy();
    }

    protected static void login(String uid, String community) {
        // Writes the stored uid and community straight into the preferences, skipping the login
        // screen.
        MyApplication.P2PPreferences.setUid(uid);
        MyApplication.P2PPreferences.setADDRESS_DETIAL(community);
    }

    protected MainActivity launch() {
        // setup takes the activity through to resumed and visible, and the controller is kept for
        // the lifecycle helpers.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        return mainController.get();
    }

    /**
     * The launcher goes to the background and comes back, as when another screen opens and closes.
     */
    protected void returnToMain() {
        // The restart path runs onRestart, onStart and onResume, and then idle lets whatever they
        // posted run.
        mainController.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts, as the host would, the activity that from asked for last, after checking its class.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes the next queued started intent, so each call sees a different one and fails when
        // none is left.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building the activity with the intent passes the intent's extras to it.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent);
        return controller.setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        // Idling runs the click's posted work, but not server replies, which need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        // Idling first lets a toast posted by the last action be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
