/*
 * Read-only record of one circle message: the topic it belongs to, its floor, a platform URL and
 * its content, all as strings.
 */
package com.ixtalor.qingkcloud.bean;

public class CircleMessageBean {
    private String topicId;
    private String floor;
    private String platformUrl;
    private String content;

    public String getTopicId() {
        return topicId;
    }

    public String getFloor() {
        return floor;
    }

    public String getPlatformUrl() {
        return platformUrl;
    }

    public String getContent() {
        return content;
    }
}
