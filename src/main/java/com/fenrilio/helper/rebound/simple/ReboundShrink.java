/*
 * Shrinks a view as its spring rises toward 1 and restores it as the spring returns to 0. With a
 * listener, a press drives the spring up, a release drives it down, and the click fires once it
 * rests at 0.
 */
package com.fenrilio.helper.rebound.simple;

import android.annotation.TargetApi;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * 功能：图片缩小功能
 */
@TargetApi(11)
public class ReboundShrink extends Rebound {

    /**
     * This is the share of scale lost at value 1, so 0 gives no visible change.
     */
    private float chromatism;

    public ReboundShrink(View view, Spring spring, float chromatism) {
        this(view, spring, chromatism, null);
    }

    /**
     * A non-null listener makes the base class take over the view's touches.
     */
    public ReboundShrink(View view, Spring spring, float chromatism, OnClickListener onClickListener) {
        super(view, spring, onClickListener);
        this.chromatism = chromatism;
    }


    protected SimpleSpringListener getSimpleSpringListener() {
        return new SimpleSpringListener() {
            private float value;
            private float scale;

            @Override
            public void onSpringUpdate(Spring spring) {
                // currentValue是从“0”到“1”响应速度； 改变相应的图片大小
                value = (float) spring.getCurrentValue();
                // With chromatism 0.2, value 1 gives 0.8 and value 0 gives 1. An overshoot past 1
                // shrinks the view slightly further.
                scale = 1 - value * chromatism;
                view.setScaleX(scale);
                // Both axes get the same factor, so the view keeps its proportions.
                view.setScaleY(scale);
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
