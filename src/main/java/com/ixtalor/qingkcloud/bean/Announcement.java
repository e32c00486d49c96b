/*
 * Holds one announcement: its identifier plus a Body that carries the fields shown on screen.
 */
package com.ixtalor.qingkcloud.bean;

public class Announcement {
    private String announcementId;
    private Body body;

    public String getAnnouncementId() {
        return announcementId;
    }

    public Body getBody() {
        return body;
    }
}
