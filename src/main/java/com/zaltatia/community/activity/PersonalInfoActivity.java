/*
 * Shows the user's name, address and phone number from the starting Intent's extras "username",
 * "address" and "mobile". Tapping the name or address row opens the matching edit screen.
 */
package com.zaltatia.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.community.R;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;

/**
 * 个人资料
 */
public class PersonalInfoActivity extends BaseSwipeBackCompatActivity {


    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ly_name)
    LinearLayout lyName;
    @Bind(R.id.tv_detial_address)
    TextView tvDetialAddress;
    @Bind(R.id.ly_detial_address)
    LinearLayout lyDetialAddress;
    @Bind(R.id.tv_phone_num)
    TextView tvPhoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        setTitle("个人资料");

        // A missing extra yields null, which setText shows as empty text.
        tvName.setText(getIntent().getStringExtra("username"));
        tvDetialAddress.setText(getIntent().getStringExtra("address"));
        tvPhoneNum.setText(getIntent().getStringExtra("mobile"));
    }

    @OnClick({R.id.ly_name, R.id.ly_detial_address})
    @Override
    public void onClick(View view) {
        // Each edit screen receives the current value from this activity's own Intent, not from
        // the TextView. Any other view id finishes the activity.
        switch (view.getId()) {
            case R.id.ly_name:
                startActivity((new Intent(cnt, UpdateNameActivity.class)).putExtra("username", getIntent().getStringExtra("username")));
                break;
            case R.id.ly_detial_address:
                startActivity((new Intent(cnt, UpdateAddressActivity.class)).putExtra("address", getIntent().getStringExtra("address")));

                break;
            default:
                finish();
                break;
        }
    }
}
