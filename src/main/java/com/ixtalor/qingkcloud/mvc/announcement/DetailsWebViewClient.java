/*
 * Waits for the detail page to finish loading and, only if the activity's data has arrived, runs
 * ContentInsertTask on the UI thread.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailsWebViewClient extends WebViewClient {
    final AnnouncementDetailsActivity activity;

    DetailsWebViewClient(AnnouncementDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.hasLoadData) {
            // runOnUiThread runs the task at once when the caller is already on the UI thread.
            activity.runOnUiThread(new ContentInsertTask(activity));
        }
    }
}
