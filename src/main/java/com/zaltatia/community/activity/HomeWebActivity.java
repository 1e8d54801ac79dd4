/*
 * Fetches one page through ServerData.newsweb and renders its HTML content in a WebView, taking
 * the screen title from the reply. The page id comes from pageId, which subclasses override to
 * read a different extra.
 */
package com.zaltatia.community.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.zaltatia.community.R;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;
import com.zaltatia.community.http.api.MyResponseHandler;
import com.zaltatia.community.http.api.ServerData;
import com.zaltatia.community.http.api.UrlApi;
import com.zaltatia.community.http.json.JSONObjectEx;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * Shows one page (newsweb) by the "id" extra; the banner screens give theirs as "banner_id".
 */
public class HomeWebActivity extends BaseSwipeBackCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = (WebView) findViewById(R.id.web_content);
        setTitle("详情");
        getPage();
    }

    /**
     * Called once, from getPage during onCreate; if the extra is absent, null is passed on to
     * newsweb as it is.
     */
    protected String pageId() {
        return getIntent().getStringExtra("id");
    }

    private void getPage() {
        MyResponseHandler handler = new MyResponseHandler(cnt, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                super.onSuccess(statusCode, headers, responseString);
                try {
                    JSONObjectEx jsonObject = new JSONObjectEx(responseString);
                    if (jsonObject.optString("message").equals("1")) {
                        setTitle(jsonObject.optString("title"));
                        // The content is loaded as HTML text with UrlApi.ip_pic as its base URL,
                        // so relative image paths and links inside it resolve against that
                        // address.
                        webView.loadDataWithBaseURL(UrlApi.ip_pic, jsonObject.optString("content"), "text/html", "utf-8", null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        ServerData.newsweb(handler, pageId());
    }
}
