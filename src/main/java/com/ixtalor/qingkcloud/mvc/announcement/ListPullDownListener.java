/*
 * Turns pull-down and load-more gestures into data source requests, setting the activity's
 * refreshOrMore flag first so the list callback finishes the matching list state.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;

class ListPullDownListener implements PullToRefreshListView.OnPullDownListener {
    final AnnouncementListActivity activity;

    ListPullDownListener(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshOrMore = 0;
        activity.mDataSource.refreshData(activity.callBackListener);
    }

    @Override
    public void onMore() {
        activity.refreshOrMore = 1;
        activity.mDataSource.loadMoreData(activity.callBackListener);
    }
}
