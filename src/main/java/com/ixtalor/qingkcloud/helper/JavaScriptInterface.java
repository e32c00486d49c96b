/*
 * Object exposed to WebView JavaScript. openImage starts BigImageActivity with the comma-separated
 * URL list and the index as extras.
 */
package com.ixtalor.qingkcloud.helper;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.ixtalor.qingkcloud.mvc.circle.BigImageActivity;

public class JavaScriptInterface {
    private final Context context;

    public JavaScriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void openImage(String urls, int index) {
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("imgurl", urls);
        // Sent as text because BigImageActivity reads currentNum with Integer.parseInt.
        intent.putExtra("currentNum", Integer.toString(index));
        context.startActivity(intent);
    }
}
