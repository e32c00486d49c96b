/*
 * Receives the server reply to the delete request sent by TopicDetailPresenter.deleteTopic. A
 * system or network error shows a generic failure toast. A response string is parsed for
 * results.ret and results.msg, and ret equal to "100" counts as success. On success the hosting
 * activity finishes with RESULT_OK and an intent chosen from the presenter's pageFrom; otherwise
 * the server message is shown. The list and retLoad callbacks are left empty.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.jiajixin.nuwa.Hack;

import com.ixtalor.qingkcloud.general.listener.DataCallBack;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.circle.CircleDetailActivity;
import com.ixtalor.qingkcloud.mvc.circle.RecomActivity;
import com.ixtalor.qingkcloud.mvc.homepage.HomePageActivity;

import java.util.List;

import okhttp3.Request;

class DeleteTopicCallback implements DataCallBack {
    final TopicDetailPresenter presenter;

    DeleteTopicCallback(TopicDetailPresenter presenter) {
        this.presenter = presenter;
        //保留对Nuwa热修复Hack类的引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void loadList(List list) {
    }

    @Override
    public void systemError(Request request, String result, Exception e) {
        ToaskShow.showToast(presenter.context, "删除失败", Toast.LENGTH_SHORT);
    }

    @Override
    public void retLoad(String result) {
    }

    @Override
    public void loadString(String result) {
        // Nested lookup: ret and msg are read from the "results" member of the response, not from
        // its top level.
        String results = GsonUtils.getNoteJsonString(result, "results");
        String ret = GsonUtils.getNoteJsonString(results, "ret");
        // Quotes are removed from the message before it is shown in either toast; ret is compared
        // with "100" as returned.
        String msg = CommonUtils.removeQuotes(GsonUtils.getNoteJsonString(results, "msg"));
        PrintLog.printDebug("WorksDetailTopPresenter", "删除帖子 ：ret = " + ret);
        if ("100".equals(ret)) {
            // The success path needs presenter.context to be an Activity, since it is cast to one
            // below to set the result and finish.
            Toast.makeText(presenter.context, msg, Toast.LENGTH_SHORT).show();
            // The intent stays null when pageFrom is neither known value, including when it is
            // null, so the result then carries no data.
            Intent intent = null;
            if ("circleDetailPage".equals(presenter.pageFrom)) {//返回圈子详情页面
                intent = new Intent(presenter.context, CircleDetailActivity.class);
            } else if ("recomTopicList".equals(presenter.pageFrom)) {//返回推荐页面
                // For the recommended topic list, a stored boolean flag picks the home page over
                // the recommendation page as the target.
                if (SharedPreUtils.getPreBooleanInfo(presenter.context, "sqoucqubodabsdrxxevftfotoftpxqbp_hasLiveModel")) {
                    intent = new Intent(presenter.context, HomePageActivity.class);
                } else {
                    intent = new Intent(presenter.context, RecomActivity.class);
                }
            }
            //设置关闭上一个页面
            ((Activity) presenter.context).setResult(Activity.RESULT_OK, intent);
            ((Activity) presenter.context).finish();
        } else {
            ToaskShow.showToast(presenter.context, msg, Toast.LENGTH_SHORT);
        }
    }
}
