/*
 * Shows each reply in a two-line row and takes reply-list results directly, so a DataRequest can
 * use it as its callback and refresh the rows without going through an activity.
 */
package com.ixtalor.qingkcloud.mvc.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtalor.qingkcloud.bean.CircleMessageBean;
import com.ixtalor.qingkcloud.general.listener.DataCallBack;
import com.ixtalor.qingkcloud.helper.ToaskShow;

import java.util.List;

import okhttp3.Request;

/**
 * 回复列表：内容和楼层，接收回复列表请求的结果
 */
public class ReplyAdapter extends ArrayAdapter<CircleMessageBean> implements DataCallBack<CircleMessageBean> {
    public ReplyAdapter(Context context) {
        // text1 is ArrayAdapter's text field, which it fills with toString; getView then
        // overwrites that text.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses or inflates the row, then puts the content in text1 and the floor plus 楼 in
        // text2, so floor 3 shows as 3楼.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getContent());
        ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getFloor() + "楼");
        return view;
    }

    @Override
    public void loadList(List<CircleMessageBean> clsList) {
        // Clearing first makes each result replace the rows instead of being appended to them.
        clear();
        addAll(clsList);
    }

    @Override
    public void systemError(Request request, String msg, Exception e) {
        ToaskShow.showToast(getContext(), "网络不给力，请稍后重试", Toast.LENGTH_SHORT);
    }

    @Override
    public void retLoad(String jsonString) {
    }

    @Override
    public void loadString(String jsonString) {
    }
}
