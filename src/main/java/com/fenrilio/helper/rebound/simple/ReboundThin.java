/*
 * Fades a view as its spring rises toward 1 and restores full opacity as it returns to 0. With a
 * listener, press and release drive the spring, and the click fires once it rests at 0.
 */
package com.fenrilio.helper.rebound.simple;

import android.annotation.TargetApi;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * 功能：图片透明度变化功能
 */
@TargetApi(11)
public class ReboundThin extends Rebound {

    /**
     * This is the share of opacity lost at value 1.
     */
    private float chromatism;

    public ReboundThin(View view, Spring spring, float chromatism) {
        this(view, spring, chromatism, null);
    }

    public ReboundThin(View view, Spring spring, float chromatism, OnClickListener onClickListener) {
        // A non-null listener makes the base class take over the view's touches.
        super(view, spring, onClickListener);
        this.chromatism = chromatism;
    }

    protected SimpleSpringListener getSimpleSpringListener() {
        return new SimpleSpringListener() {
            private float value;
            private float scale;

            @Override
            public void onSpringUpdate(Spring spring) {
                // currentValue是从“0”到“1”响应速度； 根据状态修改透明图
                value = (float) spring.getCurrentValue();
                // With chromatism 0.5, value 1 gives alpha 0.5 and value 0 gives alpha 1.
                scale = 1 - value * chromatism;
                // Only the opacity changes, so the view keeps its size and place while it fades.
                view.setAlpha(scale);
            }

            /**
             * 弹簧静止时触发点击
             */
            public void onSpringAtRest(Spring spring) {
                // Called whenever the spring comes to rest. The base onClick passes it on only after
                // a release, when the value is 0.
                onClick();
            }
        };
    }

}
