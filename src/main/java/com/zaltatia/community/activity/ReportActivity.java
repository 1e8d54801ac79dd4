/*
 * Posting screen: the user picks a post category from a list loaded from the server, writes text,
 * attaches photos and publishes. getClubtype fills findTypeBeanList for the list adapter, and
 * tapping a row stores its clubid in typeid. Photos come back from the picker or the pager through
 * onActivityResult into selectedPhotos. AddPicLayout displays those photos and reports taps on
 * them through OnPreviewListener. On submit, each photo is converted with AppTool.bitmapToString,
 * the results are joined with commas, and addclub sends them with the text, the category, the
 * saved address and the user id.
 */
package com.zaltatia.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zaltatia.community.R;
import com.zaltatia.community.adapter.FiterAdapter;
import com.zaltatia.community.app.MyApplication;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;
import com.zaltatia.community.bean.FindTypeBean;
import com.zaltatia.community.commonview.AddPicLayout;
import com.zaltatia.community.commonview.OnPreviewListener;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.json.JSONObjectEx;
import com.zaltatia.community.utils.AppTool;
import com.zaltatia.community.utils.GetToast;
import com.zaltatia.community.utils.MyListView;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends BaseSwipeBackCompatActivity implements OnPreviewListener {

    private EditText add_news_editText;
    private MyListView lv_report_type;
    List<FindTypeBean> findTypeBeanList = new ArrayList<>();
    FiterAdapter adapter;
    private AddPicLayout addPicLayout;
    /**
     * One request code serves both the picker and the pager, so onActivityResult treats either
     * result as the new full photo list.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Holds the chosen photo paths. The same list goes to addPicLayout and to the pager, and it is
     * cleared and refilled rather than replaced.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();
    private ImageView image;
    private Button btn_report;
    /**
     * An empty typeid means no category is chosen; the submit check relies on that.
     */
    private String typeid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle("发布");
        add_news_editText = (EditText) findViewById(R.id.add_mien_editText_news);
        lv_report_type = (MyListView) findViewById(R.id.lv_report_type);
        // The adapter shares the same list instance that getClubtype fills, so
        // notifyDataSetChanged is enough to show loaded rows. Replacing the list object would cut
        // that link.
        adapter = new FiterAdapter(cnt, findTypeBeanList);
        lv_report_type.setAdapter(adapter);
        lv_report_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes findTypeBeanList directly, because the adapter shows that list
                // in the same order.
                typeid = findTypeBeanList.get(position).clubid;
                // setSeclection marks the row, and notifyDataSetChanged redraws the list so the
                // highlight moves to it.
                adapter.setSeclection(position);
                adapter.notifyDataSetChanged();
            }
        });
        addPicLayout = (AddPicLayout) findViewById(R.id.addPicLayout);
        addPicLayout.setOnPreviewListener(this);
        btn_report = (Button) findViewById(R.id.btn_report);
        btn_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run category first, then photos; the text may be empty.
                if (typeid.equals("")) {
                    GetToast.useString(cnt, "请选怎发布类型");
                } else if (selectedPhotos.size() == 0) {
                    GetToast.useString(cnt, "请选怎图片");
                } else {
                    String name_str = "";
                    // Each converted photo is followed by a comma, so two photos give "A,B,", and
                    // the substring then drops the last comma to give "A,B". At least one photo is
                    // present here, so length - 1 is never negative.
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        name_str += AppTool.bitmapToString(selectedPhotos.get(i)) + ",";
                    }
                    name_str = name_str.substring(0, name_str.length() - 1);
                    addclub(add_news_editText.getText().toString().trim(), typeid, name_str);
                }

            }
        });
        getClubtype();
    }

    //获取帖子分类
    private void getClubtype() {
        MyResponseHandler myResponseHandler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    // Rows are appended only when message is "1". Because rows are added rather
                    // than replaced, each call adds the whole set again.
                    if (jsonObject.optString("message").equals("1")) {
                        JSONArray findtypebeanArray = jsonObject.optJSONArray("data");
                        // Each entry becomes a FindTypeBean holding its clubid and clubtype as
                        // text, in the order the server sent them, which is the order the list
                        // shows.
                        for (int i = 0; i < findtypebeanArray.length(); i++) {
                            JSONObject object = findtypebeanArray.optJSONObject(i);
                            FindTypeBean findtypebean = new FindTypeBean();
                            findtypebean.clubid = object.optString("clubid");
                            findtypebean.clubtype = object.optString("clubtype");
                            findTypeBeanList.add(findtypebean);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ServerData.clubtype(myResponseHandler);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<String> photos = null;
        // Only a successful return for REQUEST_CODE changes the list; a cancelled pick leaves the
        // earlier photos in place.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // Clearing before adding makes the returned list the whole selection; for example, the
            // pager returns only the photos left after a delete.
            selectedPhotos.clear();

            // When there is no extra, the list stays empty, so the layout is told there are no
            // photos.
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            addPicLayout.setPaths(selectedPhotos);

        }
    }

    @Override
    public void onPreview(int pos, boolean addicon) {
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        intent.putExtra("current_item", pos);
        intent.putExtra("show_delete", addicon);
        // The current paths are passed only when addicon is true, and the same flag turns deletion
        // on in the pager.
        if (addicon) {
            intent.putExtra("photos", selectedPhotos);
        }
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onPick() {
        PhotoPickerIntent intent = new PhotoPickerIntent(ReportActivity.this);
        // Allows up to 6 photos, offers the camera and hides GIFs; the result replaces
        // selectedPhotos in onActivityResult rather than adding to it.
        intent.setPhotoCount(6);
        intent.setShowCamera(true);
        intent.setShowGif(false);

        startActivityForResult(intent, REQUEST_CODE);
    }

    //发布信息
    private void addclub(String content, String typeid, String picarr) {
        MyResponseHandler myResponseHandler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    // On message "1" the user sees a toast and the screen closes; any other reply
                    // leaves the form open for another try.
                    if (jsonObject.opt("message").equals("1")) {
                        GetToast.useString(cnt, "发布成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Argument order is saved detail address, user id, text, category id, then the
        // comma-joined picture strings.
        ServerData.addclub(myResponseHandler, MyApplication.P2PPreferences.getADDRESS_DETIAL(),
                MyApplication.P2PPreferences.getUid(), content, typeid, picarr);
    }
}
