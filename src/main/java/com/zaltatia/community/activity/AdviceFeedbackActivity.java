/*
 * Shows a text box for community feedback and opens the soft keyboard shortly after the screen is
 * created. On a button press, it sends the trimmed text to the server with the stored user id and
 * address detail. Blank input sends nothing and only shows a toast asking for feedback. When the
 * reply's "message" is "1", a success toast appears and the screen closes. Any other reply leaves
 * the screen open with the text still in place.
 */
package com.zaltatia.community.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.community.R;
import com.zaltatia.community.app.MyApplication;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.json.JSONObjectEx;
import com.zaltatia.community.utils.GetToast;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;

public class AdviceFeedbackActivity  extends BaseSwipeBackCompatActivity {

    @Bind(R.id.ed_advice)
    EditText edAdvice;
    @Bind(R.id.btn_update_name)
    Button btnUpdateName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);
        setTitle("小区反馈");
        // The keyboard request for edAdvice is delayed by 200 ms from onCreate, and the timer
        // fires only once, then ends its thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask()
        {

            public void run()
            {
                // This runs on the Timer's own thread, so edAdvice must already be bound, which
                // ButterKnife.bind in onCreate ensures.
                InputMethodManager inputManager = (InputMethodManager) edAdvice.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edAdvice, 0);
                timer.cancel();
            }
        },200);
    }

    @OnClick(R.id.btn_update_name)
    public void onClick() {
        // Trimming means text made only of spaces counts as empty. For example, "   " becomes ""
        // and only the prompt toast is shown.
        if(edAdvice.getText().toString().trim().equals("")){
            GetToast.useString(cnt,"请留下宝贵意见");
        }else {
            getAddcommsuggest();
        }
    }
    private void getAddcommsuggest(){
        MyResponseHandler myresponseHandler = new MyResponseHandler(cnt,true){
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    JSONObjectEx jsonObjectEx = new JSONObjectEx(response);
                    // Only the string "1" counts as success. Any other value shows nothing and
                    // leaves the activity open for another try.
                    if(jsonObjectEx.optString("message").equals("1")){
                        GetToast.useString(cnt,"反馈成功");
                        AdviceFeedbackActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The text is trimmed again here, so the server never gets leading or trailing spaces.
        ServerData.addcommsuggest(myresponseHandler, MyApplication.P2PPreferences.getUid(),MyApplication.P2PPreferences.getADDRESS_DETIAL(),edAdvice.getText().toString().trim());
    }
}
