/*
 * Lists every service menu, grouped into sections. A single server request returns "alllist". Each
 * entry becomes a section with an id and title, and each section holds items that have a title, id
 * and picture URL. Sections are added to moreServerBeanList, which MoreServerAdapter shows. If the
 * reply's "message" is not "1", nothing is shown.
 */
package com.zaltatia.community.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaltatia.community.R;
import com.zaltatia.community.adapter.MoreServerAdapter;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;
import com.zaltatia.community.bean.MoreServerBean;
import com.zaltatia.community.bean.ZiMoreServerBean;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.json.JSONObjectEx;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreServerActivity extends BaseSwipeBackCompatActivity {
    @Bind(R.id.lv_server)
    ListView lvServer;

    List<MoreServerBean> moreServerBeanList = new ArrayList<MoreServerBean>();
    private MoreServerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_server);
        ButterKnife.bind(this);
        setTitle("全部");
        // The request is sent before the adapter is created. The handler calls adapter when the
        // reply arrives, so it needs the adapter to be set by then.
        getAllmenu();
        adapter = new MoreServerAdapter(cnt, moreServerBeanList);
        lvServer.setAdapter(adapter);
    }

    private void getAllmenu() {
        MyResponseHandler myResponseHandler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                super.onSuccess(statusCode, headers, response);
                // Prints the raw reply, formatted as JSON, to the log before parsing.
                Logger.json(response);
                try {
                    JSONObjectEx jsonObjectEx = new JSONObjectEx(response);
                    if (jsonObjectEx.optString("message").equals("1")) {
                        // Example reply:
                        // {"message":"1","alllist":[{"id":"1","title":"A","menu":[{"title":"B","id":"7","picurl":"b.png"}]}]}.
                        // It gives one section titled "A" with one item, "B", whose id is "7".
                        JSONArray sections = jsonObjectEx.optJSONArray("alllist");
                        for (int i = 0; i < sections.length(); i++) {
                            JSONObject object = sections.optJSONObject(i);
                            MoreServerBean section = new MoreServerBean();
                            section.id = object.optString("id");
                            section.title = object.optString("title");
                            JSONArray menu = object.optJSONArray("menu");
                            for (int j = 0; j < menu.length(); j++) {
                                JSONObject object2 = menu.optJSONObject(j);
                                ZiMoreServerBean item = new ZiMoreServerBean();
                                item.title = object2.optString("title");
                                item.id = object2.optString("id");
                                item.picurl = object2.optString("picurl");
                                // Items keep the order they have in the reply's menu array.
                                section.ziBeans.add(item);
                            }
                            // Sections are appended, so a second getAllmenu call would duplicate
                            // them.
                            moreServerBeanList.add(section);
                        }
                        // This is called once after the outer loop, so the list redraws a single
                        // time with every section.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ServerData.allmenu(myResponseHandler);
    }
}
