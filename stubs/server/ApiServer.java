// Stand-in for the app's API server (not to be had): answers GET /api?model=M&method=N&... with {"results": ...}
// from JSON data {announcements, ads, topics, replies, reports}: paging, filters, order, delete, praise, reports.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer implements HttpHandler {
    public final JsonObject data;
    private final HttpServer server;

    public ApiServer(int port, String json) throws IOException {
        data = JsonParser.parseString(json).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            q.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        JsonElement results = answer(q);
        byte[] body = ("{\"results\":" + results + "}").getBytes("UTF-8");
        exchange.sendResponseHeaders(results == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonElement answer(Map<String, String> q) {
        JsonObject topic = find("topics", "topicId", q.getOrDefault("topicId", q.get("objectId")));
        switch (q.get("model") + "/" + q.get("method")) {
            case "anno/list":
                return page(list("announcements", q), q);
            case "anno/detail":
                JsonObject found = q.containsKey("adId") ? find("ads", "adId", q.get("adId")) : find("announcements", "announcementId", q.get("announcementId"));
                return found != null ? found : JsonParser.parseString("{\"body\":{}}");
            case "topic/detail":
                return topic;
            case "topic/delete":
                if (topic == null || !"true".equals(string(topic, "canDel"))) {
                    return ret(101, "删除失败，不能删除这个话题");
                }
                array("topics").remove(topic);
                return ret(100, "删除成功");
            case "praise/add":
                if (topic == null || "true".equals(string(topic, "isPraise"))) {
                    return ret(101, "您已经赞过了");
                }
                topic.addProperty("isPraise", "true");
                topic.addProperty("praiseCount", Integer.toString(number(topic, "praiseCount") + 1));
                return ret(100, "点赞成功");
            case "report/add":
                if (q.getOrDefault("reason", "").trim().isEmpty()) {
                    return ret(101, "请填写举报理由");
                }
                array("reports").add(new Gson().toJsonTree(q));
                return ret(100, "举报成功");
            case "reply/list":
                List<JsonObject> replies = list("replies", q);
                boolean desc = "desc".equals(q.get("orderType"));
                int begin = q.containsKey("beginNum") ? Integer.parseInt(q.get("beginNum")) : desc ? Integer.MAX_VALUE : 0;
                replies.removeIf(r -> desc ? number(r, "floor") > begin : number(r, "floor") < begin);
                replies.sort(Comparator.comparingInt(r -> desc ? -number(r, "floor") : number(r, "floor")));
                return page(replies, q);
            default:
                return null;
        }
    }

    private JsonArray array(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static int number(JsonObject object, String key) {
        return string(object, key).isEmpty() ? 0 : Integer.parseInt(string(object, key));
    }

    private List<JsonObject> list(String name, Map<String, String> q) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : array(name)) {
            JsonObject o = element.getAsJsonObject();
            if (string(o, "topicId").equals(q.getOrDefault("topicId", string(o, "topicId")))
                    && string(o, "customerId").equals(q.getOrDefault("customerId", string(o, "customerId")))) {
                result.add(o);
            }
        }
        return result;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonElement element : array(name)) {
            if (string(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject page(List<JsonObject> all, Map<String, String> q) {
        int size = Integer.parseInt(q.getOrDefault("pageSize", "10"));
        int from = Math.min((Integer.parseInt(q.getOrDefault("pageNum", "1")) - 1) * size, all.size());
        JsonObject result = new JsonObject();
        result.addProperty("totalCount", all.size());
        result.add("list", new Gson().toJsonTree(all.subList(from, Math.min(from + size, all.size()))));
        return result;
    }

    private static JsonObject ret(int ret, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("ret", ret);
        result.addProperty("msg", msg);
        return result;
    }
}
