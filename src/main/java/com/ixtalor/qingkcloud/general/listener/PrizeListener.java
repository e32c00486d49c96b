/*
 * Success-or-failure callback, as PraiseTask uses it for praise requests.
 */
package com.ixtalor.qingkcloud.general.listener;

public interface PrizeListener {
    void prizeSuccessListener(String result);

    void prizeErroListener();
}
