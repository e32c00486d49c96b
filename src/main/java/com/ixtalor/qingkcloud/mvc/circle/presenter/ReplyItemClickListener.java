/*
 * Opens the target of a tapped entry in the user's reply list. The tapped CircleMessageBean's
 * platform URL decides the route: if it contains the marker string, ActivityRouter opens the
 * in-app topic detail at the reply's floor; otherwise it opens a web view showing that URL.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

import com.ixtalor.qingkcloud.bean.CircleMessageBean;
import com.ixtalor.qingkcloud.general.router.ActivityRouter;
import com.ixtalor.qingkcloud.helper.PrintLog;

import java.net.URLEncoder;
import java.util.HashMap;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final MyReplyPresenter replyPresenter;

    ReplyItemClickListener(MyReplyPresenter replyPresenter) {
        this.replyPresenter = replyPresenter;
        //保留对Nuwa热修复Hack类的引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CircleMessageBean bean = (CircleMessageBean) parent.getItemAtPosition(position);
        HashMap<String, String> queryMap = new HashMap<>();
        String platformUrl = bean.getPlatformUrl();
        // Plain substring test on the platform URL, which must not be null.
        if (platformUrl.contains("sqoucqubodabsdrxxevftfotoftpxqbp")) {
            //跳转到帖子详情页
            queryMap.put("topicId", bean.getTopicId());
            // The reply's floor is passed as beginNum together with the topic id.
            queryMap.put("beginNum", bean.getFloor());
            ActivityRouter.jumpToPage(replyPresenter.context, "positionTopicDetail", queryMap, true);
        } else {
            //跳转到WebView
            try {
                // The URL is percent-encoded as UTF-8 so it travels as a single query value; if
                // encoding throws, the map has no url entry but the web view route is still
                // opened.
                queryMap.put("url", URLEncoder.encode(platformUrl, "utf-8"));
            } catch (Exception e) {
                PrintLog.printDebug("MyReplyPresenter", "error:" + e);
            }
            ActivityRouter.jumpToPage(replyPresenter.context, "webView", queryMap, true);
        }
    }
}
