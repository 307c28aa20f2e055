package com.selmevio.booster.professor.parse;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

/**
 * The backend that tools/backend.sh starts (its app id and master key), read over REST, and a
 * wait for what the app does on background threads.
 */
class Backend {
    static final String URL = "http://127.0.0.1:1337/parse/";

    /** GET classes/<className>?where=<where> with the master key; the response's JSON text. */
    static String find(String className, String where) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(URL + "classes/" + className
                + "?where=" + URLEncoder.encode(where, "UTF-8")).openConnection();
        connection.setRequestProperty("X-Parse-Application-Id", "booster-professor");
        connection.setRequestProperty("X-Parse-Master-Key", "booster-master-key");
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    /** Runs the main looper and polls until the condition holds or the seconds pass. */
    static boolean await(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }
}
