/*
 * Builds GET requests to the api_url resource with the parameters as query strings and sends them
 * asynchronously through one shared OkHttpClient. Paged loads add pageNum and a pageSize of 10 to
 * the stored params. Their parsed results build up in dataList through deliver, which
 * ResponseDelivery calls on the main thread. Page 1 replaces the list and, when caching is on,
 * saves the raw results JSON under cacheKey; the constructor reads that JSON back to seed the
 * list. requestData sends a one-off request whose raw body goes to the callback's loadString
 * instead.
 */
package com.ixtalor.qingkcloud.general.datasource;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.general.listener.DataCallBack;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.GsonUtils;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class DataRequest<T> {
    /**
     * Shared by all instances, so OkHttp pools connections and threads across requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String cacheKey;
    private final boolean useCache;
    private final boolean needRefresh;
    private final HashMap<String, String> params;
    private final Context context;
    private final Type listType;
    /**
     * Grows across pages, and the callback receives this same list object each time.
     */
    private final List<T> dataList = new ArrayList<>();
    private int totalCount;
    /**
     * The last page merged into dataList. It is 1 after seeding from the cache, so the next
     * loadMoreData asks for page 2.
     */
    private int pageNum;

    public DataRequest(String cacheKey, boolean useCache, boolean needRefresh, HashMap<String, String> params, Context context, Class<T> cls, Type listType) {
        this.cacheKey = cacheKey;
        this.useCache = useCache;
        this.needRefresh = needRefresh;
        this.params = params;
        this.context = context;
        this.listType = listType;
        // getPreStringInfo returns an empty string for a missing key, so the isEmpty check covers
        // both a missing cache and caching turned off.
        String cache = useCache ? SharedPreUtils.getPreStringInfo(context, cacheKey) : null;
        if (!CommonUtils.isEmpty(cache)) {
            dataList.addAll(parse(cache));
            pageNum = 1;
        }
    }

    public DataRequest(Context context) {
        // Instance meant for requestData, which takes its own parameters and hands back the raw
        // body without parsing.
        this(null, false, false, null, context, null, null);
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void refreshData(DataCallBack<T> callBack) {
        load(1, callBack);
    }

    public void loadMoreData(DataCallBack<T> callBack) {
        // With an empty list this restarts at page 1; after pages 1 and 2 have loaded, it asks for
        // page 3.
        load(dataList.isEmpty() ? 1 : pageNum + 1, callBack);
    }

    private void load(int page, DataCallBack<T> callBack) {
        // Copied so the page keys are never written into the stored params map.
        HashMap<String, String> pageParams = new HashMap<>(params);
        pageParams.put("pageNum", Integer.toString(page));
        pageParams.put("pageSize", "10");
        send(pageParams, page, callBack);
    }

    public void requestData(HashMap<String, String> requestParams, DataCallBack<T> callBack) {
        // Page 0 marks a non-paged request, which ResponseDelivery routes to loadString.
        send(requestParams, 0, callBack);
    }

    private void send(HashMap<String, String> requestParams, int page, DataCallBack<T> callBack) {
        HttpUrl.Builder url = HttpUrl.get(context.getString(R.string.api_url)).newBuilder();
        for (Map.Entry<String, String> entry : requestParams.entrySet()) {
            // Entries with null values are left out of the query, so optional keys can be put with
            // null.
            if (entry.getValue() != null) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new ResponseDelivery<>(this, page, callBack));
    }

    private List<T> parse(String results) {
        JsonObject object = JsonParser.parseString(results).getAsJsonObject();
        // Expects an object with a numeric totalCount and a list array; totalCount is overwritten
        // on every parse.
        totalCount = object.get("totalCount").getAsInt();
        return new Gson().fromJson(object.get("list"), listType);
    }

    // 第一页替换并缓存，其后追加
    void deliver(int page, String body, DataCallBack<T> callBack) {
        String results = GsonUtils.getNoteJsonString(body, "results");
        List<T> list = parse(results);
        if (page == 1) {
            dataList.clear();
            if (useCache) {
                // The raw results text is stored, which is the same shape the constructor parses
                // back.
                SharedPreUtils.getPreferences(context).edit().putString(cacheKey, results).apply();
            }
        }
        dataList.addAll(list);
        pageNum = page;
        // Runs on the main thread, because ResponseDelivery posts to the main looper.
        callBack.loadList(dataList);
    }
}
