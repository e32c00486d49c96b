/*
 * Shows the paged announcement list: initView wires the adapter, row clicks and pull gestures, and
 * initData builds a DataRequest that may already hold a cached list. Cached items are shown at
 * once and refreshed when the source reports it needs refreshing; with nothing cached the first
 * page is fetched through the load-more path. AnnouncementListCallBack and ListPullDownListener
 * read the shared refreshOrMore flag, so it must be set before each request.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.general.datasource.DataRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;
import com.ixtalor.qingkcloud.general.listener.DataCallBack;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.mvc.announcement.adapter.AnnAdapter;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * @Description: 公告消息列表
 */
public class AnnouncementListActivity extends BaseActivity {
    private static final String TAG = "AnnouncementListActivity";
    @Bind(R.id.annList_layout)
    RelativeLayout annListLayout;
    @Bind(R.id.annList_listView)
    PullToRefreshListView pullListView;
    @Bind(R.id.annList_noContent)
    LinearLayout noContentView;
    AnnAdapter adapter;
    DataRequest<Announcement> mDataSource;
    /**
     * 0 marks a pull-to-refresh request and 1 a load-more or first load; the callback checks it
     * when results or errors arrive.
     */
    int refreshOrMore = 0;
    DataCallBack<Announcement> callBackListener = new AnnouncementListCallBack(this);

    @Override
    protected String setTitle() {
        return "公告消息";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement_list;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        pageCode = "anno-list";
    }

    @Override
    public void initView() {
        // The loading dialog stays up until the list callback hides it, or initData does when a
        // cached list exists.
        showLoadingDialog(true);
        serachButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        adapter = new AnnAdapter(this);
        pullListView.getListView().setAdapter(adapter);
        pullListView.getListView().setDivider(null);
        pullListView.getListView().setOnItemClickListener(new AnnouncementItemClickListener(this));
        pullListView.setOnPullDownListener(new ListPullDownListener(this));
    }

    @Override
    public void initData() {
        PrintLog.printError(TAG, "公告列表页 加载数据开始。。。");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("model", "anno");
        params.put("method", "list");
        Type mType = new AnnouncementListTypeToken(this).getType();
        // The cache key joins model, method and a fixed suffix, giving "annolistannouncementList";
        // mType carries the List of Announcement type for parsing.
        mDataSource = new DataRequest<Announcement>(params.get("model") + params.get("method") + "announcementList", true, true, params, this, Announcement.class, mType);
        if (mDataSource.getDataList() != null && mDataSource.getDataList().size() > 0) {
            adapter.setResultList(mDataSource.getDataList());
            adapter.notifyDataSetChanged();
            // The footer shows only while more items exist: 20 cached of 35 total shows it, 35 of
            // 35 hides it.
            if (mDataSource.getDataList().size() < mDataSource.getTotalCount()) {
                pullListView.setShowFooter();
                adapter.setIsHaveMore(true);
            } else {
                pullListView.setHideFooter();
                adapter.setIsHaveMore(false);
            }
            if (mDataSource.isNeedRefresh()) {
                refreshOrMore = 0;
                mDataSource.refreshData(callBackListener);
            }
            showLoadingDialog(false);
        } else {
            // With no cached rows the first page goes through loadMoreData with mode 1, so the
            // callback can switch to the no-content view when the total is zero.
            refreshOrMore = 1;
            mDataSource.loadMoreData(callBackListener);
        }
    }

    @Override
    public void onClick(View v) {

    }

}
