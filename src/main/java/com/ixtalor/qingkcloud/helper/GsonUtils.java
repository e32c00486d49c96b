/*
 * Reads one top-level key from a JSON object string and returns its value as JSON text, with
 * quotes kept for strings, or null when the key is absent.
 */
package com.ixtalor.qingkcloud.helper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class GsonUtils {
    public static String getNoteJsonString(String json, String key) {
        JsonElement element = JsonParser.parseString(json).getAsJsonObject().get(key);
        return element == null ? null : element.toString();
    }
}
