/*
 * Slides a view sideways by mapping its spring's value linearly from 0..1 onto a horizontal offset
 * of 0..x. No click listener is passed, so touches are left alone.
 */
package com.fenrilio.helper.rebound.simple;

import android.annotation.TargetApi;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;

@TargetApi(11)
public class ReboundLeftRight extends Rebound {

    private int x;


    public ReboundLeftRight(View view, Spring spring, final int x) {
        super(view, spring);
        this.x = x;
    }

    @Override
    protected SimpleSpringListener getSimpleSpringListener() {
        return new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                // The mapping is linear. With x = 300, a value of 0.5 gives 150 px, and an
                // overshoot to 1.1 gives 330 px.
                float w = (float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, 0, x);
                view.setTranslationX(w);
            }
        };
    }
}
