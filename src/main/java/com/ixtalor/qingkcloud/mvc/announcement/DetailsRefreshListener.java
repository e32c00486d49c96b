/*
 * Retries the details request from the no-content or error layout and shows the share button
 * again, which the no-content case hid.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.view.View;

import com.ixtalor.qingkcloud.general.commonview.RefreshListener;

class DetailsRefreshListener implements RefreshListener {
    final AnnouncementDetailsActivity activity;

    DetailsRefreshListener(AnnouncementDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        activity.initData();
        activity.shareButton.setVisibility(View.VISIBLE);
    }
}
