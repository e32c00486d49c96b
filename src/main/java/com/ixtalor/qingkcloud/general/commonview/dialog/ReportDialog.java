/*
 * Dialog that collects a reason for reporting one object and submits it. Its positive button sends
 * a report/add request through DataRequest with the object id, the object type and the typed
 * reason. The dialog is its own DataCallBack. The server's results.msg is shown as a toast, and a
 * fixed failure text is toasted on a network or HTTP error.
 */
package com.ixtalor.qingkcloud.general.commonview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ixtalor.qingkcloud.general.datasource.DataRequest;
import com.ixtalor.qingkcloud.general.listener.DataCallBack;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class ReportDialog extends AlertDialog implements DialogInterface.OnClickListener, DataCallBack<Object> {
    private final String objectId;
    private final String objectType;
    private final EditText reasonView;

    public ReportDialog(Context context, int theme, String objectId, String title, String objectType) {
        super(context, theme);
        this.objectId = objectId;
        this.objectType = objectType;
        // The title passed in is shown after a fixed prefix.
        setTitle("举报：" + title);
        reasonView = new EditText(context);
        reasonView.setHint("请填写举报理由");
        setView(reasonView);
        setButton(BUTTON_POSITIVE, "提交", this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", "report");
        params.put("method", "add");
        params.put("objectId", objectId);
        params.put("objectType", objectType);
        // The reason is sent exactly as typed; an empty field is still submitted.
        params.put("reason", reasonView.getText().toString());
        // requestData uses page 0, so the reply comes back through loadString rather than
        // loadList.
        new DataRequest<>(getContext()).requestData(params, this);
    }

    @Override
    public void loadString(String jsonString) {
        // getNoteJsonString returns JSON text, so a string msg still has its surrounding quotes
        // until removeQuotes strips them.
        String msg = GsonUtils.getNoteJsonString(GsonUtils.getNoteJsonString(jsonString, "results"), "msg");
        ToaskShow.showToast(getContext(), CommonUtils.removeQuotes(msg), Toast.LENGTH_SHORT);
    }

    @Override
    public void systemError(Request request, String msg, Exception e) {
        ToaskShow.showToast(getContext(), "举报失败，请稍后重试", Toast.LENGTH_SHORT);
    }

    /**
     * Not reached for this request, because only paged loads deliver through loadList.
     */
    @Override
    public void loadList(List<Object> clsList) {
    }

    @Override
    public void retLoad(String jsonString) {
    }
}
