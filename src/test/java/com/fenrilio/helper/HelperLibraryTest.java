/*
 * Checks the rebound helpers and the cart badge under Robolectric. Each helper ties a view
 * property to a spring, so the tests push springs to their end values. They then poll through
 * waitFor, which runs the main looper, until the properties settle at values worked out from the
 * arguments.
 */
package com.fenrilio.helper;

import static com.zaltatia.community.AppCase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.fenrilio.helper.rebound.ReboundHelper;
import com.fenrilio.helper.rebound.simple.Rebound;
import com.fenrilio.helper.view.ShopCarCount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The helper library: rebound effects and ShopCarCount.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperLibraryTest {

    /**
     * Spring frames produce floats, so values are compared within 0.001 instead of exactly.
     */
    private static boolean near(float actual, float expected) {
        return Math.abs(actual - expected) < 0.001f;
    }

    @Test
    public void effectsFollowTheirSprings() {
        View shrink = new View(RuntimeEnvironment.getApplication());
        View thin = new View(RuntimeEnvironment.getApplication());
        View down = new View(RuntimeEnvironment.getApplication());
        View right = new View(RuntimeEnvironment.getApplication());
        // Shrink by 0.2 at end value 1 gives scale 1 - 0.2 = 0.8, and thin by 0.3 gives alpha 0.7.
        // The two translations reach their full distances, 300 and 200.
        ReboundHelper.reboundShrink(shrink, 0.2f).setEndValue(1);
        ReboundHelper.reboundThin(thin, 0.3f).setEndValue(1);
        ReboundHelper.reboundTopBottom(down, 300).setEndValue(1);
        ReboundHelper.reboundLeftRight(right, 200).setEndValue(1);
        waitFor(() -> near(shrink.getScaleX(), 0.8f) && near(thin.getAlpha(), 0.7f)
                && near(down.getTranslationY(), 300) && near(right.getTranslationX(), 200));
        assertEquals(0.8f, shrink.getScaleY(), 0.001f);
        // Thin changes alpha only, so its scale must stay exactly 1.
        assertEquals(1f, thin.getScaleX(), 0f);
    }

    @Test
    public void pressedViewClicksOnlyOnceReleasedAndAtRest() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A one-element array works as a counter that the lambda is able to change.
        int[] clicks = {0};
        Rebound rebound = ReboundHelper.reboundShrink(view, 0.1f, v -> clicks[0]++);
        // Pressing drives the spring to its pressed end, scale 1 - 0.1 = 0.9, and must not click
        // yet.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> rebound.spring.isAtRest() && near(view.getScaleX(), 0.9f));
        assertEquals(0, clicks[0]);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Releasing runs the spring back to scale 1, and the click comes once the spring gets
        // there.
        waitFor(() -> clicks[0] == 1);
        assertEquals(1f, view.getScaleX(), 0.001f);

        // A cancelled press, and a spring parked at 1 that runs back to 0 (as ReboundList plays
        // an entrance) click nothing.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> rebound.spring.isAtRest() && near(view.getScaleX(), 0.9f));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        waitFor(() -> rebound.spring.isAtRest() && near(view.getScaleX(), 1f));
        assertEquals(1, clicks[0]);
        // Parking at 1 (scale 0.9) and running to 0 ends at scale 1, just as a release does. This
        // was never a press, though, so the count stays at 1.
        rebound.setCurrentValue(1);
        rebound.setEndValue(0);
        waitFor(() -> rebound.spring.isAtRest() && near(view.getScaleX(), 1f));
        assertEquals(1, clicks[0]);
    }

    @Test
    public void badgeShowsTheSentCountWhileAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShopCarCount badge = new ShopCarCount(activity, null);
        // The badge starts invisible even before it is attached.
        assertEquals(View.INVISIBLE, badge.getVisibility());
        activity.setContentView(badge);
        ShopCarCount.SendCount(activity, 3);
        // Idling the main looper delivers what SendCount sent before the checks run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        ShopCarCount.SendCount(activity, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, badge.getVisibility());

        // Once the badge is off the screen, a new count no longer reaches it, so its text stays at
        // the 0 it was last sent.
        activity.setContentView(new View(activity));
        ShopCarCount.SendCount(activity, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", badge.getText().toString());
    }
}
