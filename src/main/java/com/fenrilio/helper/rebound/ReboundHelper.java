/*
 * Builds the spring-driven view effects, each bound to a new spring taken from one shared spring
 * system. The shrink and fade builders that take a click listener also take over the view's
 * touches, while the others only animate when their spring is driven.
 */
package com.fenrilio.helper.rebound;

import android.view.View;

import com.facebook.rebound.SpringSystem;
import com.fenrilio.helper.rebound.simple.Rebound;
import com.fenrilio.helper.rebound.simple.ReboundLeftRight;
import com.fenrilio.helper.rebound.simple.ReboundShrink;
import com.fenrilio.helper.rebound.simple.ReboundThin;
import com.fenrilio.helper.rebound.simple.ReboundTopBottom;

/**
 * 功能：效果助手
 */
public class ReboundHelper {

    /**
     * Every spring these builders create comes from this one static system, so all effects share
     * it.
     */
    public static final SpringSystem springSystem = SpringSystem.create();

    //图片缩小效果
    public static Rebound reboundShrink(View view, float chromatism, Rebound.OnClickListener onClickListener) {
        // Here chromatism is the fraction of size removed at spring value 1, for example 0.1 gives
        // scale 0.9 while pressed.
        return new ReboundShrink(view, springSystem.createSpring(), chromatism, onClickListener);
    }

    //图片不透明度效果
    public static Rebound reboundThin(View view, float chromatism, Rebound.OnClickListener onClickListener) {
        return new ReboundThin(view, springSystem.createSpring(), chromatism, onClickListener);
    }

    //图片缩小效果
    public static Rebound reboundShrink(View view, float chromatism) {
        return new ReboundShrink(view, springSystem.createSpring(), chromatism);
    }

    //图片不透明度效果
    public static Rebound reboundThin(View view, float chromatism) {
        return new ReboundThin(view, springSystem.createSpring(), chromatism);
    }

    //移动view从上至下
    public static Rebound reboundTopBottom(View view, int y) {
        // Here y is the vertical offset at spring value 1, and value 0 puts the view back at its
        // laid-out spot.
        return new ReboundTopBottom(view, springSystem.createSpring(), y);
    }

    //移动view从左至右
    public static Rebound reboundLeftRight(View view, int x) {
        return new ReboundLeftRight(view, springSystem.createSpring(), x);
    }
}
