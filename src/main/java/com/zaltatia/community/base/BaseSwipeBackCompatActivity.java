/*
 * Base activity that puts every screen's layout under a shared title bar and serves as the click
 * listener for that bar's back button. Subclasses call setContentView before setTitle, because the
 * bar's views are looked up there. A subclass that overrides onClick also receives the back
 * button's clicks. It must then close the screen itself for that button, as SettingActivity does.
 */
package com.zaltatia.community.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatia.community.R;

/**
 * Base of the app's screens: every content view sits below a title bar with a back button, the
 * title and an optional right-hand button (head_right). The back button goes to onClick(View),
 * whose default closes the screen.
 */
public class BaseSwipeBackCompatActivity extends FragmentActivity implements View.OnClickListener {
    protected Context cnt;
    protected TextView head_right;
    private TextView head_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cnt is the activity itself, available to subclasses as a Context once super.onCreate has
        // returned.
        cnt = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        // title_bar must have a LinearLayout at its root or this cast throws. The screen's own
        // layout is appended inside that root, below the bar.
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.title_bar, null);
        getLayoutInflater().inflate(layoutResID, root, true);
        super.setContentView(root);
        // These lookups need the root set just above; until they run, head_title is null, which
        // setTitle checks for.
        head_title = (TextView) findViewById(R.id.head_title);
        head_right = (TextView) findViewById(R.id.head_right);
        findViewById(R.id.head_back).setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // A title set before setContentView changes only the window title, because the bar does
        // not exist yet.
        if (head_title != null) {
            head_title.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
