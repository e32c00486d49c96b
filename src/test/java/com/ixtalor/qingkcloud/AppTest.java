package com.ixtalor.qingkcloud;

import static com.ixtalor.qingkcloud.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.bean.CircleMessageBean;
import com.ixtalor.qingkcloud.general.commonview.pullToRefreshView.PullToRefreshListView;
import com.ixtalor.qingkcloud.helper.JavaScriptInterface;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.announcement.AnnouncementDetailsActivity;
import com.ixtalor.qingkcloud.mvc.announcement.AnnouncementListActivity;
import com.ixtalor.qingkcloud.mvc.circle.CircleDetailActivity;
import com.ixtalor.qingkcloud.mvc.circle.MyReplyActivity;
import com.ixtalor.qingkcloud.mvc.circle.TopicDetailActivity;
import com.ixtalor.qingkcloud.mvc.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String DATA = "stubs/server/data.json";
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestServer.start(DATA);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        server = null;
    }

    private void start(int announcements) throws Exception {
        stop();
        StringBuilder sb = new StringBuilder("{\"announcements\":[");
        for (int i = 1; i <= announcements; i++) {
            sb.append(i > 1 ? "," : "").append("{\"announcementId\":\"").append(i).append("\",\"body\":{\"announcementName\":\"").append(i).append(" \"}}");
        }
        server = TestServer.start(sb.append("]}").toString());
    }

    private JsonObject topic(int index) {
        return server.data.getAsJsonArray("topics").get(index).getAsJsonObject();
    }

    private static <T extends Activity> T open(Class<T> page, String... extras) throws Exception {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(page, intent);
    }

    private static <T extends Activity> T open(Class<T> page, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        settle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Intent click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static PullToRefreshListView list(Activity activity) {
        return activity.findViewById(R.id.annList_listView);
    }

    private static String rows(Activity activity) {
        StringBuilder sb = new StringBuilder();
        ListView listView = activity instanceof AnnouncementListActivity ? list(activity).getListView() : activity.findViewById(R.id.common_listView);
        for (int i = 0; i < listView.getCount(); i++) {
            Object item = listView.getItemAtPosition(i);
            sb.append(item instanceof Announcement ? ((Announcement) item).getBody().getAnnouncementName() : item instanceof CircleMessageBean ? ((CircleMessageBean) item).getFloor() : "");
        }
        return sb.toString();
    }

    private static TextView footer(Activity activity) {
        return (TextView) list(activity).getChildAt(2);
    }

    private static String retry(Activity activity, int layoutId) throws Exception {
        ViewGroup layout = activity.findViewById(layoutId);
        ViewGroup error = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
        error.getChildAt(1).performClick();
        settle();
        return ((TextView) error.getChildAt(0)).getText().toString();
    }

    private static String share(Activity activity) throws Exception {
        Intent chooser = click(activity, R.id.title_shareButton);
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    private static void confirm() throws Exception {
        getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void announcementListLoadsMoreRefreshesAndOpensDetails() throws Exception {
        start(12);
        Activity activity = open(AnnouncementListActivity.class);
        assertEquals("1 2 3 4 5 6 7 8 9 10 ", rows(activity));
        footer(activity).performClick();
        settle();
        assertTrue(rows(activity).endsWith("10 11 12 "));
        assertEquals(View.GONE, footer(activity).getVisibility());

        server.data.getAsJsonArray("announcements").remove(0);
        list(activity).getListView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list(activity).getListView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 400, 0));
        settle();
        assertEquals("2 3 4 5 6 7 8 9 10 11 ", rows(activity));

        list(activity).getListView().performItemClick(null, 1, 1);
        assertEquals("3", shadowOf(activity).getNextStartedActivity().getStringExtra("announcementId"));
    }

    @Test
    public void detailsInsertContentOnceAndShare() throws Exception {
        Activity activity = open(AnnouncementDetailsActivity.class, "announcementId", "2");
        WebView web = activity.findViewById(R.id.annDetails_webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        assertEquals("javascript:insertContent('新版本上线', '2026-12-05 09:30', '支持\\u0027排序\\u0027。')", shadowOf(web).getLastLoadedUrl());
        web.loadUrl("about:blank");
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        assertTrue(share(activity).endsWith("《新版本上线》 http://localhost:8090/anno/2"));
        assertTrue(share(open(AnnouncementDetailsActivity.class, "adId", "a1")).endsWith("《课程上新》 http://localhost:8090/ad/1"));
    }

    @Test
    public void detailsNoContentAndNetErrorRetry() throws Exception {
        Activity activity = open(AnnouncementDetailsActivity.class, "announcementId", "9");
        assertEquals(View.GONE, activity.findViewById(R.id.title_shareButton).getVisibility());
        assertEquals("暂无内容", retry(activity, R.id.annDetails_content));
        stop();
        activity = open(AnnouncementDetailsActivity.class, "announcementId", "1");
        start();
        assertEquals("网络不给力，请检查网络后重试", retry(activity, R.id.annDetails_content));
        assertTrue(share(activity).contains("系统维护通知"));
    }

    @Test
    public void topicShowsHeaderAndCommentsOpensImagesAndCircleAndPraisesOnce() throws Exception {
        Activity activity = open(TopicDetailActivity.class, "topicId", "t1");
        assertEquals("删除", text(activity, R.id.topic_deleteAndJuBao));
        assertEquals("123", rows(activity));
        ((ViewGroup) activity.findViewById(R.id.works_imgViews)).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(topic(0).get("contentImg").getAsString(), intent.getStringExtra("imgurl"));
        assertEquals("1", intent.getStringExtra("currentNum"));
        assertEquals(CircleDetailActivity.class.getName(), click(activity, R.id.topic_circleTitlePart).getComponent().getClassName());
        click(activity, R.id.topic_zanLayout);
        assertEquals("4", text(activity, R.id.topicTop_zanNum));
        assertEquals("4", topic(0).get("praiseCount").getAsString());
        click(open(TopicDetailActivity.class, "topicId", "t1"), R.id.topic_zanLayout);
        assertEquals("您已经赞过了呢", getTextOfLatestToast());

        activity = open(TopicDetailActivity.class, "topicId", "t2");
        WebView web = activity.findViewById(R.id.topicTop_webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("imagelistner.openImage(imgurls,i)"));
        ((JavaScriptInterface) shadowOf(web).getJavascriptInterface("imagelistner")).openImage("a,b", 1);
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("currentNum"));
    }

    @Test
    public void deleteFinishesTowardsTheCallingPageUnlessRefused() throws Exception {
        Activity activity = open(TopicDetailActivity.class, "topicId", "t1", "pageFrom", "circleDetailPage");
        topic(0).addProperty("canDel", "false");
        click(activity, R.id.works_deletePart);
        confirm();
        assertFalse(activity.isFinishing());
        topic(0).addProperty("canDel", "true");
        click(activity, R.id.works_deletePart);
        confirm();
        assertEquals("删除成功", getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(CircleDetailActivity.class.getName(), shadowOf(activity).getResultIntent().getComponent().getClassName());
        assertEquals(1, server.data.getAsJsonArray("topics").size());
    }

    @Test
    public void reportNeedsSignIn() throws Exception {
        Activity activity = open(TopicDetailActivity.class, "topicId", "t2");
        click(activity, R.id.works_deletePart);
        assertEquals("请先登录", getTextOfLatestToast());
        SharedPreUtils.getPreferences(activity).edit().putString("customerId", "u1").commit();
        click(activity, R.id.works_deletePart);
        ((TextView) shadowOf(getLatestAlertDialog()).getView()).setText("spam");
        confirm();
        assertEquals("举报成功", getTextOfLatestToast());
        assertEquals("spam", server.data.getAsJsonArray("reports").get(0).getAsJsonObject().get("reason").getAsString());
    }

    @Test
    public void myRepliesOpenTheirTopicOrPage() throws Exception {
        SharedPreUtils.getPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit().putString("customerId", "u1").commit();
        MyReplyActivity activity = open(MyReplyActivity.class);
        assertEquals("113", rows(activity));
        ListView listView = activity.findViewById(R.id.common_listView);
        listView.performItemClick(null, 2, 2);
        assertEquals("3", rows(open(TopicDetailActivity.class, shadowOf(activity).getNextStartedActivity())));

        listView.performItemClick(null, 1, 1);
        ViewGroup content = open(WebViewActivity.class, shadowOf(activity).getNextStartedActivity()).findViewById(android.R.id.content);
        assertEquals("http://localhost:8090/event/e1", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());

        stop();
        assertFalse(open(MyReplyActivity.class).isFinishing());
        assertEquals("网络不给力，请稍后重试", getTextOfLatestToast());
    }

    @Test
    public void listShowsCacheEmptyAndNetworkErrors() throws Exception {
        start(11);
        open(AnnouncementListActivity.class);
        stop();
        Activity activity = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        assertEquals(10, list(activity).getListView().getCount());
        settle();
        assertEquals("刷新失败，请检查网络", getTextOfLatestToast());
        footer(activity).performClick();
        settle();
        assertEquals("加载失败，点击重试", footer(activity).getText().toString());

        activity.getSharedPreferences("qingkcloud", 0).edit().clear().commit();
        activity = open(AnnouncementListActivity.class);
        start(0);
        retry(activity, R.id.annList_layout);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.annList_noContent).getVisibility());
    }

    @Test
    public void orderToggleAndBeginFloorReloadComments() throws Exception {
        Activity activity = open(TopicDetailActivity.class, "topicId", "t1", "beginNum", "2");
        assertEquals("23", rows(activity));
        click(activity, R.id.reply_orderImg);
        assertEquals(R.mipmap.bt_pinglun_zhengxu, image(activity, R.id.reply_orderImg));
        assertEquals("321", rows(activity));
        click(activity, R.id.reply_orderImg);
        assertEquals("123", rows(activity));
    }
}
