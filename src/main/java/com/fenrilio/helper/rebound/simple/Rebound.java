package com.fenrilio.helper.rebound.simple;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

public abstract class Rebound {

    public Spring spring;
    public View view;
    public OnClickListener onClickListener;
    /**
     * Set by a press's release and used up by the click it leads to, so that a cancelled press,
     * or a spring that comes to rest at 0 with no touch, clicks nothing.
     */
    private boolean released;

    public Rebound(View view, Spring spring) {
        this(view, spring, null);
    }

    public Rebound(View view, Spring spring, OnClickListener onClickListener) {
        this.view = view;
        this.spring = spring;
        this.onClickListener = onClickListener;
        if (onClickListener != null) {
            // Installed only when a click listener is given. Down presses the spring toward 1, and
            // up or cancel releases it toward 0; only up leads to a click. Returning true consumes
            // every event, so the view's own click handling never runs.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    released = event.getAction() == MotionEvent.ACTION_UP;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            setEndValue(1);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            setEndValue(0);
                            break;
                    }
                    return true;
                }
            });
        }
        // This is called from the base constructor before subclass fields are assigned. The
        // returned listener must read those fields only when it fires, never here.
        spring.addListener(getSimpleSpringListener());
    }

    public void setEndValue(double value) {
        spring.setEndValue(value);
    }

    public void setCurrentValue(double value) {
        spring.setCurrentValue(value);
    }

    protected void onClick() {
        if (onClickListener != null) {
            // Fires only once the spring rests at exactly 0 after a release. Reaching 1 on press
            // never triggers the click.
            if (released && spring.getCurrentValue() == 0.0) {
                released = false;
                onClickListener.onClick(view);
            }
        }
    }

    protected abstract SimpleSpringListener getSimpleSpringListener();

    public interface OnClickListener {
        void onClick(View v);
    }
}
