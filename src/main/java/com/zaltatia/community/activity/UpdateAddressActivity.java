/*
 * Edits the user's address. onCreate prefills the text field from the "address" extra, onClick
 * rejects blank input with a toast, and editAddress sends the trimmed text together with the
 * stored uid. A reply whose message is "1" shows a success toast and finishes the screen; any
 * other reply leaves it open.
 */
package com.zaltatia.community.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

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

public class UpdateAddressActivity extends BaseSwipeBackCompatActivity {

    @Bind(R.id.ed_update_name)
    EditText edUpdateName;
    @Bind(R.id.btn_update_name)
    Button btnUpdateName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_name);
        ButterKnife.bind(this);
        setTitle("地址详情");
        edUpdateName.setText(getIntent().getStringExtra("address"));
    }


    @OnClick(R.id.btn_update_name)
    public void onClick() {
        // Trimming first means input made only of spaces counts as blank and is rejected before
        // any request is made.
        if (edUpdateName.getText().toString().trim().equals("")) {
            GetToast.useString(cnt, "请填写地址");
        } else {
            editAddress();
        }
    }

    private void editAddress() {
        MyResponseHandler myResponseHandler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObjectEx = new JSONObjectEx(responseString);
                    if (jsonObjectEx.optString("message").equals("1")) {
                        GetToast.useString(cnt, "修改成功");
                        // The screen finishes only on success, so after a failed edit the user can
                        // correct the text and resubmit.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The text is trimmed again here, so the value sent matches what onClick validated.
        ServerData.editaddress(myResponseHandler, MyApplication.P2PPreferences.getUid(), edUpdateName.getText().toString().trim());
    }
}
