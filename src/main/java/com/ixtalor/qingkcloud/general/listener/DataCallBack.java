/*
 * Receiver for DataRequest results: loadList for paged lists, loadString for raw bodies and
 * systemError for failures.
 */
package com.ixtalor.qingkcloud.general.listener;

import java.util.List;

import okhttp3.Request;

public interface DataCallBack<T> {
    void loadList(List<T> clsList);

    void systemError(Request request, String msg, Exception e);

    void retLoad(String jsonString);

    void loadString(String jsonString);
}
