/*
 * Loads the facility types through ServerData.facilitytype, stores each one as a ServerBean and
 * shows a name and picture per row through an anonymous adapter. Tapping a row opens
 * ServerDetialActivity with that type's typepid and communitytype as extras. The screen reuses the
 * notice screen's layout, so the list has the same id.
 */
package com.zaltatia.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatia.community.R;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;
import com.zaltatia.community.bean.ServerBean;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.api.UrlApi;
import com.zaltatia.community.http.json.JSONObjectEx;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The community's service types (facilitytype); a row lists that type's facilities.
 */
public class ServverPepoleActivity extends BaseSwipeBackCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Its order matches the rows, so onItemClick reads the typepid of the tapped type from the
     * same position.
     */
    private final List<ServerBean> serverBeanList = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        setTitle("社区服务");
        ListView list = (ListView) findViewById(R.id.lv_all_part_time);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return serverBeanList.size();
            }

            @Override
            public Object getItem(int position) {
                return serverBeanList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // A layout is inflated only when no recycled row is offered; the name and picture
                // are set on every call so a reused row shows the current type.
                if (view == null) {
                    view = LayoutInflater.from(cnt).inflate(R.layout.item_server, parent, false);
                }
                ((TextView) view.findViewById(R.id.tv_server_type)).setText(serverBeanList.get(position).communitytype);
                // The picture path is appended to UrlApi.ip_pic, with empty_icon_goods shown while
                // the image loads or if the load fails.
                Glide.with(cnt).load(UrlApi.ip_pic + serverBeanList.get(position).picurl).placeholder(R.mipmap.empty_icon_goods)
                        .into((ImageView) view.findViewById(R.id.img_server_type));
                return view;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // Requested after the adapter and listener are attached, so when the reply arrives
        // notifyDataSetChanged updates a list that is already showing.
        getType();
    }

    private void getType() {
        MyResponseHandler handler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    // When the message is anything other than "1", nothing is added and the list
                    // stays empty.
                    if (jsonObject.optString("message").equals("1")) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            ServerBean server = new ServerBean();
                            // typepid is not displayed in the row; it is kept so it can be passed
                            // on when the row is tapped.
                            server.typepid = object.optString("typepid");
                            server.communitytype = object.optString("communitytype");
                            server.picurl = object.optString("picurl");
                            serverBeanList.add(server);
                        }
                        // One refresh for the whole batch, after every type has been added.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ServerData.facilitytype(handler);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both the type's id and its name are passed, so the next screen receives both without
        // another request.
        startActivity(new Intent(cnt, ServerDetialActivity.class)
                .putExtra("typepid", serverBeanList.get(position).typepid)
                .putExtra("communitytype", serverBeanList.get(position).communitytype));
    }
}
