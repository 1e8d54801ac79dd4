/*
 * Lets a user pick a payment category, enter an account number and an amount, and pay through one
 * of two channels. onCreate binds the views and measures the screen width through initTitle, then
 * requests the category list. The response handler fills findTypeBeanList, draws one equal-width
 * tab per category and selects the first. Tabs share class_id, the name label and the number hint
 * with their click handler. The two checkboxes set Type, which the pay button reads to choose
 * between PayActivity.getprepay_id and the inherited pay method.
 */
package com.zaltatia.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaltatia.community.R;
import com.zaltatia.community.alipay.AlipayActivity;
import com.zaltatia.community.alipay.PayResult;
import com.zaltatia.community.app.MyApplication;
import com.zaltatia.community.bean.FindTypeBean;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.json.JSONObjectEx;
import com.zaltatia.community.utils.GetToast;
import com.zaltatia.community.wxapi.PayActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 综合缴费页面
 */
public class PayMentActivity extends AlipayActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.payment_name)
    TextView paymentName;
    @Bind(R.id.ed_payment_num)
    EditText edPaymentNum;
    @Bind(R.id.ed_payment_money)
    EditText edPaymentMoney;
    @Bind(R.id.ch_order_wechat)
    CheckBox chOrderWechat;
    @Bind(R.id.ly_order_wechat)
    LinearLayout lyOrderWechat;
    @Bind(R.id.ch_order_alipay)
    CheckBox chOrderAlipay;
    @Bind(R.id.ly_order_alipay)
    LinearLayout lyOrderAlipay;
    @Bind(R.id.btn_pay)
    Button btnPay;
    /**
     * Categories in server order. An entry's index equals its tab's view id and its indicator's
     * index in line, and the tab click handler relies on that match.
     */
    List<FindTypeBean> findTypeBeanList = new ArrayList<FindTypeBean>();
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout title_linear;   //放类型
    private int width;
    private PayActivity payactivity;
    /**
     * Selected category id. It stays empty until the list loads with at least one entry, and it is
     * joined into every order string.
     */
    private String class_id = "";
    /**
     * Indicator images of the tabs, kept in the same order as findTypeBeanList.
     */
    private List<View> line = new ArrayList<View>();
    /**
     * Selected channel: "1" for the chOrderWechat path, "2" for the chOrderAlipay path. It starts
     * at "1", so that path is used before either box is touched.
     */
    private String Type = "1";

    //支付宝
    @Override
    protected void onPaySuccess(PayResult payResult) {
        // The result from the inherited checkout is only logged. No screen state changes on
        // success, or on failure below.
        Log.d("alipay", "onPaySuccess");
    }

    //支付宝
    @Override
    protected void onPayFail(PayResult payResult) {
        Log.d("alipay", "payResult");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_ment);
        ButterKnife.bind(this);
        setTitle("综合缴费");
        initTitle();
        getPaymentlist();

        chOrderWechat.setOnCheckedChangeListener(this);
        chOrderAlipay.setOnCheckedChangeListener(this);

        payactivity = new PayActivity(this);
        //支付
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches require a non-blank amount; the account number is not checked
                // here.
                if (Type.equals("1")) {
                    if (edPaymentMoney.getText().toString().trim().equals("")) {
                        GetToast.useString(cnt, "请输入金额");
                    } else {
                        String result;
                        try {
                            // Encodes the account number as UTF-8, then restores ':' and '/' and
                            // turns '+' into '%20'. For example, "a b/1" becomes "a%20b/1" instead
                            // of "a+b%2F1".
                            result = URLEncoder.encode(edPaymentNum.getText().toString().trim(), "UTF-8").replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("\\+", "%20");
                            // The raw number goes as the first argument, and the encoded number
                            // ends the attach string. For random digits 4071, user id 1024 and
                            // class_id 7, that string is "4071_1024_7_a%20b/1".
                            payactivity.getprepay_id(edPaymentNum.getText().toString().trim(),
                                    getCharAndNumr(8) + "_" + MyApplication.P2PPreferences.getUid() + "_" + class_id + "_" + result
                                    , edPaymentMoney.getText().toString().trim());
                            // getCharAndNumr is called again here, so the logged digits are a
                            // fresh draw, not the ones that were sent.
                            Log.d("xzw", getCharAndNumr(8) + "_" + MyApplication.P2PPreferences.getUid() + "_" + class_id + "_" + result);
                        } catch (UnsupportedEncodingException e) {
                            // Every Java platform must support UTF-8, so this catch is not
                            // expected to run.
                            e.printStackTrace();
                        }
                    }
                } else if (Type.equals("2")) {
                    if (edPaymentMoney.getText().toString().trim().equals("")) {
                        GetToast.useString(cnt, "请输入金额");
                    } else {
                        // Unlike the other branch, this order string has no account number. The
                        // number is passed as a separate argument, together with the fixed subject
                        // "充值".
                        pay(getCharAndNumr(8) + "_" + MyApplication.P2PPreferences.getUid() + "_" + class_id, "充值", edPaymentNum.getText().toString().trim(), edPaymentMoney.getText().toString().trim());
                    }
                }

            }
        });

        // The header's right button opens the payment record list.
        head_right.setText("缴费记录");
        head_right.setVisibility(View.VISIBLE);
        head_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(cnt, PaymentListActivty.class));
            }
        });
    }

    //自适应设置类型列表
    private void initTitle() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Full display width in pixels, later divided evenly among the category tabs.
        width = wm.getDefaultDisplay().getWidth();
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.cultrue_ernews_scrlllView);
        title_linear = (LinearLayout) findViewById(R.id.cultrue_title_linear);
    }


    /**
     * Appends str_num random digits and prints them parsed as an int, so leading zeros drop:
     * "0042" prints 42. Nothing is returned.
     */
    private void getRoundom(int str_num) {
        StringBuilder str = new StringBuilder();//定义变长字符串
        Random random = new Random();
        //随机生成数字，并添加到字符串
        for (int i = 0; i < str_num; i++) {
            str.append(random.nextInt(10));
        }
        //将字符串转换为数字并输出
        int num = Integer.parseInt(str.toString());
        System.out.println(num);
    }

    /**
     * Runs length rounds and appends one random digit only when a coin flip is 1, so the result
     * has between zero and length digits. With 8 it averages four digits, and it can be empty,
     * giving an order string that starts with "_".
     */
    public String getCharAndNumr(int length) {
        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            int intval = random.nextInt(2);//0表示跳过，其他表示数字
            if (intval % 2 != 0) {   //只输出数字
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    // 获取分类
    private void getPaymentlist() {
        MyResponseHandler handler = new MyResponseHandler(cnt, false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    // Only a message of "1" counts as success. Any other value leaves the tab
                    // strip empty and class_id blank.
                    if (jsonObject.optString("message").equals("1")) {
                        JSONArray findtypebeanArray = jsonObject.optJSONArray("payment");
                        for (int i = 0; i < findtypebeanArray.length(); i++) {
                            JSONObject object = findtypebeanArray.optJSONObject(i);
                            FindTypeBean findtypebean = new FindTypeBean();
                            findtypebean.id = object.optString("id");
                            findtypebean.title = object.optString("title");
                            findTypeBeanList.add(findtypebean);
                        }

                        // Walks the whole list, so tab i, its view id i and line index i all refer
                        // to findTypeBeanList entry i.
                        for (int i = 0; i < findTypeBeanList.size(); i++) {
                            RelativeLayout title = (RelativeLayout) RelativeLayout.inflate(cnt, R.layout.activity_title, null);
                            TextView title_textView = (TextView) title.findViewById(R.id.title_textView);
                            ImageView title_View = (ImageView) title.findViewById(R.id.title_View);
                            title_textView.setText(findTypeBeanList.get(i).title);
                            title_linear.addView(title);
                            // The first category is preselected so that the label, the hint and
                            // class_id are set before any tab is tapped.
                            if (i == 0) {
                                title_View.setVisibility(View.VISIBLE);
                                class_id = findTypeBeanList.get(i).id;
                                paymentName.setText(findTypeBeanList.get(i).title);
                                edPaymentNum.setHint("请输入" + findTypeBeanList.get(i).title + "号码");
                            }
                            title.setId(i);
                            // The tab, inflated without a parent, gets layout params only from
                            // addView, so this must follow it. For example, a 1080-pixel screen
                            // with three categories gives each tab 360 pixels.
                            ViewGroup.LayoutParams params = title.getLayoutParams();
                            params.width = width / findTypeBeanList.size();
                            line.add(title_View);
                            title.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Compares the tapped tab's id with each index. Every other
                                    // indicator is hidden, and the matching one shows and copies
                                    // its category into class_id, the label and the hint.
                                    for (int j = 0; j < line.size(); j++) {
                                        if (v.getId() != j) {
                                            line.get(j).setVisibility(View.INVISIBLE);
                                        } else {
                                            class_id = findTypeBeanList.get(j).id;
                                            line.get(j).setVisibility(View.VISIBLE);
                                            paymentName.setText(findTypeBeanList.get(j).title);
                                            edPaymentNum.setHint("请输入" + findTypeBeanList.get(j).title + "号码");
                                        }
                                    }
                                }
                            });
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        ServerData.paymentlist(handler);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one box unchecks the other, which calls back here with isChecked false and
        // changes nothing. Unchecking a box by itself keeps Type at its last value, so both boxes
        // can be clear while a channel stays selected.
        switch (buttonView.getId()) {
            case R.id.ch_order_wechat:
                if (isChecked) {
                    chOrderAlipay.setChecked(false);
                    Type = "1";
                }
                break;
            case R.id.ch_order_alipay:
                if (isChecked) {
                    chOrderWechat.setChecked(false);
                    Type = "2";
                }
                break;
        }
    }
}
