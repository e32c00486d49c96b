/*
 * Opens screens by string key. A static table maps each key to an Activity class, and every extra
 * is copied into the Intent as a string.
 */
package com.ixtalor.qingkcloud.general.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixtalor.qingkcloud.mvc.announcement.AnnouncementDetailsActivity;
import com.ixtalor.qingkcloud.mvc.circle.CircleDetailActivity;
import com.ixtalor.qingkcloud.mvc.circle.TopicDetailActivity;
import com.ixtalor.qingkcloud.mvc.webview.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ActivityRouter {
    /**
     * Filled once in the static block below with four keys.
     */
    private static final HashMap<String, Class<? extends Activity>> PAGES = new HashMap<>();

    static {
        PAGES.put("announcementDetail", AnnouncementDetailsActivity.class);
        PAGES.put("circleDetailPage", CircleDetailActivity.class);
        PAGES.put("positionTopicDetail", TopicDetailActivity.class);
        PAGES.put("webView", WebViewActivity.class);
    }

    /**
     * Entry point that takes an Activity; it behaves exactly as jumpToPage.
     */
    public static void openPage(Activity activity, String page, HashMap<String, String> extras, boolean forResult) {
        jumpToPage(activity, page, extras, forResult);
    }

    public static void jumpToPage(Context context, String page, HashMap<String, String> extras, boolean forResult) {
        Intent intent = new Intent(context, PAGES.get(page));
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        // Result mode needs an Activity context and uses request code 1. With any other context,
        // or with forResult false, a plain startActivity is used.
        if (forResult && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
    }
}
