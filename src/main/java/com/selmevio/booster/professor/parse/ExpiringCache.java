/*
 * Stores string payloads in PreferenceManager2 behind a text header and reads them back only while
 * that header still holds. The TTL path writes with storeWithStamp and reads with getIfFresh,
 * which parses the header bytes through isWellFormed, splitHeader and isExpiredBytes. The date
 * path writes with storeWithDevice and reads with getValidPayload or getImpRecord. Readers delete
 * the entries they reject, so a later read finds nothing. Each path must be read back with its own
 * getter, because each parser expects only its own header.
 */
package com.selmevio.booster.professor.parse;

import android.text.TextUtils;

import com.android.common.filegadget.util.DateUtils;
import common.core.base.prefs.PreferenceManager2;
import com.selmevio.booster.professor.bean.ImpRecord;
import com.calledex.openad.util.JsonHelper;

/**
 * Preference-backed cache. Stored values take one of two formats:
 *   - "{timestampMs(13 digits)}-{ttlSeconds}*{payload}"  -> expires after the TTL
 *   - "{DateUtils stamp}*{payload}"                      -> valid while the stamp matches
 */
public class ExpiringCache {

    /**
     * Returns the payload stored under the key, or null if nothing is stored.
     * An expired entry is removed and null is returned.
     */
    public static String getIfFresh(String key) {
        String raw = PreferenceManager2.getInstance().getString(key);
        if (!TextUtils.isEmpty(raw)) {
            // Entries that fail isWellFormed, such as date-stamped ones, are never treated as
            // expired, and unwrapPayload returns them whole with the header included.
            if (isExpired(raw)) {
                PreferenceManager2.getInstance().remove(key);
            } else {
                return unwrapPayload(raw);
            }
        }
        return null;
    }

    public static String getValidPayload(String key) {
        String raw = PreferenceManager2.getInstance().getString(key);
        if (!TextUtils.isEmpty(raw)) {
            // An empty result means the stored stamp no longer equals the current DateUtils string
            // or the parse threw; in both cases the entry is deleted below.
            String payload = extractDevicePayload(raw);
            if (!TextUtils.isEmpty(payload)) return payload;
            PreferenceManager2.getInstance().remove(key);
        }
        return null;
    }

    private static String extractDevicePayload(String raw) {
        // The header is everything before the first '*', so the payload may itself contain '*'.
        String idField = raw.substring(0, raw.indexOf('*'));
        try {
            if (TextUtils.equals(DateUtils.getDateString(), idField)) {
                return raw.substring(raw.indexOf('*') + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void storeWithStamp(String key, String payload, int ttlSeconds) {
        // The header records the time of this call, so the TTL counts from this write and
        // rewriting a key restarts it.
        PreferenceManager2.getInstance().putString(key, buildStampedValue(ttlSeconds, payload));
    }

    public static void storeWithDevice(String key, String payload) {
        PreferenceManager2.getInstance().putString(key, withDeviceHeader(payload));
    }

    private static String buildStampedValue(int ttlSeconds, String payload) {
        return buildStamp(ttlSeconds) + payload;
    }

    public static ImpRecord getImpRecord(String key) {
        // When the entry is missing or stale, getValidPayload returns null, and that null is
        // passed straight to JsonHelper.fromJson.
        return JsonHelper.fromJson(getValidPayload(key), ImpRecord.class);
    }

    private static String withDeviceHeader(String payload) {
        return deviceHeader() + payload;
    }

    /** Timestamp (13 digits) + '-' + ttl + '*' */
    private static String buildStamp(int ttlSeconds) {
        // Example: 1722163396452 already has 13 digits and is not padded; a smaller clock value
        // such as 987 becomes 0000000000987, which keeps '-' at index 13 where isWellFormed looks
        // for it.
        String stamp = System.currentTimeMillis() + "";
        while (stamp.length() < 13) stamp = "0" + stamp;
        // With ttlSeconds 60 the header reads 1722163396452-60*.
        return stamp + "-" + ttlSeconds + "*";
    }

    private static String deviceHeader() {
        return DateUtils.getDateString() + "*";
    }

    /** Trim the "{timestamp(13)}-{ttl}*" header off the payload. */
    private static String unwrapPayload(String raw) {
        // The check runs on bytes but the cut index comes from the String; the two agree while the
        // header is single-byte text.
        if (raw != null && isWellFormed(raw.getBytes())) {
            return raw.substring(raw.indexOf('*') + 1, raw.length());
        }
        return raw;
    }

    private static boolean isWellFormed(byte[] buf) {
        // The length above 15 and the first '*' past index 14 force at least one ttl character
        // between '-' and '*'. Example: 1722163396452-60* has '-' at 13 and '*' at 16 and passes;
        // 1722163396452-* fails.
        return buf != null && buf.length > 15 && buf[13] == '-' && indexOfByte(buf, '*') > 14;
    }

    /** Split header into ["{timestamp}", "{ttl}"]. */
    private static String[] splitHeader(byte[] buf) {
        if (isWellFormed(buf)) {
            // The stamp is bytes 0 to 12, and the ttl runs from byte 14 up to the first '*', not
            // including it.
            return new String[]{new String(copyRange(buf, 0, 13)), new String(copyRange(buf, 14, indexOfByte(buf, '*')))};
        }
        return null;
    }

    private static boolean isExpired(String raw) {
        return isExpiredBytes(raw.getBytes());
    }

    private static boolean isExpiredBytes(byte[] value) {
        String[] header = splitHeader(value);
        if (header != null && header.length == 2) {
            String stampStr = header[0];

            // "001722163396452" -> "1722163396452"
            while (stampStr.startsWith("0")) {
                stampStr = stampStr.substring(1, stampStr.length());
            }

            // Neither parse is caught here, so a non-numeric field throws out to the caller of
            // getIfFresh.
            long storedStamp = Long.valueOf(stampStr);
            long ttlSeconds = Long.valueOf(header[1]);
            // Example: stamp 1722163396452 with ttl 60 expires once the clock passes
            // 1722163456452; the test is strict, so the boundary millisecond itself still counts
            // as fresh.
            if (System.currentTimeMillis() > storedStamp + ttlSeconds * 1000L) {
                return true;
            }
        }
        return false;
    }

    private static int indexOfByte(byte[] buf, char ch) {
        for (int i = 0; i < buf.length; i++) {
            // Each byte is compared with the char, so only single-byte characters can match; the
            // method returns the first match or -1.
            if (buf[i] == ch) return i;
        }
        return -1;
    }

    private static byte[] copyRange(byte[] buf, int from, int to) {
        int len = to - from;
        if (len < 0) {
            throw new IllegalArgumentException(from + " > " + to);
        }
        byte[] out = new byte[len];
        // If fewer than len bytes remain after from, only those are copied and the rest of out
        // stays zero.
        System.arraycopy(buf, from, out, 0, Math.min(buf.length - from, out.length));
        return out;
    }
}
