/*
 * Requests the user's payments through ServerData.paymentlog with the stored uid, adds each entry
 * of "data" to paymentBeanList and refreshes an anonymous BaseAdapter that builds rows from that
 * list. The screen reuses the notice screen's layout for its list and uses item_payment for each
 * row. The list is filled once per screen, and rows have no click action.
 */
package com.zaltatia.community.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatia.community.R;
import com.zaltatia.community.app.MyApplication;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;
import com.zaltatia.community.bean.PaymentBean;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.json.JSONObjectEx;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's payments (paymentlog).
 */
public class PaymentListActivty extends BaseSwipeBackCompatActivity {
    private final List<PaymentBean> paymentBeanList = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because this layout is shared with the notice screen, the list is found by the
        // lv_all_part_time id below.
        setContentView(R.layout.activity_notice);
        setTitle("缴费记录");
        // The adapter reads paymentBeanList directly, so adding to the list and then calling
        // notifyDataSetChanged is all it takes to update the rows.
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paymentBeanList.size();
            }

            @Override
            public Object getItem(int position) {
                return paymentBeanList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A row is inflated only when there is none to reuse; all four texts are set on
                // every call, so a recycled row keeps none of its old values.
                if (view == null) {
                    view = LayoutInflater.from(cnt).inflate(R.layout.item_payment, parent, false);
                }
                PaymentBean payment = paymentBeanList.get(position);
                ((TextView) view.findViewById(R.id.tv_payment_name)).setText(payment.payment + "  " + payment.years);
                ((TextView) view.findViewById(R.id.tv_payment_money)).setText(payment.money + "元");
                ((TextView) view.findViewById(R.id.tv_payment_account)).setText(payment.account);
                ((TextView) view.findViewById(R.id.tv_payment_time)).setText(payment.posttime);
                return view;
            }
        };
        ((ListView) findViewById(R.id.lv_all_part_time)).setAdapter(adapter);
        getLog();
    }

    private void getLog() {
        MyResponseHandler handler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    if (jsonObject.optString("message").equals("1")) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            PaymentBean payment = new PaymentBean();
                            payment.id = object.optString("id");
                            payment.payment = object.optString("payment");
                            payment.money = object.optString("money");
                            payment.years = object.optString("years");
                            payment.account = object.optString("account");
                            payment.posttime = object.optString("posttime");
                            paymentBeanList.add(payment);
                        }
                        // One refresh after the loop, and only when the message is "1"; any other
                        // reply leaves the list empty.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The uid comes from preferences, where LoginActivity stores it after a successful login.
        ServerData.paymentlog(handler, MyApplication.P2PPreferences.getUid());
    }
}
