/*
 * Loads one backend page into a WebView added to the inherited container; start carries the type
 * as an extra, and onCreate uses it both for the title and for the URL, so type 1 loads baseUrl +
 * "page/1".
 */
package com.jaltaren.wuyou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import app.data.remote.api.ApiClient;

/**
 * The backend's page of a type: 0 about, 1 invite.
 */
public class WebViewActivity extends NamedScreenActivity {
    public WebView webView;

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, the about page.
        int type = getIntent().getIntExtra("type", 0);
        // Any type other than 0 gets the invite title.
        titleView.setText(type == 0 ? "关于我们" : "邀请好友");
        webView = new WebView(this);
        container.addView(webView);
        webView.loadUrl(ApiClient.baseUrl + "page/" + type);
    }
}
