/*
 * Pushes the rich-text body stored by setDatas into the loaded template page, posted to the UI
 * thread by loadWebContent. The body is first rewritten so ng-click attributes become onclick and
 * $event becomes this. It is then escaped by toJsString to fit inside the single-quoted JavaScript
 * string literal passed to insertContent.
 */
package com.ixtalor.qingkcloud.mvc.circle.presenter;

import cn.jiajixin.nuwa.Hack;

class WebContentInjector implements Runnable {
    final TopicDetailPresenter presenter;

    WebContentInjector(TopicDetailPresenter presenter) {
        this.presenter = presenter;
        //保留对Nuwa热修复Hack类的引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        //把富文本转成可直接插入js调用的字符串
        presenter.webContent = presenter.webContent.replaceAll("ng-click", "onclick");
        // The dollar sign is escaped because replaceAll takes a regular expression.
        presenter.webContent = presenter.webContent.replaceAll("\\$event", "this");

        String jsContent = toJsString(presenter.webContent);
        // The first two insertContent arguments are empty; only the third carries the body.
        presenter.webView.loadUrl("javascript:insertContent('', '', '" + jsContent + "')");
    }

    /**
     * Escapes backslash, both quote kinds, CR and LF. Example: it's "ok" becomes it\'s \"ok\".
     */
    private static String toJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == '%' || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }
}
