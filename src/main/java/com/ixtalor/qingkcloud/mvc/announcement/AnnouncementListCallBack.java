/*
 * Receives list results and failures for the announcement list and updates the activity's adapter,
 * pull-list state, footer and loading dialog. The activity's refreshOrMore flag chooses whether a
 * refresh or a load-more state is completed.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.view.View;

import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.listener.DataCallBack;

import java.util.List;

import okhttp3.Request;

class AnnouncementListCallBack implements DataCallBack<Announcement> {
    final AnnouncementListActivity activity;

    AnnouncementListCallBack(AnnouncementListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadList(List<Announcement> clsList) {
        // The adapter's list is replaced with the received list, which is then compared against
        // the total count as everything loaded so far.
        activity.adapter.setResultList(clsList);
        activity.adapter.notifyDataSetChanged();
        if (activity.refreshOrMore == 0) {
            activity.pullListView.RefreshComplete();
        } else if (activity.refreshOrMore == 1) {
            // The empty view is decided only on a load-more or first load: a total of zero with no
            // rows hides the list.
            if (activity.mDataSource.getTotalCount() == 0 && clsList.size() == 0) {
                activity.noContentView.setVisibility(View.VISIBLE);
                activity.pullListView.setVisibility(View.GONE);
            } else {
                activity.noContentView.setVisibility(View.GONE);
                activity.pullListView.setVisibility(View.VISIBLE);
            }
            activity.pullListView.notifyDidMore();
        }
        // Example: 20 rows with a total of 35 keeps the footer and more-loading on; 35 of 35 turns
        // both off.
        if (clsList.size() < activity.mDataSource.getTotalCount()) {
            activity.pullListView.setShowFooter();
            activity.adapter.setIsHaveMore(true);
        } else {
            activity.pullListView.setHideFooter();
            activity.adapter.setIsHaveMore(false);
         }
        activity.showLoadingDialog(false);
    }

    @Override
    public void systemError(Request request, String msg, Exception e) {
        // With no rows loaded a full-page error layout with a retry is added; otherwise the
        // existing rows stay and only the pull list shows a refresh or load-more error.
        if (activity.mDataSource.getDataList().size() == 0) {
            NetErrorLayout layout = new NetErrorLayout(activity, new ListRetryListener(this));
            if (activity.annListLayout != null) {
                activity.annListLayout.addView(layout);
            }
        } else {
            if (activity.pullListView != null) {
                if (activity.refreshOrMore == 0) { //刷新
                    activity.pullListView.RefreshNetError();
                } else if (activity.refreshOrMore == 1) { //更多
                    activity.pullListView.MoreNoNet();
                }
            }
        }
        activity.showLoadingDialog(false);
    }

    @Override
    public void loadString(String jsonString) {
    }

    @Override
    public void retLoad(String jsonString) {
    }
}
