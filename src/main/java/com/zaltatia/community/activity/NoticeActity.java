/*
 * Fetches the notices once through ServerData.ggnewslist, appends each entry to noticeBeanList as
 * a NoticeBean and refreshes the inner NoticeAdapter, which draws its rows directly from that
 * list. Tapping a row opens HomeWebActivity with the notice's id, so the notice page loads through
 * the same newsweb call as any other page.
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
import com.zaltatia.community.bean.NoticeBean;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.api.UrlApi;
import com.zaltatia.community.http.json.JSONObjectEx;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The community's notices (ggnewslist); a row opens its page.
 */
public class NoticeActity extends BaseSwipeBackCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Shared by the reply handler, the adapter and the click handler; indexes in this list are the
     * ListView's row positions.
     */
    private final List<NoticeBean> noticeBeanList = new ArrayList<>();
    private NoticeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        setTitle("通知公告");
        ListView list = (ListView) findViewById(R.id.lv_all_part_time);
        adapter = new NoticeAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // Only one request is made per screen, so the handler appends without clearing the list
        // first.
        getNotice();
    }

    private void getNotice() {
        MyResponseHandler handler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    if (jsonObject.optString("message").equals("1")) {
                        // Notices arrive under the "list" key, unlike the "data" key the other
                        // list screens read.
                        JSONArray array = jsonObject.optJSONArray("list");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            NoticeBean notice = new NoticeBean();
                            notice.id = object.optString("id");
                            notice.title = object.optString("title");
                            notice.description = object.optString("description");
                            notice.posttime = object.optString("posttime");
                            notice.smallpicurl = object.optString("smallpicurl");
                            noticeBeanList.add(notice);
                        }
                        // Called once after the loop, so the list redraws once for the whole
                        // batch.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ServerData.ggnewslist(handler);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passed as "id", which is the extra HomeWebActivity's default pageId reads.
        startActivity(new Intent(cnt, HomeWebActivity.class).putExtra("id", noticeBeanList.get(position).id));
    }

    class NoticeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return noticeBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return noticeBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since rows are only ever looked up by position.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled row skips inflating and AutoUtils.autoSize, so sizing runs once per row
            // view. Every field is still set below, because a recycled view may hold another
            // notice's data.
            if (view == null) {
                view = LayoutInflater.from(cnt).inflate(R.layout.item_notice, parent, false);
                AutoUtils.autoSize(view);
            }
            NoticeBean notice = noticeBeanList.get(position);
            ((TextView) view.findViewById(R.id.tv_notice_title)).setText(notice.title);
            ((TextView) view.findViewById(R.id.tv_notice_time)).setText(notice.posttime);
            ((TextView) view.findViewById(R.id.tv_notice_content)).setText(notice.description);
            // The thumbnail path is appended to UrlApi.ip_pic and center-cropped to fill the image
            // view, with a placeholder shown while it loads.
            Glide.with(cnt).load(UrlApi.ip_pic + notice.smallpicurl).placeholder(R.mipmap.home_defult_pic).centerCrop()
                    .into((ImageView) view.findViewById(R.id.img_notice));
            return view;
        }
    }
}
