/*
 * Subclassing TypeToken keeps List<Announcement> as a generic supertype, so getType yields the
 * parameterized list type used when building the list's DataRequest.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

import com.google.gson.reflect.TypeToken;
import com.ixtalor.qingkcloud.bean.Announcement;

import java.util.List;

class AnnouncementListTypeToken extends TypeToken<List<Announcement>> {
    final AnnouncementListActivity activity;

    AnnouncementListTypeToken(AnnouncementListActivity activity) {
        this.activity = activity;
    }
}
