package com.selmevio.booster.professor.parse;

import android.content.Context;

import com.selmevio.booster.professor.R;
import com.calledex.openad.config.ConfigRepository;
import com.parse.Parse;

import base.common.core.task.TaskExecutor;

/**
 * The app's start-up of its Parse backend: the SDK with the server settings of res/values/parse.xml,
 * the remote config with its XML defaults, and the ad config, which is fetched in the background
 * and handed to ConfigRepository. App calls init once, at start.
 */
public class ParseSetup {

    public static void init(Context context) {
        init(context, context.getString(R.string.parse_server_url));
    }

    /** The same start against the given server. */
    static void init(Context context, String serverUrl) {
        // The code declares no ParseObject subclasses, so none are registered.
        Parse.initialize(new Parse.Configuration.Builder(context)
                .server(serverUrl)
                .applicationId(context.getString(R.string.parse_app_id))
                .clientKey(context.getString(R.string.parse_client_key))
                .build());
        // The config is fetched again once an hour has passed since the last fetch.
        ParseRemoteConfig.getInstance().applySettings(new ParseRemoteConfig.ConfigSettings()
                .setDefaultsResId(R.xml.remote_config_defaults)
                .setFetchInterval(60 * 60 * 1000)
                .build());
        // getAdData blocks on the network.
        TaskExecutor.getInstance().execute(() -> ConfigRepository.getInstance().saveAdData(ParseAdStore.getAdData()));
    }
}
