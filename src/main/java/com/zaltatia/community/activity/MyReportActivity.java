/*
 * Shows the user's own posts in a pull-to-refresh list with two radio tabs. The chosen tab sets
 * show_type to "1" or "2". That value is sent with the stored address detail, user id and page
 * number. Each reply adds its posts to findlistbeans and stores isnextpage and nextpage for the
 * next load. A pull-down refresh resets to page 1 and clears the list. Scrolling for more loads
 * the next page only while isnextpage is "1". Tapping a post opens NeighbourhoodDetialActivty with
 * the post's id, type "1" and the current show_type.
 */
package com.zaltatia.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zaltatia.community.R;
import com.zaltatia.community.adapter.NeIghbourHoodAdapter;
import com.zaltatia.community.app.MyApplication;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;
import com.zaltatia.community.bean.ClubPicBean;
import com.zaltatia.community.bean.FindListBean;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.json.JSONObjectEx;
import com.zaltatia.community.pull.PullToRefreshBase;
import com.zaltatia.community.pull.PullToRefreshListView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReportActivity extends BaseSwipeBackCompatActivity implements RadioGroup.OnCheckedChangeListener,
        PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener {

    private RadioGroup order_radio;
    private RadioButton new_order;
    private RadioButton already_order;
    private PullToRefreshListView list_fragment_active;
    private ListView lv_posts;
    private NeIghbourHoodAdapter adapter;
    /**
     * This is sent with every request. onCheckedChanged switches it between "1" and "2".
     */
    private String show_type = "1";
    /**
     * ispage starts as null, so onPullUpToRefresh does nothing until a reply sets it. nextpage
     * starts at "1".
     */
    private String ispage, nextpage = "1";

    List<FindListBean> findlistbeans = new ArrayList<FindListBean>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftagment_my_relase);
        setTitle("我的帖子");
        initView();
        list_fragment_active.doPullRefreshing(true,500);
    }
    private void initView() {
        order_radio = (RadioGroup) findViewById(R.id.order_radio);
        new_order = (RadioButton) findViewById(R.id.new_order);
        // The two buttons get ids 0 and 1, so the id passed to onCheckedChanged tells them apart.
        // new_order is checked before the listener is set at 388, so that first check does not
        // call onCheckedChanged.
        new_order.setId(0);
        new_order.setChecked(true);
        already_order = (RadioButton) findViewById(R.id.already_order);
        already_order.setId(1);
        order_radio.setOnCheckedChangeListener(this);
        list_fragment_active = (PullToRefreshListView) findViewById(R.id.list_fragment_active);
        list_fragment_active.setPullLoadEnabled(false);
        list_fragment_active.setScrollLoadEnabled(true);
        list_fragment_active.setVerticalScrollBarEnabled(true);
        lv_posts = list_fragment_active.getRefreshableView();
        list_fragment_active.setOnRefreshListener(this);
        lv_posts.setOnItemClickListener(this);
        adapter = new NeIghbourHoodAdapter(cnt, findlistbeans);
        lv_posts.setAdapter(adapter);
    }
    private void getClublist() {
        MyResponseHandler myResponseHandler = new MyResponseHandler(cnt, false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                super.onSuccess(statusCode, headers, response);
                // Prints the raw reply, formatted as JSON, to the log.
                Logger.json(response);
                // The refresh indicators are reset before parsing, so they stop even when
                // "message" is not "1" or the JSON fails to parse. Scroll loading stays on:
                // onPullUpToRefresh ends it when isnextpage is "0".
                list_fragment_active.setLastUpdatedLabel(new Date().toLocaleString());
                list_fragment_active.onPullUpRefreshComplete();
                list_fragment_active.onPullDownRefreshComplete();
                list_fragment_active.setHasMoreData(true);
                try {
                    JSONObjectEx jsonObjectEx = new JSONObjectEx(response);
                    if (jsonObjectEx.optString("message").equals("1")) {
                        JSONArray findlistjsonArray = jsonObjectEx.optJSONArray("clublist");
                        for (int i = 0; i < findlistjsonArray.length(); i++) {
                            JSONObject object = findlistjsonArray.optJSONObject(i);
                            FindListBean post = new FindListBean();
                            post.id = object.optString("id");
                            post.content = object.optString("content");
                            post.username = object.optString("username");
                            post.isdian = object.optString("isdian");
                            post.posttime = object.optString("posttime");
                            post.pinglunnum = object.optString("pinglunnum");
                            post.zannum = object.optString("zannum");
                            post.avatar = object.optString("avatar");
                            post.isping = object.optString("isping");
                            JSONArray pictures = object.optJSONArray("picarr");
                            for (int j = 0; j < pictures.length(); j++) {
                                JSONObject object2 = pictures.optJSONObject(j);
                                ClubPicBean picture = new ClubPicBean();
                                picture.pic = object2.optString("pic");
                                post.ziBeans.add(picture);
                            }
                            // These are set inside the post loop. A reply with an empty clublist
                            // therefore leaves ispage and nextpage as they were.
                            ispage = jsonObjectEx.optString("isnextpage");
                            nextpage = jsonObjectEx.optString("nextpage");
                            // Posts are added to the end of the list. Only onPullDownToRefresh
                            // clears it, so pages stack up in the order they were loaded.
                            findlistbeans.add(post);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Sends the address detail, the page held in nextpage, the user id and show_type.
        ServerData.clublist(myResponseHandler, MyApplication.P2PPreferences.getADDRESS_DETIAL(), "", nextpage, MyApplication.P2PPreferences.getUid(), show_type);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the id set in initView: 0 means new_order, so show_type becomes "1". Any other id
        // gives "2". Both branches then refresh the list.
        if (i == 0) {
            show_type = "1";
            list_fragment_active.doPullRefreshing(true, 500);
        } else {
            show_type = "2";
            list_fragment_active.doPullRefreshing(true, 500);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Sends the id of the post at position i in findlistbeans, along with type "1" and the
        // current show_type.
        startActivity(new Intent(cnt, NeighbourhoodDetialActivty.class).putExtra("id", findlistbeans.get(i).id).putExtra("type", "1").putExtra("show_type", show_type));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to page 1 and clearing the list makes the reload replace the old posts instead
        // of adding to them. The list view is told of the clear at once, as it checks the count.
        nextpage = "1";
        findlistbeans.clear();
        adapter.notifyDataSetChanged();
        getClublist();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // If ispage is "1", the next page is fetched using the stored nextpage. If it is "0", the
        // indicators stop and the list is marked as having no more data. Any other value,
        // including null before the first reply, does nothing.
        if ("1".equals(ispage)) {
            getClublist();
        } else if ("0".equals(ispage)) {
            list_fragment_active.onPullUpRefreshComplete();
            list_fragment_active.onPullDownRefreshComplete();
            list_fragment_active.setHasMoreData(false);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first start calls doPullRefreshing
        // twice. The list is refreshed again each time the screen is shown, for example after
        // returning from a post's detail.
        list_fragment_active.doPullRefreshing(true, 500);
    }
}
