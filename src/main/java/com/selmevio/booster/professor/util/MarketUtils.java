package com.selmevio.booster.professor.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.selmevio.booster.professor.R;

public class MarketUtils {

    public static Uri buildMarketUri(String packageName, String channelId, String referrer) {
        StringBuilder sb = new StringBuilder();
        sb.append("market://details?id=" + packageName);
        if (!TextUtils.isEmpty(channelId)) {
            sb.append("&channelID=" + channelId);
        }
        if (!TextUtils.isEmpty(referrer)) {
            sb.append("&referrer=" + referrer);
        }
        return Uri.parse(sb.toString());
    }

    /**
     * Returns silently for a null context or an empty packageName. The resolveActivity check keeps
     * the call from failing when no store app is installed.
     */
    public static void openMarket(Context context, String packageName, String channelId, String referrer) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Uri uri = buildMarketUri(packageName, channelId, referrer);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.amplifier_not_market_hint, Toast.LENGTH_SHORT).show();
        }
    }
}
