/*
 * Text helpers that strip punctuation and symbols from a string and test whether whole strings
 * look like e-mail addresses or URLs.
 */
package com.selmevio.booster.professor.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

public class StringUtils {
    private static Pattern SPECIAL_CHARS_PATTERN = Pattern.compile("[`@#':;,\\[\\]/！!￥%…&*（）()$—+|{}【】●‘；：”“’~。，.、？?\"]");

    /**
     * Null or empty input is returned unchanged. The first pattern removes ASCII and full-width
     * punctuation. The second removes surrogate code units and U+FFF8, and then the result is
     * trimmed.
     */
    public static String removeSpecialChars(@Nullable String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        } else {
            String s2 = SPECIAL_CHARS_PATTERN.matcher(s).replaceAll("");
            return s2.replaceAll("[\\ud800\\udc00-\\udbff\\udfff\\ud800-\\udfff\\uFFF8]", "").trim();
        }
    }

    public static boolean isEmail(CharSequence s) {
        String regex = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
        return matchesRegex(regex, s);
    }

    public static boolean matchesRegex(String regex, CharSequence s) {
        return s != null && s.length() > 0 && Pattern.matches(regex, s);
    }

    public static boolean isUrl(CharSequence s) {
        String regex = "[a-zA-z]+://[^\\s]*";
        return matchesRegex(regex, s);
    }
}
