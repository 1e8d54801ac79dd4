/*
 * Registration screen: the user enters a phone number, asks the server for a verification code,
 * then fills in the code, password, name and address and submits. onClick sends the two button ids
 * to getSmsRegister and getRegister. Each of these sends one request through ServerData and
 * handles the reply in an anonymous MyResponseHandler. A successful code request starts a
 * 60-second CountDownTimer that disables the code button and shows the seconds left, and onDestroy
 * cancels it. ButterKnife.bind in onCreate must fill the fields before any handler reads them.
 */
package com.zaltatia.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.community.R;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.json.JSONObjectEx;
import com.zaltatia.community.utils.AppTool;
import com.zaltatia.community.utils.GetToast;

import org.apache.http.Header;
import org.json.JSONException;

public class RegisterActivity extends BaseSwipeBackCompatActivity implements View.OnClickListener {

    @Bind(R.id.register_user_phone)
    EditText registerUserPhone;
    @Bind(R.id.register_yanzheng_pass)
    EditText registerYanzhengPass;
    @Bind(R.id.get_register_sms_btn)
    Button getRegisterSmsBtn;
    @Bind(R.id.register_user_pass)
    EditText registerUserPass;
    @Bind(R.id.register_user_name)
    EditText registerUserName;
    @Bind(R.id.register_user_detial_address)
    EditText registerUserDetialAddress;
    @Bind(R.id.register_user_btn)
    Button registerUserBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because bind looks the fields up in
        // the layout that was just set.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();

    }


    private void initView() {
        setTitle("注册");
    }

    @OnClick({R.id.register_user_btn, R.id.get_register_sms_btn})
    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so any other view wired to this listener falls to default and
        // closes the screen.
        switch (v.getId()) {
            case R.id.register_user_btn:
                if (isCommit()) {
                    getRegister();
                }
                break;
            case R.id.get_register_sms_btn:
                // The code request goes out only when AppTool.isPhoneNum accepts the phone field;
                // otherwise nothing is sent from here.
                if (AppTool.isPhoneNum(registerUserPhone)) {
                    getSmsRegister();
                }
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getSmsRegister() {
        MyResponseHandler myResponseHandler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    // Only a message of "1" counts as sent and starts the countdown; every other
                    // value shows the already-registered toast and leaves the button enabled.
                    if (jsonObject.optString("message").equals("1")) {
                        GetToast.useString(cnt, "发送验证码成功");
                        timer.start();
                    } else {
                        GetToast.useString(cnt, "您已注册");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The phone is trimmed before sending, so surrounding spaces never reach the server.
        ServerData.re_sms(myResponseHandler, registerUserPhone.getText().toString().trim());
    }

    /**
     * 获取注册
     */
    private void getRegister() {
        MyResponseHandler myResponseHandler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    // opt returns the raw JSON value, so equals("1") matches only the string "1",
                    // not a number 1.
                    // On "1" the user moves to LoginActivity and this screen closes; any other
                    // reply shows nothing.
                    if (jsonObject.opt("message").equals("1")) {
                        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Argument order is phone, password, name, address, then the verification code. Every
        // value is trimmed, although isCommit checked the untrimmed text.
        ServerData.getregister(myResponseHandler, registerUserPhone.getText().toString().trim(), registerUserPass.getText().toString().trim(),
                registerUserName.getText().toString().trim(), registerUserDetialAddress.getText().toString().trim(),
                registerYanzhengPass.getText().toString().trim());
    }

    /**
     * Checks the fields top to bottom and stops at the first empty one with a toast naming it, so
     * one tap shows at most one message. Returns true only when all five fields are non-empty. A
     * field holding only spaces passes, because the text is not trimmed here: " " is not empty.
     */
    private boolean isCommit() {
        if (TextUtils.isEmpty(registerUserPhone.getText().toString())) {
            GetToast.useString(cnt, "请填写手机号");
        } else if (TextUtils.isEmpty(registerYanzhengPass.getText().toString())) {
            GetToast.useString(cnt, "请填写验证码");
        } else if (TextUtils.isEmpty(registerUserPass.getText().toString())) {
            GetToast.useString(cnt, "请填写密码");
        } else if (TextUtils.isEmpty(registerUserName.getText().toString())) {
            GetToast.useString(cnt, "请填写称呼");
        } else if (TextUtils.isEmpty(registerUserDetialAddress.getText().toString())) {
            GetToast.useString(cnt, "请填写地址");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. The label is the remaining millis divided by 1000
     * using integer division, so 45300 ms left shows "45s".
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            getRegisterSmsBtn.setText(millisUntilFinished / 1000 + "s");
            // Disabling on every tick keeps the button off for the whole countdown, so no second
            // code request can start until onFinish.
            getRegisterSmsBtn.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and replaces the seconds with a retry label, so the user can
            // ask for a new code.
            getRegisterSmsBtn.setEnabled(true);
            getRegisterSmsBtn.setText("重新获取");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would hold this screen and keep updating its dead button.
        timer.cancel();
    }
}
