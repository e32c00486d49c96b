/*
 * Lists the current customer's replies. The constructor attaches a ReplyAdapter and a
 * ReplyItemClickListener to the given ListView and prepares a reply/list request filtered by
 * customerId. loadData then runs that request into the adapter.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import android.content.Context;
import android.widget.ListView;

import cn.jiajixin.nuwa.Hack;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.CircleMessageBean;
import com.ixtalor.qingkcloud.general.datasource.DataRequest;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;
import com.ixtalor.qingkcloud.mvc.circle.adapter.ReplyAdapter;

import java.util.HashMap;
import java.util.List;

public class MyReplyPresenter {
    final Context context;
    private final ReplyAdapter adapter;
    private final DataRequest<CircleMessageBean> dataRequest;

    public MyReplyPresenter(Context context, ListView listView) {
        this.context = context;
        adapter = new ReplyAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ReplyItemClickListener(this));
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "reply");
        params.put("method", "list");
        // The customerId is read once here, so a later sign-in does not reach this presenter's
        // request.
        params.put("customerId", SharedPreUtils.getPreStringInfo(context, "customerId"));
        dataRequest = new DataRequest<>(null, false, false, params, context, CircleMessageBean.class,
                TypeToken.getParameterized(List.class, CircleMessageBean.class).getType());
        //保留对Nuwa热修复Hack类的引用
        Class<Hack> hackClass = Hack.class;
    }

    public void loadData() {
        // The adapter is the callback, so ReplyAdapter handles both the loaded rows and any
        // errors.
        dataRequest.refreshData(adapter);
    }
}
