/*
 * Shows the topic named by the topicId extra above its replies. The TopicDetailPresenter is the
 * list's header, and loadString hands it the topic. Replies come from a second request that fills
 * a ReplyAdapter. Its parameter map is kept in replyParams so that setOrderStatus can change the
 * order and starting floor and then refresh. initData calls setOrderStatus once, and the
 * presenter, which holds this activity as its OrderListener, can call it later.
 */
package com.ixtalor.qingkcloud.mvc.circle;

import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import butterknife.Bind;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.CircleMessageBean;
import com.ixtalor.qingkcloud.bean.Topic;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.datasource.DataRequest;
import com.ixtalor.qingkcloud.general.listener.DataCallBack;
import com.ixtalor.qingkcloud.general.listener.OrderListener;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;
import com.ixtalor.qingkcloud.mvc.circle.adapter.ReplyAdapter;
import com.ixtalor.qingkcloud.mvc.circle.presenter.TopicDetailPresenter;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class TopicDetailActivity extends BaseActivity implements OrderListener, DataCallBack<Topic> {
    @Bind(R.id.common_listView)
    ListView listView;
    TopicDetailPresenter presenter;
    ReplyAdapter adapter;
    DataRequest<CircleMessageBean> replyRequest;
    final HashMap<String, String> replyParams = new HashMap<>();

    @Override
    protected String setTitle() {
        return "话题详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list;
    }

    @Override
    public void initView() {
        // If the pageFrom extra is absent, the presenter gets null.
        presenter = new TopicDetailPresenter(this, getIntent().getStringExtra("pageFrom"));
        // The client is set before any page loads, so that a finished page reaches the presenter
        // through TopicWebViewClient.
        presenter.webView.setWebViewClient(new TopicWebViewClient(presenter));
        presenter.setOrderListener(this);
        presenter.setButtonClickable(true);
        // The header is added before setAdapter, because older Android versions require ListView
        // headers to be added first.
        listView.addHeaderView(presenter);
        adapter = new ReplyAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "topic");
        params.put("method", "detail");
        params.put("topicId", getIntent().getStringExtra("topicId"));
        // The activity is this request's callback, and of its DataCallBack methods only loadString
        // and systemError act on results.
        new DataRequest<Topic>(this).requestData(params, this);
        replyParams.put("model", "reply");
        replyParams.put("method", "list");
        replyParams.put("topicId", getIntent().getStringExtra("topicId"));
        replyRequest = new DataRequest<>(null, false, false, replyParams, this, CircleMessageBean.class,
                TypeToken.getParameterized(List.class, CircleMessageBean.class).getType());
        // Replies start in ascending order, and without a beginNum extra the value stored in the
        // map is null.
        setOrderStatus("asc", getIntent().getStringExtra("beginNum"));
    }

    @Override
    public void setOrderStatus(String orderType, String beginNum) {
        replyParams.put("orderType", orderType);
        replyParams.put("beginNum", beginNum);
        // The adapter is passed as the callback, so reply results go to ReplyAdapter rather than
        // to this activity.
        replyRequest.refreshData(adapter);
    }

    @Override
    public void loadString(String jsonString) {
        presenter.setDatas(new Gson().fromJson(GsonUtils.getNoteJsonString(jsonString, "results"), Topic.class));
    }

    @Override
    public void loadList(List<Topic> clsList) {
    }

    @Override
    public void systemError(Request request, String msg, Exception e) {
        ToaskShow.showToast(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT);
    }

    @Override
    public void retLoad(String jsonString) {
    }

    @Override
    public void onClick(View v) {
    }
}
