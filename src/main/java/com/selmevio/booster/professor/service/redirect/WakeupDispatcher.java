/*
 * Decides whether a wake-up event may show its screen and, if so, shows it. dispatch does four
 * things on a TaskExecutor background task: it picks the strategy, runs the strategy's own gate,
 * applies the remote-config limits and records the show. It then calls redirect with the
 * application context in onSuccess. shouldShowWakeup reads the wakeup_config JSON and the
 * wakeup_record table to enforce a daily count per category, a minimum gap in minutes since the
 * latest show, and a three-day pause for records whose enable type is 0. The show is recorded
 * before the strategy runs, so it counts even if the strategy then opens nothing.
 */
package com.selmevio.booster.professor.service.redirect;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selmevio.booster.professor.App;
import com.selmevio.booster.professor.bean.WakeParams;
import com.selmevio.booster.professor.db.AppDatabase;
import com.selmevio.booster.professor.db.WakeupDao;
import com.selmevio.booster.professor.db.WakeupRecord;
import com.selmevio.booster.professor.parse.ParseRemoteConfig;
import com.selmevio.booster.professor.util.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

import base.common.core.Logger;
import base.common.core.task.Task;
import base.common.core.task.TaskExecutor;

public class WakeupDispatcher {


    public static void dispatch(final WakeParams params) {

        TaskExecutor.execute(new Task<RedirectStrategy, String>() {
            @Override
            public void onError(Throwable e) {
                // A failure of the background step is only logged, and no screen opens.
                Logger.log("comply failed--" + e.getMessage());
            }

            @Override
            public RedirectStrategy doInBackground() {
                RedirectStrategy strategy = createStrategy(params);
                // The && short-circuits, so shouldShowWakeup, which can write to the database,
                // runs only after the strategy's gate passes.
                if (strategy.canRedirect(params) && shouldShowWakeup(params)) {
                    recordShow(params.getCategory());
                    return strategy;
                }
                // null tells onSuccess that a condition failed.
                return null;
            }

            @Override
            public void onSuccess(RedirectStrategy redirectStrategy) {
                if (redirectStrategy != null) {
                    // The context here is the Application, not an Activity, which is why
                    // launchActivity adds the new-task flag.
                    redirectStrategy.redirect(App.getInstance(), params);
                } else {
                    Logger.log("doWork not satisfyCondition");
                }
            }
        });
    }

    private static boolean shouldShowWakeup(WakeParams params) {

        WakeupDao wakeupDao = AppDatabase.getInstance(App.getInstance()).getWakeupDao();

        String stringConfigs = ParseRemoteConfig.getInstance().getString2("wakeup_config");
        // A missing or empty wakeup_config blocks every category.
        if (TextUtils.isEmpty(stringConfigs)) {
            Logger.log(params.getCategory() + " configStr is empty");
            return false;
        }
        WakeupConfig config = parseWakeupConfig(stringConfigs, params.getCategory());

        if (config == null) {
            Logger.log(params.getCategory() + " config == null");
            return false;
        }

        if (!config.enabled) {
            Logger.log(params.getCategory() + " config's enable is false");
            return false;
        }

        Logger.log(params.getCategory() + ": config " + config);
        // This call takes no category, so one latest time feeds both the day reset and the
        // interval check for whichever category is asking; 0 means no recorded show.
        long lastWakeupShowTime = wakeupDao.getLatestShowTime();

        Logger.log("lastWakeupShowTime: " + lastWakeupShowTime);

        // On the first check of a new calendar day, counts are reset before this category's record
        // is read.
        if (lastWakeupShowTime != 0) {
            if (!DateUtils.isSameDay(System.currentTimeMillis(), lastWakeupShowTime)) {
                wakeupDao.resetAllShowCounts();
            }
        }

        WakeupRecord entity = wakeupDao.findByCategory(params.getCategory());

        // A category seen for the first time gets a row with count 0 and enable type 1. It is
        // allowed at once, skipping the limit and interval checks, and recordShow then bumps that
        // new row.
        if (entity == null) {
            WakeupRecord newEntity = new WakeupRecord();
            newEntity.setShowCount(0);
            newEntity.setLastShowTime(0L);
            newEntity.setCategory(params.getCategory());
            newEntity.setEnableType(1);
            AppDatabase.getInstance(App.getInstance()).getWakeupDao().insertRecord(newEntity);
            Logger.log(params.getCategory() + " entity == null");
            return true;
        }

        // limit -1 with interval 0 allows every wake-up, and this check runs before the
        // enable-type check.
        if (config.limit == -1 && config.interval == 0) {
            Logger.log(params.getCategory() + " limit == -1 and interval == 0");
            return true;
        }

        if (entity.getEnableType() == 0) {
            // Whole days since this category's last show, truncated: 71 hours gives 2 and stays
            // blocked, while 72 hours gives 3 and passes.
            long timeTag = Math.abs(System.currentTimeMillis() - entity.getLastShowTime()) / (1000 * 60 * 60 * 24);
            if (timeTag >= 3) {
                Logger.log(params.getCategory() + " disable had 3 days");
                return true;
            } else {
                Logger.log(params.getCategory() + " not enable");
                return false;
            }
        }

        // A limit of -1 means no daily limit; only the interval applies.
        if (config.limit != -1 && entity.getShowCount() >= config.limit) {
            // For example, limit 3 with count 3 blocks this category until the next day's reset.
            return false;
        }

        // Minutes since the latest show. Because the test is <=, with interval 30 a gap of exactly
        // 30 minutes is still blocked and 31 passes. A latest time of 0 gives a huge gap and
        // passes.
        long timeOffset = Math.abs(System.currentTimeMillis() - lastWakeupShowTime) / (1000 * 60);
        if (timeOffset <= config.interval) {
            Logger.log(params.getCategory() + " timeOffset < interval " + timeOffset);
            return false;
        }

        return true;
    }

    /**
     * Counts the show and stores its time, so the daily limit and the interval apply to the next
     * wake-up.
     */
    private static void recordShow(String category) {
        // This only updates, so it relies on the row that shouldShowWakeup inserts for a new
        // category. The increment is done inside the single SQL statement.
        AppDatabase.getInstance(App.getInstance()).getOpenHelper().getWritableDatabase().execSQL(
                "update wakeup_record set show_count = show_count + 1, last_show_time = ? where _category = ?",
                new Object[]{System.currentTimeMillis(), category});
    }

    @Nullable
    private static WakeupConfig parseWakeupConfig(String stringConfigs, String category) {
        try {
            JSONObject jsonObject = new JSONObject(stringConfigs);

            WakeupConfig config = new WakeupConfig();
            // Top-level limit, interval and enable are required; if any is missing, getInt or
            // getBoolean throws and the whole config is treated as absent.
            config.limit = jsonObject.getInt("limit");
            config.interval = jsonObject.getInt("interval");
            config.enabled = jsonObject.getBoolean("enable");

            // A category object overrides only the keys it holds. For example, top-level limit 2
            // and interval 60 with clean:{limit:5} gives clean a limit of 5 and an interval of 60.
            // A non-object value under the category key throws.
            if (jsonObject.has(category)) {
                JSONObject object2 = jsonObject.getJSONObject(category);



                config.limit = object2.optInt("limit", config.limit);
                config.interval = object2.optInt("interval", config.interval);
                config.enabled = object2.optBoolean("enable", config.enabled);
            }

            return config;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static RedirectStrategy createStrategy(WakeParams params) {
        RedirectStrategy strategy;
        // The category string picks the strategy, and any unlisted category gets
        // NoRedirectStrategy.
        switch (params.getCategory()) {
            case "battery_saver":
                strategy = new BatteryRedirectStrategy();
                break;
            case "boost":
                strategy = new BoostRedirectStrategy();
                break;
            case "clean":
                strategy = new CleanRedirectStrategy();
                break;
            case "cpu_cooler":
                strategy = new CpuRedirectStrategy();
                break;
            case "lock_screen":
                strategy = new LockScreenRedirectStrategy();
                break;
            default:
                strategy = new NoRedirectStrategy();
                break;
        }
        return strategy;
    }

    /**
     * Effective settings for one category: limit is shows per day, with -1 meaning no limit, and
     * interval is the minimum gap in minutes since the latest show.
     */
    public static class WakeupConfig {
        public boolean enabled;
        public int limit;
        public int interval;

        @Override
        public String toString() {
            return "Config{" +
                   "enable=" + enabled +
                   ", limit=" + limit +
                   ", interval=" + interval +
                   '}';
        }
    }

}
