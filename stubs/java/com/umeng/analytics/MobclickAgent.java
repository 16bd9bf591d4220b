package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK, which can't be had here: it logs and keeps the pages reported
 * once it is started.
 */
public class MobclickAgent {
    public static String appKey;
    public static final List<String> pages = new ArrayList<>();

    public static void init(Context context, String appKey) {
        MobclickAgent.appKey = appKey;
    }

    public static void onPageStart(String page) {
        if (appKey != null) {
            pages.add(page);
            Log.d("MobclickAgent", "page " + page);
        }
    }
}
