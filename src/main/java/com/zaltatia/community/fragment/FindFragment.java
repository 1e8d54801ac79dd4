/*
 * Shows a list under a header that holds a banner and a row of type tabs, filled by two server
 * calls. onCreateView builds the header, requests the tab types, attaches the adapter over
 * findlistbeans and sets up the swipe layout. A tab tap or a pull-to-refresh posts
 * REFRESH_COMPLETE to mHandler after a delay, and mHandler then calls getData. getData reloads the
 * banner and list entries for the current class_id. Both reply callbacks write into fields shared
 * with the adapter and banner, and both return early once onDestroyView has unbound the views.
 */
package com.zaltatia.community.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaltatia.community.R;
import com.zaltatia.community.activity.FindBannerDetial;
import com.zaltatia.community.adapter.FindAdapter;
import com.zaltatia.community.app.MyApplication;
import com.zaltatia.community.bean.FindListBean;
import com.zaltatia.community.bean.FindTypeBean;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.json.JSONObjectEx;
import com.zaltatia.community.utils.AutoSwipeRefreshLayout;
import com.zaltatia.community.utils.MyListView;
import com.orhanobut.logger.Logger;
import com.yyydjk.library.BannerLayout;
import com.yyydjk.library.HomeBannerBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    /**
     * Set by ButterKnife.bind in onCreateView and reset to null by unbind in onDestroyView; the
     * reply callbacks test it for null before touching any view.
     */
    @Bind(R.id.lv_address)
    MyListView lvAddress;
    /**
     * mSwipeLayout below looks up the same id, so both fields refer to one view; getData uses
     * mSwipeLayout.
     */
    @Bind(R.id.id_swipe_ly)
    AutoSwipeRefreshLayout idSwipeLy;
    private View findView;

    private BannerLayout banner_find;
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout title_linear;
    /**
     * Screen width in pixels, split evenly among the tabs: 1080 px over 4 tabs gives each tab 270
     * px.
     */
    private int width;

    private AutoSwipeRefreshLayout mSwipeLayout;
    private FindAdapter adapter;
    /**
     * Tabs in server order. A tab's index here equals the id set on its view and the index of its
     * indicator in line.
     */
    List<FindTypeBean> findTypeBeanList = new ArrayList<>();
    /**
     * getData clears and refills this same list object instead of replacing it, then calls
     * notifyDataSetChanged on the adapter that was built with it.
     */
    List<FindListBean> findlistbeans = new ArrayList<>();
    /**
     * Banner entries in display order; a banner click at position p opens the entry at index p.
     */
    List<HomeBannerBean> findbanerbeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        findView = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, findView);
        // Inflated with no parent; addHeaderView below places it above the list rows.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_find_fragment, null);
        banner_find = (BannerLayout) view.findViewById(R.id.banner_find);
        horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.cultrue_ernews_scrlllView);
        title_linear = (LinearLayout) view.findViewById(R.id.cultrue_title_linear);

        //得到窗口服务
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕宽度
        width = wm.getDefaultDisplay().getWidth();

        // Comes before setAdapter; on older Android versions addHeaderView throws once an adapter
        // is set.
        lvAddress.addHeaderView(view);

        // The tabs arrive asynchronously, and class_id stays empty until they do, so any getData
        // run before then requests the list with an empty class id.
        getFindType();

        //条目点击
        lvAddress.setOnItemClickListener(this);

        //添加刷新回调
        mSwipeLayout = (AutoSwipeRefreshLayout) findView.findViewById(R.id.id_swipe_ly);
        mSwipeLayout.autoRefresh();
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        adapter = new FindAdapter(getActivity(), findlistbeans);
        lvAddress.setAdapter(adapter);


        // getData fills findbanerbeans before it calls setViewUrls and hides the banner when the
        // list is empty, so every position shown has a matching entry.
        banner_find.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), FindBannerDetial.class);
                intent.putExtra("banner_id", findbanerbeans.get(position).id);
                startActivity(intent);
            }
        });

        return findView;
    }

    /**
     * Indicator images, one per tab, at the same indexes as findTypeBeanList; a tap shows only the
     * tapped tab's indicator.
     */
    private List<View> line = new ArrayList<>();
    /**
     * Type id sent with each list request. It is set to the first tab's findid when the tabs load
     * and changed on every tab tap.
     */
    private String class_id = "";

    private void getFindType() {
        final MyResponseHandler handler = new MyResponseHandler(getActivity(),false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                // A reply that arrives after onDestroyView has unbound the views is dropped.
                if (lvAddress == null) {
                    return;
                }
                try{
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    // Only a reply whose message is the string "1" is parsed. optString returns ""
                    // for a missing key, so any other reply leaves the tabs untouched.
                    if(jsonObject.optString("message").equals("1")){
                        JSONArray findtypebeanArray = jsonObject.optJSONArray("data");
                        // A view made again starts its tabs and indicators anew.
                        findTypeBeanList.clear();
                        line.clear();
                       int i = 0;
                        for(i = 0;i<findtypebeanArray.length();i++){
                            JSONObject object = findtypebeanArray.optJSONObject(i);

                            FindTypeBean findtypebean = new FindTypeBean();
                            // A missing key gives an empty string, not null.
                            findtypebean.findid = object.optString("findid");
                            findtypebean.findtype = object.optString("findtype");

                            findTypeBeanList.add(findtypebean);
                        }

                        for (i = 0; i < findTypeBeanList.size(); i++) {
                            // Inflated with a null root, so the view has no layout params until
                            // the addView below gives it the parent's defaults.
                            RelativeLayout title = (RelativeLayout) RelativeLayout.inflate(getActivity(), R.layout.activity_title, null);
                            TextView title_textView = (TextView) title.findViewById(R.id.title_textView);
                            ImageView title_View = (ImageView) title.findViewById(R.id.title_View);

                            title_textView.setText(findTypeBeanList.get(i).findtype);

                            // Must come before getLayoutParams: without a parent the params would
                            // be null and setting the width would throw.
                            title_linear.addView(title);
                            // The first tab starts selected: its indicator is shown and its findid
                            // becomes class_id.
                            if (i == 0){
                                title_View.setVisibility(View.VISIBLE);
                                class_id = findTypeBeanList.get(i).findid;
                                Log.d("class_id", "+++++++++++++++++" + class_id);
                            }

                            // The view id is the tab's index (0, 1, 2 …), which onClick compares
                            // with j to find the tapped tab.
                            title.setId(i);
                            ViewGroup.LayoutParams params = title.getLayoutParams();
                            // Integer division: 1080 px over 7 tabs gives 154 px each, which
                            // leaves 2 px unused. With no tabs this loop never runs, so there is
                            // no division by zero.
                            params.width = width / findTypeBeanList.size();

                            line.add(title_View);
                            title.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Hides every other indicator and shows the tapped one;
                                    // tapping the tab already selected still reloads the list.
                                    for (int j = 0; j < line.size(); j++) {
                                        if (v.getId() != j) {
                                            line.get(j).setVisibility(View.INVISIBLE);
                                        } else {
                                            class_id = findTypeBeanList.get(j).findid;
                                            line.get(j).setVisibility(View.VISIBLE);
                                            // Each tap posts its own message and removes none, so
                                            // two taps within 200 ms lead to two getData calls.
                                            mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 200);

                                        }
                                    }
                                }
                            });
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        };
        ServerData.findtype(handler);
    }

    // 刷新数据
    private void getData(){
        final MyResponseHandler handler = new MyResponseHandler(getActivity(),false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                if (lvAddress == null) {
                    return;
                }

                Logger.json(responseString);
                // Both lists are cleared before parsing. A reply whose message is not "1", or one
                // that fails to parse, leaves them empty, hides the banner and shows an empty
                // list.
                findlistbeans.clear();
                findbanerbeans.clear();
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    if (jsonObject.optString("message").equals("1")) {
                        JSONArray bannerjsonArray = jsonObject.optJSONArray("bannner");
                        int i = 0;
                        for (i = 0; i < bannerjsonArray.length(); i++) {
                            JSONObject object = bannerjsonArray.optJSONObject(i);
                            HomeBannerBean bannerBean = new HomeBannerBean();
                            bannerBean.id = object.optString("id");
                            bannerBean.title = object.optString("title");
                            bannerBean.picurl = object.optString("picurl");
                            findbanerbeans.add(bannerBean);
                        }

                        JSONArray findlistjsonArray = jsonObject.optJSONArray("findlist");
                        for (i = 0; i < findlistjsonArray.length(); i++) {
                            JSONObject object = findlistjsonArray.optJSONObject(i);
                            FindListBean findListBean = new FindListBean();
                            findListBean.id = object.optString("id");
                            findListBean.title = object.optString("title");
                            findListBean.picurl = object.optString("picurl");
                            findListBean.scope = object.optString("scope");
                            findListBean.tell = object.optString("tell");
                            // Only these six fields are read; the other FindListBean fields stay
                            // null.
                            findListBean.jytime = object.optString("jytime");


                            findlistbeans.add(findListBean);
                        }
                        // Reached only when message is "1" and both arrays parse; on any other
                        // reply the refresh spinner is not stopped in this callback.
                        mSwipeLayout.setRefreshing(false);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty banner list hides the banner view instead of handing it no entries.
                if (findbanerbeans.size() == 0) {
                    banner_find.setVisibility(View.GONE);
                } else {
                    banner_find.setVisibility(View.VISIBLE);
                    banner_find.setViewUrls(findbanerbeans);
                }

                // Runs for every reply that passes the null check, including failed ones, so the
                // list always reflects the cleared or refilled data.
                adapter.notifyDataSetChanged();
            }
        };
        // class_id is read when the request is made, so a tab tapped while a request is in flight
        // only affects the next request.
        ServerData.findlist(handler,MyApplication.P2PPreferences.getADDRESS_DETIAL(),class_id);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reload still waiting would run for a view that is gone.
        mHandler.removeMessages(REFRESH_COMPLETE);
        // unbind nulls lvAddress and idSwipeLy only; mSwipeLayout, the header views and the lists
        // keep their references.
        ButterKnife.unbind(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * The only message code mHandler acts on; any other code is ignored.
     */
    private static final int REFRESH_COMPLETE = 0X110;

    /**
     * Created on the main thread, so messages, and therefore getData, run on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each REFRESH_COMPLETE, whether from a tab tap or a pull, leads to exactly one
            // getData call.
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    getData();
                    break;
                default:
                    break;
            }

        }

    };

    @Override
    public void onRefresh() {
        // A pull reloads the list 2000 ms after the gesture. The spinner stays visible until
        // getData's success branch stops it.
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);
    }

}
