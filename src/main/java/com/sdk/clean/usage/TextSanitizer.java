package com.sdk.clean.usage;

import java.util.Locale;

/**
 * Cleans device property strings for display.
 */
public class TextSanitizer {

    /**
     * Null becomes "", other text is trimmed.
     */
    public static String sanitize(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * The first letter upper-cased, e.g. "samsung" gives "Samsung".
     */
    public static String normalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1);
    }
}
