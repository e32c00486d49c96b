/*
 * Opens the announcement details page for the tapped list row, passing the row's announcement id
 * as the only extra.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import android.view.View;
import android.widget.AdapterView;

import com.ixtalor.qingkcloud.bean.Announcement;
import com.ixtalor.qingkcloud.general.router.ActivityRouter;

import java.util.HashMap;

class AnnouncementItemClickListener implements AdapterView.OnItemClickListener {
    final AnnouncementListActivity listActivity;

    AnnouncementItemClickListener(AnnouncementListActivity activity) {
        listActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading through the parent maps the position through any list headers to the adapter's
        // Announcement.
        Announcement item = (Announcement) parent.getItemAtPosition(position);
        HashMap<String, String> extras = new HashMap<>();
        extras.put("announcementId", item.getAnnouncementId());
        ActivityRouter.openPage(listActivity, "announcementDetail", extras, true);
    }
}
