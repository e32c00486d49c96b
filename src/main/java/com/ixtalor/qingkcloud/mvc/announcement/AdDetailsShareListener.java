/*
 * Shares the ad shown in the details activity when the share button is clicked, reading and
 * updating fields on that activity. If the web view currently shows an http or https page, that
 * page's URL and title are shared with no image; otherwise the ad's own link and image from the
 * loaded data are used.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.view.View;

import com.ixtalor.qingkcloud.helper.CommonUtils;

class AdDetailsShareListener implements View.OnClickListener {
    final AnnouncementDetailsActivity activity;

    AdDetailsShareListener(AnnouncementDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String t_shareImage;
        // Falls back to the visible header title when no name came from the loaded data.
        if (CommonUtils.isEmpty(activity.titleName)) {
            activity.titleName = activity.mCenterTitleView.getText().toString();
        }
        activity.shareContent = "我正在#示例频道#观看《" + activity.titleName + "》";
        String t_shareUrl = activity.webView.getUrl();
        String t_shareTitle = activity.titleName;
        if (!CommonUtils.isEmpty(t_shareUrl) && (t_shareUrl.startsWith("http://") || t_shareUrl.startsWith("https://"))) {
            t_shareTitle = activity.webView.getTitle();
            activity.shareContent = t_shareTitle;
            t_shareImage = null;
        } else {
            t_shareUrl = activity.adUrl;
            t_shareImage = activity.adImg;
        }
        activity.shareAction(activity, activity.shareButton, t_shareTitle, activity.shareContent, t_shareImage, t_shareUrl, "adCustomerDetail");
    }
}
