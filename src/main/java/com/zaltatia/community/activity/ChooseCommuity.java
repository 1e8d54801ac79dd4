/*
 * Looks up communities by keyword through ServerData.communitylist and lists their names. Tapping
 * a row stores the picked community in preferences, copies its name into a static field, tells
 * HomeFragment through its static callback and closes the screen. Every edit of the keyword box
 * starts a new search, and the screen opens with a search for an empty keyword. The communities
 * list and the adapter are filled side by side in one loop, so a row position points to the same
 * community in both, which onItemClick relies on.
 */
package com.zaltatia.community.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.zaltatia.community.R;
import com.zaltatia.community.app.MyApplication;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;
import com.zaltatia.community.bean.CommunityBean;
import com.zaltatia.community.fragment.HomeFragment;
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
 * Lists the communities matching the typed keyword; picking one makes it the user's community
 * and updates the home tab's label.
 */
public class ChooseCommuity extends BaseSwipeBackCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * The picked community's name, which HomeFragment.onCommunityChosen shows.
     */
    public static String coummunity_name;
    /**
     * Holds the beans behind the adapter's name strings, in the same order, so a clicked position
     * yields the id as well as the name.
     */
    private final List<CommunityBean> communities = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_community);
        setTitle("选择社区");
        // The adapter holds only display strings, so the ids are kept in communities instead.
        adapter = new ArrayAdapter<>(cnt, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.lv_community);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        ((EditText) findViewById(R.id.ed_keyword)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change to the box; trimming makes "abc " search the same as "abc".
                search(s.toString().trim());
            }
        });
        // Fills the list once before any typing, using an empty keyword.
        search("");
    }

    private void search(String keyword) {
        MyResponseHandler handler = new MyResponseHandler(cnt, false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    // Both lists are cleared before the message check, so a reply whose message is
                    // not "1" leaves the list empty rather than still showing the previous
                    // results.
                    communities.clear();
                    adapter.clear();
                    if (jsonObject.optString("message").equals("1")) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            CommunityBean community = new CommunityBean();
                            community.id = object.optString("id");
                            community.commname = object.optString("commname");
                            communities.add(community);
                            adapter.add(community.commname);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ServerData.communitylist(handler, keyword);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ListView position indexes communities directly because both were filled in the same
        // order.
        CommunityBean community = communities.get(position);
        MyApplication.P2PPreferences.setADDRESS_DETIAL(community.id);
        MyApplication.P2PPreferences.setCommuity_name(community.commname);
        coummunity_name = community.commname;
        // The callback is a static field; when nothing has registered it, the choice is still
        // saved and the screen still closes.
        if (HomeFragment.onCommunityChosen != null) {
            HomeFragment.onCommunityChosen.onCommunityChosen();
        }
        finish();
    }
}
