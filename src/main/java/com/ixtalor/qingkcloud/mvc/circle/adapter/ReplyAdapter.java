package com.ixtalor.qingkcloud.mvc.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixtalor.qingkcloud.bean.CircleMessageBean;

public class ReplyAdapter extends ArrayAdapter<CircleMessageBean> {
    public ReplyAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getContent());
        ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getFloor() + "楼");
        return view;
    }
}
