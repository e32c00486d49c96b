/*
 * Retry action for the list's full-page error layout: shows the loading dialog again and reruns
 * initData, which rebuilds the data source.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class ListRetryListener implements RefreshListener {
    final AnnouncementListCallBack callBack;

    ListRetryListener(AnnouncementListCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void refresh() {
        callBack.activity.showLoadingDialog(true);
        callBack.activity.initData();
    }

}
