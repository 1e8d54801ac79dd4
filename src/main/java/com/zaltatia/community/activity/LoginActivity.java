/*
 * Checks that both fields are filled, then sends the mobile and password through
 * ServerData.getLogin. A reply with message "1" stores the returned uid and the typed password in
 * MyApplication.P2PPreferences and closes the screen; any other reply shows an error toast. The
 * activity is the click listener for both controls and passes any other id to the base class.
 */
package com.zaltatia.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zaltatia.community.R;
import com.zaltatia.community.app.MyApplication;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.json.JSONObjectEx;
import com.zaltatia.community.utils.GetToast;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * Logs in by mobile and password; on success the uid and password are stored and the screen
 * closes. It links to RegisterActivity.
 */
public class LoginActivity extends BaseSwipeBackCompatActivity {
    private EditText edMobile;
    private EditText edPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("登录");
        edMobile = (EditText) findViewById(R.id.ed_login_mobile);
        edPass = (EditText) findViewById(R.id.ed_login_pass);
        // Passing this relies on the base class implementing View.OnClickListener, since onClick
        // here is an override.
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_to_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Both fields are trimmed before the empty check, so a field of only spaces counts
                // as empty. The mobile is checked first, so when both are empty only the mobile
                // hint appears.
                if (TextUtils.isEmpty(edMobile.getText().toString().trim())) {
                    GetToast.useString(cnt, "请填写手机号");
                } else if (TextUtils.isEmpty(edPass.getText().toString().trim())) {
                    GetToast.useString(cnt, "请填写密码");
                } else {
                    // The same trimmed values are sent, so surrounding spaces never reach the
                    // server.
                    login(edMobile.getText().toString().trim(), edPass.getText().toString().trim());
                }
                break;
            case R.id.tv_to_register:
                startActivity(new Intent(cnt, RegisterActivity.class));
                break;
            default:
                // Ids not handled here fall through to the base class's handling.
                super.onClick(v);
                break;
        }
    }

    /**
     * password is final because the anonymous handler captures it and stores it after a successful
     * reply; the stored uid, by contrast, comes from the reply itself.
     */
    private void login(String mobile, final String password) {
        MyResponseHandler handler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    if (jsonObject.optString("message").equals("1")) {
                        MyApplication.P2PPreferences.setUid(jsonObject.optString("uid"));
                        MyApplication.P2PPreferences.setPassword(password);
                        GetToast.useString(cnt, "登录成功");
                        finish();
                    } else {
                        GetToast.useString(cnt, "手机号或密码错误");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ServerData.getLogin(handler, mobile, password);
    }
}
