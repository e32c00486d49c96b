/*
 * Shows an announcement inside a WebView, or an advertisement when an adId extra is present. The
 * adId is read before the layout is set, so the title and the share listener can branch on it.
 * initData hides the content behind the loading bar and requests the anno/detail record. The page
 * is filled in two stages: loadViewPage loads a local HTML asset, and when that page finishes,
 * DetailsWebViewClient inserts the content if hasLoadData is true. showErrorPage puts a retry
 * panel over the content.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.BaseWebView;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.datasource.DataRequest;
import com.ixtalor.qingkcloud.helper.CommonUtils;

import java.util.HashMap;

/**
 * @Description: 公告详情、广告详情
 */
public class AnnouncementDetailsActivity extends BaseActivity {
    @Bind(R.id.annDetails_content)
    RelativeLayout annDetailsContent;
    @Bind(R.id.annDetails_webView)
    BaseWebView webView;
    Announcement item;
    String ad_id;
    String titleName;
    String shareContent;
    String annUrl;
    String adUrl;
    String adImg;
    String createTime;
    String temContentString;
    /**
     * Checked by DetailsWebViewClient when the page finishes; content is inserted only while it is
     * true.
     */
    boolean hasLoadData;

    @Override
    protected void onBeforeSetContentLayout() {
        // Read here because setTitle and initView run later in BaseActivity.onCreate and both
        // depend on it.
        ad_id = getIntent().getStringExtra("adId");
    }

    @Override
    protected String setTitle() {
        return CommonUtils.isEmpty(ad_id) ? "公告详情" : "广告详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement_details;
    }

    @Override
    public void initView() {
        shareButton.setVisibility(View.VISIBLE);
        if (CommonUtils.isEmpty(ad_id)) {
            shareButton.setOnClickListener(new AnnouncementDetailsShareListener(this));
        } else {
            shareButton.setOnClickListener(new AdDetailsShareListener(this));
        }
        webView.setWebViewClient(new DetailsWebViewClient(this));
    }

    @Override
    public void initData() {
        showLoadingView(true, annDetailsContent);
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "anno");
        params.put("method", "detail");
        params.put("announcementId", getIntent().getStringExtra("announcementId"));
        // DataRequest drops a null adId from the query, so an announcement request sends only
        // announcementId.
        params.put("adId", ad_id);
        new DataRequest<Announcement>(this).requestData(params, new AnnouncementDetailsCallBack(this));
    }

    /**
     * 加载详情页面，页面加载完成后插入内容
     */
    void loadViewPage() {
        webView.loadUrl("file:///android_asset/annDetail.html");
    }

    void showErrorPage() {
        showLoadingView(false, annDetailsContent);
        shareButton.setVisibility(View.GONE);
        // Added on top of the content container; NetErrorLayout removes itself before calling
        // refresh.
        annDetailsContent.addView(new NetErrorLayout(this, new DetailsRefreshListener(this)));
    }

    @Override
    public void onClick(View v) {

    }
}
