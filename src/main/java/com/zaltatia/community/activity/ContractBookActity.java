/*
 * Shows the community phone book. It asks the server for phone groups belonging to the community
 * id in the launching intent. Each group and its titled numbers are parsed into
 * contractBookBeanList, which ContractBookAdapter shows in a list view. notifyDataSetChanged
 * redraws the list once all groups are added. If the reply's "message" is not "1", the list stays
 * empty.
 */
package com.zaltatia.community.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zaltatia.community.R;
import com.zaltatia.community.adapter.ContractBookAdapter;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;
import com.zaltatia.community.bean.ContractBookBean;
import com.zaltatia.community.bean.ZiOrderBean;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.json.JSONObjectEx;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractBookActity extends BaseSwipeBackCompatActivity {
    @Bind(R.id.lv_all_part_time)
    ListView lvContractBook;

    /**
     * This list starts empty, so the list view has no rows until the reply is parsed. Its only
     * writer is the response handler in getPhonebook.
     */
    List<ContractBookBean> contractBookBeanList = new ArrayList<ContractBookBean>();
    private ContractBookAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        setTitle("小区电话");
        // The request is sent before the adapter exists. The adapter and the parser both use the
        // same contractBookBeanList instance.
        getPhonebook();
        adapter = new ContractBookAdapter(cnt,contractBookBeanList);
        lvContractBook.setAdapter(adapter);
    }
    private void getPhonebook() {
        MyResponseHandler myResponseHandler = new MyResponseHandler(cnt,true){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    JSONObjectEx jsonObjectEx = new JSONObjectEx(response);
                    if(jsonObjectEx.optString("message").equals("1")){
                        // Example reply:
                        // {"message":"1","data":[{"id":"3","phonetype":"x","phonebook":[{"title":"t","phone":"p"}]}]}.
                        // It gives one group with id "3" holding one entry, titled "t" with number
                        // "p".
                        JSONArray groups = jsonObjectEx.optJSONArray("data");
                        for(int i = 0 ; i < groups.length() ; i ++){
                            JSONObject object = groups.optJSONObject(i);
                            ContractBookBean group = new ContractBookBean();
                            group.id = object.optString("id");
                            group.phonetype = object.optString("phonetype");
                            JSONArray phones = object.optJSONArray("phonebook");
                            for(int j = 0 ; j < phones.length() ;j++){
                                JSONObject object2 = phones.optJSONObject(j);
                                ZiOrderBean  phone = new ZiOrderBean();
                                phone.title = object2.optString("title");
                                phone.phone = object2.optString("phone");
                                // Entries are added in the order they appear in the reply's
                                // phonebook array.
                                group.ziBeans.add(phone);
                            }
                            // Groups are appended, not replaced, so calling getPhonebook a second
                            // time would list every group twice.
                            contractBookBeanList.add(group);
                        }
                        // Logs the total number of groups under the tag "fu".
                        Log.d("fu",""+contractBookBeanList.size());
                        // The handler reads adapter here, so it depends on onCreate having
                        // assigned adapter before the reply is handled.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The key is spelled "coummunity_id". If the intent has no such extra, getStringExtra
        // returns null and that null is passed on.
        ServerData.phonebook(myResponseHandler,getIntent().getStringExtra("coummunity_id"));
    }
}
