/*
 * Settings screen whose clicks all end in finish(): the logout button first empties the saved
 * credentials and shows a toast, and any other click, including the inherited back button, only
 * closes the screen.
 */
package com.zaltatia.community.activity;

import android.os.Bundle;
import android.view.View;

import com.zaltatia.community.R;
import com.zaltatia.community.app.MyApplication;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;
import com.zaltatia.community.utils.GetToast;

/**
 * Settings: logging out forgets the stored uid and password.
 */
public class SettingActivity extends BaseSwipeBackCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle("设置");
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This override replaces the base class's onClick, so the title bar's back button also
        // lands here and falls through to finish().
        if (v.getId() == R.id.btn_logout) {
            // These are the same empty values the getters return for a missing key, so after
            // logout the app reads as if no one had ever logged in.
            MyApplication.P2PPreferences.setUid("");
            MyApplication.P2PPreferences.setPassword("");
            GetToast.useString(cnt, "已退出登录");
        }
        finish();
    }
}
