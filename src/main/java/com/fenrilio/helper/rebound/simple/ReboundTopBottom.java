/*
 * Moves a view up or down by mapping its spring's value linearly from 0..1 onto a vertical offset
 * of 0..y. No click listener is passed, so touches are left alone.
 */
package com.fenrilio.helper.rebound.simple;

import android.annotation.TargetApi;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;

@TargetApi(11)
public class ReboundTopBottom extends Rebound {

    /**
     * The field is public and is read on every update, so changing it alters the offset from the
     * next frame on.
     */
    public int y;

    public ReboundTopBottom(View view, Spring spring, final int y) {
        super(view, spring);
        this.y = y;
    }

    @Override
    protected SimpleSpringListener getSimpleSpringListener() {
        return new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                // With y = 200, a value of 0.25 gives 50 px.
                float h = (float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, 0, y);
                view.setTranslationY(h);
            }
        };
    }
}
