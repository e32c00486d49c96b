/*
 * Handles the server response for the details request by parsing it into the details activity's
 * fields and then asking the activity to render the page. Request failures and any exception while
 * parsing end on the activity's error page, and an item with neither announcement nor ad content
 * gets a retry layout instead.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.view.View;

import com.google.gson.Gson;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.bean.Body;
import com.ixtalor.qingkcloud.general.commonview.NetErrorLayout;
import com.ixtalor.qingkcloud.general.listener.DataCallBack;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.util.List;

import okhttp3.Request;

class AnnouncementDetailsCallBack implements DataCallBack {

    final AnnouncementDetailsActivity activity;

    AnnouncementDetailsCallBack(AnnouncementDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadList(List clsList) {
    }

    @Override
    public void systemError(Request request, String msg, Exception e) {
        activity.showErrorPage();
    }

    @Override
    public void retLoad(String jsonString) {
    }

    @Override
    public void loadString(String jsonString) {
        // Any exception here, such as a null body on the parsed item, is logged and turned into
        // the error page.
        try {
            String s = GsonUtils.getNoteJsonString(jsonString, "results");
            activity.showLoadingView(false, activity.annDetailsContent);
            activity.item = new Gson().fromJson(s, Announcement.class);
            Body item = activity.item.getBody();
            // Both content fields null means there is nothing to show, so a retry layout with a
            // no-content tip is added and sharing is hidden; DetailsRefreshListener shows the
            // share button again on retry.
            if (item.getAnnouncementContent() == null && item.getAdvContent() == null) {
                NetErrorLayout layout = new NetErrorLayout(activity, new DetailsRefreshListener(activity));
                if (activity.annDetailsContent != null) {
                    activity.annDetailsContent.addView(layout);
                }
                layout.setErrorTips(activity.getResources().getString(R.string.nocontent_huodong));
                activity.shareButton.setVisibility(View.GONE);
                activity.showLoadingView(false, activity.annDetailsContent);
            } else {
                // An empty ad id means the activity was opened for an announcement, so the
                // announcement fields and creation time are copied; otherwise the ad fields are
                // used.
                if (CommonUtils.isEmpty(activity.ad_id)) { //公告详情
                    activity.titleName = item.getAnnouncementName();
                    activity.annUrl = item.getPlatformUrl();
                    activity.temContentString = item.getAnnouncementContent();
                    activity.createTime = item.getCreateTime();
                } else {    //广告详情
                    activity.titleName = item.getAdvName();
                    // The ad image is kept for sharing only when the item marks its image as used
                    // with "1".
                    if ("1".equals(item.getIsUsedImg()))
                        activity.adImg = item.getAdvImg();
                    activity.adUrl = item.getAdvUrl();
                    activity.temContentString = item.getAdvContent();
                }
                // ContentInsertTask clears this flag once it has pushed the content into the web
                // view.
                activity.hasLoadData = true;
                activity.loadViewPage();
            }
        } catch (Exception e) {
            PrintLog.printError("AnnouncementDetailsActivity", e.getMessage());
            e.printStackTrace();
            activity.showErrorPage();
        }
    }
}
