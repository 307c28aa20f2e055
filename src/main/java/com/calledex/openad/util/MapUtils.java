package com.calledex.openad.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    /**
     * The app's package name and its priority, as saved by ConfigRepository.saveMap.
     */
    public static Map<String, Object> buildMap(Context context, int priority) {
        Map<String, Object> map = new HashMap<>();
        map.put("pkg_name", context.getPackageName());
        map.put("priority", priority);
        return map;
    }
}
