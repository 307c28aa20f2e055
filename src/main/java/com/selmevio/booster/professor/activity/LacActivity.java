/*
 * Sends a "trace_com" analytics event with the OS version and device brand on creation, then
 * finishes itself one second later. It sets no layout.
 */
package com.selmevio.booster.professor.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;

import androidx.appcompat.app.AppCompatActivity;

import com.bat.analytics.AnalyticsUtils;

import java.util.Map;

public class LacActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Map<String, String> eventMap = new ArrayMap<>();

        eventMap.put("os_ver", Build.VERSION.RELEASE);
        eventMap.put("brand", Build.BRAND);

        AnalyticsUtils.onEvent("trace_com", eventMap);

        // The Handler is bound to the looper of the thread running onCreate, so finish runs there
        // after 1000 ms.
        final Handler handler = new Handler();

        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                finish();
            }
        }, 1000);
    }
}
