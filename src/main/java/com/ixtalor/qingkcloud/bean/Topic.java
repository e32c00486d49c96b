/*
 * Describes one topic as listed in a circle: its title, status and deletability, the circel
 * identity and image, the author's name and avatar, visit and praise figures, and its type with
 * text and image content. Every field has only a getter except isPraise, whose setter lets a
 * caller change the praise flag in place without reloading the object.
 */
package com.ixtalor.qingkcloud.bean;

public class Topic {
    private String topicId;
    private String topicTitle;
    private String status;
    private String canDel;
    private String circelId;
    private String circelName;
    private String circelImg;
    /**
     * The only numeric field; the visitCount beside it is kept as text.
     */
    private int showVisit;
    private String visitCount;
    private String isPraise;
    private String praiseCount;
    private String customerName;
    private String customerImg;
    private String createTime;
    private String topicType;
    private String contentText;
    private String contentImg;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getStatus() {
        return status;
    }

    public String getCanDel() {
        return canDel;
    }

    public String getCircelId() {
        return circelId;
    }

    public String getCircelName() {
        return circelName;
    }

    public String getCircelImg() {
        return circelImg;
    }

    public int getShowVisit() {
        return showVisit;
    }

    public String getVisitCount() {
        return visitCount;
    }

    public String getIsPraise() {
        return isPraise;
    }

    /**
     * The only mutator on the class; the value is stored as given, with no checking.
     */
    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerImg() {
        return customerImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTopicType() {
        return topicType;
    }

    public String getContentText() {
        return contentText;
    }

    public String getContentImg() {
        return contentImg;
    }
}
