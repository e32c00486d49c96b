/*
 * Read-only holder for the text fields of an announcement or an advertisement, all kept as
 * strings. It has no setters or constructor arguments, so values can only be filled by reflection,
 * as Gson's fromJson does.
 */
package com.ixtalor.qingkcloud.bean;

public class Body {
    private String announcementName;
    private String announcementContent;
    private String platformUrl;
    private String createTime;
    private String advName;
    private String advContent;
    private String isUsedImg;
    private String advImg;
    private String advUrl;

    public String getAnnouncementName() {
        return announcementName;
    }

    public String getAnnouncementContent() {
        return announcementContent;
    }

    public String getPlatformUrl() {
        return platformUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAdvName() {
        return advName;
    }

    public String getAdvContent() {
        return advContent;
    }

    /**
     * Returned as text rather than a boolean, so any check on it is a string comparison.
     */
    public String getIsUsedImg() {
        return isUsedImg;
    }

    public String getAdvImg() {
        return advImg;
    }

    public String getAdvUrl() {
        return advUrl;
    }
}
