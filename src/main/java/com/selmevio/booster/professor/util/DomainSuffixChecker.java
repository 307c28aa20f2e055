/*
 * Tells whether a domain string ends in one of a fixed set of top-level suffixes, using a lookup
 * map that is built from the suffix array on the first call.
 */
package com.selmevio.booster.professor.util;

import java.util.HashMap;
import java.util.Map;

public class DomainSuffixChecker {

    public static String[] domainSuffixes = {".com", ".xyz", ".net", ".top", ".tech", ".org", ".gov", ".edu",
            ".ink", ".red", ".int", ".mil", ".cn", ".cc", ".tv", ".biz"};
    /**
     * Filled from domainSuffixes on the first check; only its keys are looked up.
     */
    private static Map<String, String> suffixIndexMap = new HashMap<>();

    public static boolean hasKnownSuffix(String domain) {
        boolean isKnown = true;
        if (suffixIndexMap.isEmpty()) {
            for (int i = 0; i < domainSuffixes.length; i++) {
                suffixIndexMap.put(domainSuffixes[i], i + "");
            }
        }

        int last = domain.lastIndexOf(".");
        if (last != -1) {
            // The text after the last dot gets a leading dot, so "a.tv" yields ".tv" and matches;
            // the check is case-sensitive, so ".TV" does not.
            String suffix = "." + domain.substring(last + 1);
            isKnown = suffixIndexMap.containsKey(suffix);
        } else {
            // A string with no dot has no suffix and is reported as unknown.
            isKnown = false;
        }

        return isKnown;
    }

}
