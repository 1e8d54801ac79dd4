/*
 * Changes the logged-in user's password. onClick runs isCommit to validate the three fields, then
 * resetPassword sends the uid and the new and old passwords to the server. On a reply whose
 * message is "1" it shows a toast, stores the new password, opens LoginActivity with type "1" and
 * then clears the stored password. Validation stops at the first rule that fails and shows one
 * toast for it.
 */
package com.zaltatia.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.community.R;
import com.zaltatia.community.app.MyApplication;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.json.JSONObjectEx;
import com.zaltatia.community.utils.GetToast;

import org.apache.http.Header;
import org.json.JSONException;

public class UpdatePassActivity extends BaseSwipeBackCompatActivity {

    @Bind(R.id.update_old_pass)
    EditText updateOldPass;
    @Bind(R.id.update_new_pass)
    EditText updateNewPass;
    @Bind(R.id.update_new_pass_agin)
    EditText updateNewPassAgin;
    @Bind(R.id.btn_update_pass)
    Button btnUpdatePass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pass);
        ButterKnife.bind(this);
        setTitle("修改密码");
    }


    @OnClick(R.id.btn_update_pass)
    public void onClick() {
        if (isCommit()) {
            // The arguments go in old-then-new order here; resetPassword passes them to
            // ServerData.resetpassword in new-then-old order.
            resetPassword(updateOldPass.getText().toString().trim(), updateNewPass.getText().toString().trim());
        }
    }

    private void resetPassword(String oldpass, String newpass) {
        MyResponseHandler myResponseHandler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObjectEx = new JSONObjectEx(responseString);
                    if (jsonObjectEx.optString("message").equals("1")) {
                        Toast.makeText(cnt, "修改成功", Toast.LENGTH_SHORT).show();
                        // Stores the confirmation field, which isCommit already required to equal
                        // the new password. The stored value is cleared again right after
                        // LoginActivity is started.
                        MyApplication.P2PPreferences.setPassword(updateNewPassAgin.getText().toString().trim());
                        startActivity(new Intent(cnt, LoginActivity.class).putExtra("type", "1"));
                        MyApplication.P2PPreferences.setPassword("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ServerData.resetpassword(myResponseHandler, MyApplication.P2PPreferences.getUid(), newpass, oldpass);
    }

    /**
     * Returns true only when every check passes, in this order: old password present, new password
     * present, new password 6 to 16 characters long, confirmation present, confirmation equal to
     * the new password, and new password different from the old one. Each failed check shows its
     * own toast and returns false.
     */
    private boolean isCommit() {
        if (TextUtils.isEmpty(updateOldPass.getText().toString().trim())) {
            GetToast.useString(this, "请填写旧密码");
            return false;
        } else if (TextUtils.isEmpty(updateNewPass.getText().toString().trim())) {
            GetToast.useString(this, "请填写新密码");
            return false;
        } else if (updateNewPass.getText().toString().trim().length() < 6 | updateNewPass.getText().toString().trim().length() > 16) {
            GetToast.useString(cnt, "请输入6到16位密码");
            return false;
        } else if (TextUtils.isEmpty(updateNewPassAgin.getText().toString().trim())) {
            GetToast.useString(this, "请再次填写新密码");
            return false;
        } else if (!updateNewPass.getText().toString().trim().equals(updateNewPassAgin.getText().toString().trim())) {
            GetToast.useString(cnt, "两次密码填写不一致");
            return false;
        } else if (updateOldPass.getText().toString().trim().equals(updateNewPass.getText().toString().trim())) {
            GetToast.useString(cnt, "输入的密码不能和原密码相同");
            return false;
        }
        return true;
    }
}
