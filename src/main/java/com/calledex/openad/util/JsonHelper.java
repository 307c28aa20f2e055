/*
 * Converts objects to and from JSON through one shared Gson instance; reads fail soft by returning
 * null.
 */
package com.calledex.openad.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson in and out. Reading null, empty or malformed text gives null.
 */
public final class JsonHelper {
    private static final Gson GSON = new Gson();

    private JsonHelper() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return fromJson(json, (Type) type);
    }

    /**
     * Takes a Type so generic targets can be read; only parse errors are logged and swallowed,
     * other exceptions propagate.
     */
    public static <T> T fromJson(String json, Type type) {
        // Empty text returns null without a log line.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            AdLog.error("JsonHelper: " + e.getMessage());
            return null;
        }
    }
}
