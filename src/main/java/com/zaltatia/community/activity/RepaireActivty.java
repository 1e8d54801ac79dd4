/*
 * Repair request screen. On create it loads the community's phone number from the server, shows
 * it, and keeps it in call_phone for the call row. The time row opens a dialog whose positive
 * button stores the typed text in edit_time. The submit button sends the name, phone, problem and
 * that time, together with the user id and community id, but only once edit_time is non-empty.
 * Both requests read the community id from the intent extra "coummunity_id", so the launching
 * screen must supply it under that exact key.
 */
package com.zaltatia.community.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.library.MDDialog;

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
 * 申请维修
 */
public class RepaireActivty extends BaseSwipeBackCompatActivity {

    @Bind(R.id.repaire_name)
    EditText repaireName;
    @Bind(R.id.repaire_phone)
    EditText repairePhone;
    @Bind(R.id.repaire_time)
    LinearLayout repaireTime;
    @Bind(R.id.repaire_question)
    EditText repaireQuestion;
    @Bind(R.id.btn_repaire)
    Button btnRepaire;
    @Bind(R.id.register_user_btn)
    TextView registerUserBtn;
    @Bind(R.id.ly_repaire_tel)
    LinearLayout lyRepaireTel;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    /**
     * Starts empty so submit is refused until the dialog has stored a time; the empty string is
     * the not-set marker checked in onClick.
     */
    String edit_time = "";
    /**
     * Filled from the commtell field of the server reply and read when the phone row is tapped.
     */
    String call_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_repaire);
        ButterKnife.bind(this);
        initView();
        // The phone lookup starts after the views are bound, because its handler writes into
        // registerUserBtn.
        getcommtell();

    }

    private void initView() {
        setTitle("申请报修");

    }

    @OnClick({R.id.repaire_time, R.id.btn_repaire, R.id.ly_repaire_tel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repaire_time:
                settime();
                break;
            case R.id.btn_repaire:
                // Only edit_time is checked here; the name, phone and problem fields are sent as
                // they are.
                if (edit_time.equals("")) {
                    GetToast.useString(cnt, "请填写准确时间");
                } else {
                    addmend();
                }
                break;
            case R.id.ly_repaire_tel:
                // Without CALL_PHONE, this tap only asks for the permission (on API 23 and up) and
                // then breaks out. The call itself is not placed on this tap; a later tap after
                // the permission is granted places it.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                    }
                    break;
                }
                // ACTION_CALL dials at once instead of opening the dialer, which is why the
                // permission check above is needed.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + call_phone)));
                break;
            default:
                finish();
                break;
        }
    }

    private void getcommtell() {
        MyResponseHandler myResponseHandler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    // The same text is stored for dialling and shown in registerUserBtn, so the
                    // label and the dialled number match.
                    call_phone = jsonObject.optString("commtell");
                    registerUserBtn.setText(call_phone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        ServerData.commtell(myResponseHandler, getIntent().getStringExtra("coummunity_id"));
    }

    /**
     * 申请报修
     */
    private void addmend() {
        MyResponseHandler myResponseHandler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    // Only a message of "1" counts as success, and the screen then closes; any
                    // other reply leaves the form as it is with no message.
                    if (jsonObject.optString("message").equals("1")) {
                        GetToast.useString(cnt, "提交成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Argument order is user id, community id, name, phone, problem text, then the time; the
        // text fields are trimmed.
        ServerData.addmend(myResponseHandler, MyApplication.P2PPreferences.getUid(), getIntent().getStringExtra("coummunity_id"), repaireName.getText().toString().trim(),
                repairePhone.getText().toString().trim(), repaireQuestion.getText().toString().trim(), edit_time);
    }


    /**
     * 填写时间
     */
    private void settime() {
        // The dialog body is inflated from content_dialog; the operator only sets a hint on its
        // edit0 field.
        new MDDialog.Builder(cnt)
                .setContentView(R.layout.content_dialog)
                .setContentViewOperator(new MDDialog.ContentViewOperator() {
                    @Override
                    public void operate(View contentView) {
                        ((EditText) contentView.findViewById(R.id.edit0)).setHint("请填写精确时间如年月日");
                    }
                })
                .setTitle("添加时间")
                .setPositiveButtonMultiListener(new MDDialog.OnMultiClickListener() {
                    @Override
                    public void onClick(View clickedView, View contentView) {
                        // Each confirm overwrites edit_time with the trimmed text, so an entry of
                        // only spaces becomes empty and submit is refused again.
                        EditText et = (EditText) contentView.findViewById(R.id.edit0);
                        edit_time = et.getText().toString().trim();
                    }
                })
                .setWidthMaxDp(600)
                .setShowButtons(true)
                .create()
                .show();
    }
}
