/*
 * Sends a praise/add request for one object and reports the outcome to a PrizeListener. The class
 * is its own DataCallBack. A reply whose results.ret is 100 counts as success and passes the full
 * body to the listener; any other reply, or a request error, calls prizeErroListener.
 */
package com.ixtalor.qingkcloud.general.praise;

import android.content.Context;

import com.ixtalor.qingkcloud.general.datasource.DataRequest;
import com.ixtalor.qingkcloud.general.listener.DataCallBack;
import com.ixtalor.qingkcloud.general.listener.PrizeListener;
import com.ixtalor.qingkcloud.helper.GsonUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class PraiseTask implements DataCallBack<Object> {
    private final Context context;
    private PrizeListener listener;

    public PraiseTask(Context context) {
        this.context = context;
    }

    public void praise(String objectId, String objectType, PrizeListener listener) {
        // Kept in a field for the asynchronous reply; calling praise again before a reply arrives
        // replaces it.
        this.listener = listener;
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "praise");
        params.put("method", "add");
        params.put("objectId", objectId);
        params.put("objectType", objectType);
        new DataRequest<>(context).requestData(params, this);
    }

    @Override
    public void loadString(String jsonString) {
        // ret is compared as raw JSON text, so only an unquoted number 100 matches; a quoted "100"
        // would be read with its quotes and not match.
        if ("100".equals(GsonUtils.getNoteJsonString(GsonUtils.getNoteJsonString(jsonString, "results"), "ret"))) {
            listener.prizeSuccessListener(jsonString);
        } else {
            listener.prizeErroListener();
        }
    }

    @Override
    public void systemError(Request request, String msg, Exception e) {
        listener.prizeErroListener();
    }

    @Override
    public void loadList(List<Object> clsList) {
    }

    @Override
    public void retLoad(String jsonString) {
    }
}
