/*
 * Creates a preset OkHttp builder: 15-second read, connect and write timeouts, and the platform's
 * default HTTPS hostname check. Every request and response is logged in full. Every request also
 * gets a "di" header carrying device and app details as JSON. The builder is returned unbuilt, so
 * callers can add settings before calling build().
 */
package com.selmevio.booster.professor.util;

import android.os.Build;

import base.common.core.Logger;

import com.selmevio.booster.professor.App;
import com.ut.device.UTDevice;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

public class HttpClientFactory {

    public static OkHttpClient.Builder createHttpClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        // Delegates to HttpsURLConnection's default verifier, so hostnames are checked the same
        // way as for HttpsURLConnection.
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.log("HttpHepler", message);
            }
        });
        // BODY level writes the headers and full bodies of each request and response through
        // Logger.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addNetworkInterceptor(httpLoggingInterceptor);


        // Application interceptors run before network interceptors, so the logged request already
        // carries the di header. buildCommonParams runs again for each request.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.addHeader("di", buildCommonParams());
                return chain.proceed(requestBuilder.build());
            }
        });
        return builder;
    }

    /**
     * Builds the JSON sent as the di header. appversion "1.0.10" and appcode 16 are literals;
     * PermissionHelper.shouldShowPermissionPrompt compares the same version string. If a put
     * throws, the keys added before it are still returned.
     */
    private static String buildCommonParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("channel", AppUtils.getChannel());
            params.put("utdid", UTDevice.getUtdid(App.getInstance()));
            params.put("appversion", "1.0.10");
            params.put("appcode", 16);
            params.put("pkgname", "com.selmevio.booster.professor");
            params.put("brand", Build.BRAND);
            params.put("model", Build.MODEL);
            params.put("osversion", Build.VERSION.RELEASE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params.toString();
    }

}
