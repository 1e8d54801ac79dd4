/*
 * Shows the service facilities of one category. onCreate binds the views, titles the screen from
 * the "communitytype" extra, then calls getFacilitylist, which posts the stored ADDRESS_DETIAL
 * value and the "typepid" extra to the server. The asynchronous success handler turns each entry
 * of the "data" array into a ServerDetialBean and appends it to serverDetialBeanList. Only after
 * that does it install MyAdapter on the list view. MyAdapter reads that shared list for its count,
 * its rows and its call buttons, so rows appear only after a reply whose message is "1".
 */
package com.zaltatia.community.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaltatia.community.R;
import com.zaltatia.community.http.api.UrlApi;
import com.zaltatia.community.app.MyApplication;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;
import com.zaltatia.community.bean.ServerDetialBean;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.json.JSONObjectEx;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerDetialActivity extends BaseSwipeBackCompatActivity {


    /**
     * Set by ButterKnife.bind in onCreate, so the list view must not be used before that call.
     */
    @Bind(R.id.lv_all_part_time)
    ListView lvServerDetial;
    /**
     * Backing rows for MyAdapter, read by position. Entries are only ever appended, in the order
     * the server sent them.
     */
    List<ServerDetialBean> serverDetialBeanList = new ArrayList<>();
    /**
     * Holds the typeid of the last entry parsed, because each loop pass overwrites it.
     */
    String typeid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Must come after setContentView, since binding looks the list view up in the inflated
        // layout. The later reply in getFacilitylist writes to lvServerDetial.
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("communitytype"));
        getFacilitylist();
    }

    /**
     * The handler is built first so that ServerData.facilitylist can call it back later with the
     * raw response text.
     */
    private void getFacilitylist() {
        MyResponseHandler myResponseHandler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Runs the base handler's own success handling before the body is parsed here.
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObjectEx = new JSONObjectEx(responseString);
                    // Any other message value leaves the list untouched and no adapter is set, so
                    // the screen stays empty.
                    if (jsonObjectEx.optString("message").equals("1")) {
                        JSONArray facilityjsonArray = jsonObjectEx.optJSONArray("data");
                        // Each array entry becomes one row, kept in server order.
                        for (int i = 0; i < facilityjsonArray.length(); i++) {
                            JSONObject object = facilityjsonArray.optJSONObject(i);
                            ServerDetialBean facility = new ServerDetialBean();
                            facility.id = object.optString("id");
                            typeid = object.optString("typeid");
                            facility.title = object.optString("title");
                            facility.picurl = object.optString("picurl");
                            facility.address = object.optString("address");
                            facility.tell = object.optString("tell");
                            serverDetialBeanList.add(facility);
                        }
                        // The adapter is created after the loop, so its first getCount already
                        // sees every parsed row. For example, a data array of 3 entries gives 3
                        // rows.
                        lvServerDetial.setAdapter(new MyAdapter());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The reply arrives later in onSuccess above. This method returns before any row exists.
        ServerData.facilitylist(myResponseHandler, MyApplication.P2PPreferences.getADDRESS_DETIAL(),getIntent().getStringExtra("typepid"));
        Log.d("xzw",MyApplication.P2PPreferences.getADDRESS_DETIAL());
        Log.d("typepid",getIntent().getStringExtra("typepid"));

    }

    /**
     * Adapts serverDetialBeanList to rows of item_server_detial, each with a picture, title,
     * address, phone text and a call button.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return serverDetialBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return serverDetialBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id; no id is read from the bean.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Only a fresh row is inflated and has its child views looked up. A recycled
            // convertView reuses the ViewHolder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(cnt).inflate(R.layout.item_server_detial, parent, false);
                holder.img_server_detial_call = (ImageView) convertView.findViewById(R.id.img_server_detial_call);
                holder.img_server_detial = (ImageView) convertView.findViewById(R.id.img_server_detial);
                holder.tv_server_detial_title = (TextView) convertView.findViewById(R.id.tv_server_detial_title);
                holder.tv_server_detial_address = (TextView) convertView.findViewById(R.id.tv_server_detial_address);
                holder.tv_server_detial_phone_num = (TextView) convertView.findViewById(R.id.tv_server_detial_phone_num);
                convertView.setTag(holder);
                // Scales the new row's dimensions once, when it is inflated. Recycled rows keep
                // that scaling.
                AutoUtils.autoSize(convertView);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }



            // Every bind overwrites all the texts and the image, so a recycled row never keeps
            // another position's data.
            holder.tv_server_detial_title.setText(serverDetialBeanList.get(position).title);
            holder.tv_server_detial_address.setText(serverDetialBeanList.get(position).address);
            holder.tv_server_detial_phone_num.setText(serverDetialBeanList.get(position).tell);
            // The image URL is UrlApi.ip_pic with the bean's picurl appended. The placeholder
            // shows until the image loads, and the image is center-cropped.
            Glide.with(cnt)
                    .load(UrlApi.ip_pic + serverDetialBeanList.get(position).picurl)
                    .placeholder(R.mipmap.empty_icon_goods)
                    .centerCrop()
                    .into(holder.img_server_detial);
            // A new listener is attached on each bind so that it captures the current position,
            // replacing the one from the row's earlier use.
            holder.img_server_detial_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without CALL_PHONE permission, a tap only requests that permission (request
                    // code 111) on Android M and above and places no call. Once permission is
                    // granted, ACTION_CALL dials the row's tell number directly.
                    if (ActivityCompat.checkSelfPermission(cnt, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                        }
                    } else {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + serverDetialBeanList.get(position).tell)));
                    }
                }
            });


            return convertView;
        }
    }

    /**
     * Caches a row's child views in the row's tag, so getView skips findViewById on recycled rows.
     */
    class ViewHolder {
        ImageView img_server_detial_call;
        ImageView img_server_detial;
        TextView tv_server_detial_title;
        TextView tv_server_detial_address;
        TextView tv_server_detial_phone_num;

    }

}
