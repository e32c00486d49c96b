/*
 * Passes page-load completion of the topic header's WebView to its presenter, calling
 * loadWebContent and then setWebViewOnLoadFinish each time a page finishes.
 */
package com.ixtalor.qingkcloud.mvc.circle;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixtalor.qingkcloud.mvc.circle.presenter.TopicDetailPresenter;

class TopicWebViewClient extends WebViewClient {
    final TopicDetailPresenter presenter;

    TopicWebViewClient(TopicDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        presenter.loadWebContent();
        presenter.setWebViewOnLoadFinish();
    }
}
