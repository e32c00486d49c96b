/*
 * Callback that takes an order type and a starting number, both as strings.
 */
package com.ixtalor.qingkcloud.general.listener;

public interface OrderListener {
    void setOrderStatus(String orderType, String beginNum);
}
