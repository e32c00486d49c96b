/*
 * Pushes the loaded announcement or ad content into the details web view by calling the page's
 * insertContent script with title, creation time and body.
 */
package com.ixtalor.qingkcloud.mvc.announcement;

class ContentInsertTask implements Runnable {
    final AnnouncementDetailsActivity activity;

    ContentInsertTask(AnnouncementDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Rewrites ng-click attributes to onclick and $event to this, so the inline handlers run
        // as plain DOM handlers.
        activity.temContentString = activity.temContentString.replaceAll("ng-click", "onclick");
        activity.temContentString = activity.temContentString.replaceAll("\\$event", "this");
        activity.temContentString = activity.temContentString.replaceAll("'http", "\\\\'http").replaceAll("g'", "g\\\\'");
        activity.temContentString = activity.temContentString.replace(", '", ",null");
        activity.temContentString = activity.temContentString.replace("',", ",");
        activity.temContentString = activity.temContentString.replace("'Microsoft", "\\'Microsoft ");
        activity.temContentString = activity.temContentString.replace("YaHei'", "YaHei\\'");
        // Backslash-escaped quotes produced above are turned back into plain quotes here, before
        // jsString escapes every quote itself.
        activity.webView.loadUrl("javascript:insertContent(" + jsString(activity.titleName) + ", " + jsString(activity.createTime) + ", " + jsString(activity.temContentString.replace("\\'", "'")) + ")");
        activity.hasLoadData = false;
    }

    private static String jsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 2).append('\'');
        for (char c : s.toCharArray()) {
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '%' || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('\'').toString();
    }
}
