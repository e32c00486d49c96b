/*
 * List adapter for announcements that shows each one's name and creation time. When no more pages
 * are expected, the last row also shows a no-more marker.
 */
package com.ixtalor.qingkcloud.mvc.announcement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.Announcement;

import java.util.List;

public class AnnAdapter extends ArrayAdapter<Announcement> {
    private boolean isHaveMore;

    public AnnAdapter(Context context) {
        // annItem_title is the TextView that ArrayAdapter fills with toString; getView then
        // overwrites it with the name.
        super(context, R.layout.ann_list_item, R.id.annItem_title);
    }

    public void setResultList(List<Announcement> resultList) {
        clear();
        // clear and addAll each notify the list unless notifyOnChange has been turned off.
        addAll(resultList);
    }

    public void setIsHaveMore(boolean isHaveMore) {
        this.isHaveMore = isHaveMore;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.annItem_title)).setText(getItem(position).getBody().getAnnouncementName());
        ((TextView) view.findViewById(R.id.annItem_time)).setText(getItem(position).getBody().getCreateTime());
        // With 5 items and isHaveMore false, only position 4 shows the marker; with isHaveMore
        // true, no row does.
        boolean last = !isHaveMore && position == getCount() - 1;
        view.findViewById(R.id.annItem_noMore).setVisibility(last ? View.VISIBLE : View.GONE);
        return view;
    }
}
