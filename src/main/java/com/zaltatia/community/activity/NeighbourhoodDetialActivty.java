/*
 * Loads a post through ServerData.clubshow using the "id" extra and the stored uid, turns the
 * reply's "data" object into a NeighbourhoodDetialBean with parse, then fills the views with show.
 * parse keeps likes and comments on the bean but puts pictures into this activity's own list,
 * which show hands to the grid adapter. When "type" is "1", the header's right button calls
 * delete, which sends delclub and closes the screen on success.
 */
package com.zaltatia.community.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatia.community.R;
import com.zaltatia.community.adapter.ZiNeighbourhoodAdapter;
import com.zaltatia.community.app.MyApplication;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;
import com.zaltatia.community.bean.ClubPicBean;
import com.zaltatia.community.bean.NeighbourhoodDetialBean;
import com.zaltatia.community.bean.ZiNeighbourhoodDetialPinglunBean;
import com.zaltatia.community.bean.ZiNeighbourhoodDetialZanBean;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.api.UrlApi;
import com.zaltatia.community.http.json.JSONObjectEx;
import com.zaltatia.community.utils.GetToast;
import com.zaltatia.community.utils.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One post (Clubshow by the "id" extra): author, time, text, pictures, likes and comments. With
 * "type" "1", the user's own post, head_right deletes it (delclub).
 */
public class NeighbourhoodDetialActivty extends BaseSwipeBackCompatActivity {
    /**
     * Filled by parse and read by the ZiNeighbourhoodAdapter built in show; onSuccess calls parse
     * before show, so the list is complete when the adapter receives it.
     */
    private final List<ClubPicBean> pictures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neighbourhood_detial);
        setTitle("详情");
        // Calling equals on the literal means a missing extra simply leaves the delete button
        // hidden.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            head_right.setText("删除");
            head_right.setVisibility(View.VISIBLE);
            head_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete();
                }
            });
        }
        getClubshow();
    }

    private void getClubshow() {
        MyResponseHandler handler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    if (jsonObject.optString("message").equals("1")) {
                        // parse must run before show because show reads the pictures list that
                        // parse fills.
                        show(parse(jsonObject.optJSONObject("data")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Sends the post id from the intent together with the uid kept in preferences.
        ServerData.clubshow(handler, getIntent().getStringExtra("id"), MyApplication.P2PPreferences.getUid());
    }

    private NeighbourhoodDetialBean parse(JSONObject data) {
        NeighbourhoodDetialBean post = new NeighbourhoodDetialBean();
        // Every field is read with optString, so a missing key yields an empty value instead of
        // throwing.
        post.id = data.optString("id");
        post.username = data.optString("username");
        post.avatar = data.optString("avatar");
        post.content = data.optString("content");
        post.posttime = data.optString("posttime");
        post.isdian = data.optString("isdian");
        post.zannum = data.optString("zannum");
        post.isping = data.optString("isping");
        post.pinglunnum = data.optString("pinglunnum");
        JSONArray zan = data.optJSONArray("zan");
        // The null check in the loop condition covers optJSONArray returning null when the key is
        // absent or is not an array; in that case nothing is added.
        for (int i = 0; zan != null && i < zan.length(); i++) {
            ZiNeighbourhoodDetialZanBean like = new ZiNeighbourhoodDetialZanBean();
            // Only the username and avatar of each like are kept; show lists the names after the
            // like count.
            like.username = zan.optJSONObject(i).optString("username");
            like.avatar = zan.optJSONObject(i).optString("avatar");
            post.zineighbourhooddetialzanbeans.add(like);
        }
        JSONArray pinglun = data.optJSONArray("pinglun");
        for (int i = 0; pinglun != null && i < pinglun.length(); i++) {
            ZiNeighbourhoodDetialPinglunBean comment = new ZiNeighbourhoodDetialPinglunBean();
            comment.username = pinglun.optJSONObject(i).optString("username");
            comment.content = pinglun.optJSONObject(i).optString("content");
            post.zineighbourhooddetialpinglunbeans.add(comment);
        }
        JSONArray picarr = data.optJSONArray("picarr");
        for (int i = 0; picarr != null && i < picarr.length(); i++) {
            ClubPicBean picture = new ClubPicBean();
            // Pictures go into the activity's list rather than onto the bean, because the adapter
            // built in show takes that list.
            picture.pic = picarr.optJSONObject(i).optString("pic");
            pictures.add(picture);
        }
        return post;
    }

    private void show(NeighbourhoodDetialBean post) {
        ((TextView) findViewById(R.id.detial_name)).setText(post.username);
        ((TextView) findViewById(R.id.detial_time)).setText(post.posttime);
        ((TextView) findViewById(R.id.detial_content)).setText(post.content);
        // The avatar path is appended to UrlApi.ip_pic; the placeholder appears while the image
        // loads or if the load fails.
        Glide.with(cnt).load(UrlApi.ip_pic + post.avatar).placeholder(R.mipmap.defult_icon_club)
                .into((ImageView) findViewById(R.id.detial_avatar));
        ((MyGridView) findViewById(R.id.detial_pics)).setAdapter(new ZiNeighbourhoodAdapter(cnt, pictures));
        // Built as the count followed by each liker's name, two spaces apart; for example a count
        // of 2 with likers a and b gives "赞 2  a  b".
        StringBuilder likes = new StringBuilder("赞 " + post.zannum);
        for (ZiNeighbourhoodDetialZanBean like : post.zineighbourhooddetialzanbeans) {
            likes.append("  ").append(like.username);
        }
        ((TextView) findViewById(R.id.detial_zan)).setText(likes);
        ((TextView) findViewById(R.id.detial_pinglun_num)).setText("评论 " + post.pinglunnum);
        LinearLayout comments = (LinearLayout) findViewById(R.id.detial_comments);
        // Adds one TextView per comment to the container. show runs only once per screen, so the
        // rows are never added twice.
        for (ZiNeighbourhoodDetialPinglunBean comment : post.zineighbourhooddetialpinglunbeans) {
            TextView line = new TextView(cnt);
            line.setText(comment.username + "：" + comment.content);
            comments.addView(line);
        }
    }

    private void delete() {
        MyResponseHandler handler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    if (jsonObject.optString("message").equals("1")) {
                        GetToast.useString(cnt, "删除成功");
                        finish();
                    } else {
                        // Every reply other than "1" gets this toast, whatever the server's reason
                        // for refusing.
                        GetToast.useString(cnt, "只能删除自己的帖子");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Sends the same post id and uid pair that clubshow used.
        ServerData.delclub(handler, getIntent().getStringExtra("id"), MyApplication.P2PPreferences.getUid());
    }
}
