/*
 * Queues effects and then reveals them in turn. addRebound hides each view and parks its spring at
 * 1. play then sends a message chain on a Handler that sets each spring's end value to 0 and shows
 * its view, starting 200 ms after play and then every 100 ms. The list is cleared after the last
 * one.
 */
package com.fenrilio.helper.rebound;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenrilio.helper.rebound.simple.Rebound;
import com.fenrilio.helper.sign.Sign;
import com.fenrilio.helper.sign.SignHelper;

import java.util.ArrayList;
import java.util.List;

@Sign("2aa00861a29b9af2e11bd073b0110ad6")
@SuppressLint("HandlerLeak")
public class ReboundList {
    private Context context;
    private List<Rebound> rebounds = new ArrayList<>();

    public ReboundList(Context context) {
        this.context = context;
    }

    public void addRebound(Rebound rebound) {
        // The view stays hidden until play reaches it, so it doesn't show at its value-1 pose.
        rebound.view.setVisibility(View.INVISIBLE);
        // Starting at 1 means the later setEndValue(0) animates from 1 down to 0. For a top-bottom
        // effect with y = 200, the view slides from 200 px back to 0.
        rebound.spring.setCurrentValue(1);
        rebounds.add(rebound);
    }


    public void play() {
        // Nothing plays unless SignHelper.sign returns true.
        if(SignHelper.sign(context,this)) {
            // 依次播放每个效果，间隔100ms
            new Handler() {

                // The count is fixed when play runs. With an empty list, message 0 makes get(0)
                // throw, and the catch below handles it.
                private int size = rebounds.size();

                @Override
                public void handleMessage(Message msg) {
                    try {
                        Rebound rebound = rebounds.get(msg.what);
                        rebound.setEndValue(0);
                        rebound.view.setVisibility(View.VISIBLE);
                        // With size 3, indexes 0, 1 and 2 run at about 200, 300 and 400 ms. The
                        // clear happens at index 2.
                        if (msg.what < size - 1) {
                            sendEmptyMessageDelayed(msg.what + 1, 100);
                        } else {
                            rebounds.clear();
                        }
                    } catch (Exception e) {
                        // A thrown exception sends no next message, so the chain stops there.
                        e.printStackTrace();
                    }
                }
            }.sendEmptyMessageDelayed(0, 200);
        }
    }

}
