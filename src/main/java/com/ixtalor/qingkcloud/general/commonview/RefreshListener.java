/*
 * Callback run when the user asks to reload after an error, as NetErrorLayout's retry button does.
 */
package com.ixtalor.qingkcloud.general.commonview;

public interface RefreshListener {
    void refresh();
}
