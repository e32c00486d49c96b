/*
 * Shows a full-screen BaseWebView that loads the URL-decoded url extra.
 */
package com.ixtalor.qingkcloud.mvc.webview;

import android.app.Activity;
import android.os.Bundle;

import com.ixtalor.qingkcloud.general.commonview.BaseWebView;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseWebView webView = new BaseWebView(this);
        setContentView(webView);
        try {
            // Decoding turns %XX sequences into characters and + into spaces, and a missing url
            // extra makes decode throw NullPointerException.
            webView.loadUrl(URLDecoder.decode(getIntent().getStringExtra("url"), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch only satisfies the checked
            // exception.
            PrintLog.printError("WebViewActivity", e.getMessage());
        }
    }
}
