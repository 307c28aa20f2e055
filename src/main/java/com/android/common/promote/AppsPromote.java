/*
 * Static holder of the settings behind the promoted-app wall: the Application, a PromoteConfig and
 * a data fetcher. initPara stores the config, and while no config exists the getters fall back to
 * defaults: a null name, the default referrer and the primary colour. showAppWall opens
 * AppsListActivity with the configured type, getPromotes pulls the list from the fetcher, and
 * notifyClick forwards each click to the config's listener. setGridType and setListType
 * dereference config, so they need initPara to have stored a non-null config first.
 */
package com.android.common.promote;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selmevio.booster.professor.bean.PromoteApp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class AppsPromote {

    private static Application app;
    private static PromoteConfig config;
    private static PromoteDataFetcher dataFetcher;

    public static final String TYPE_GRID = "grid";
    public static final String TYPE_LIST = "list";

    public static final String DEFAULT_REFERRFER = "mote";

    /**
     * Returns null when there is no config, and BaseBackActivity then falls back to its own title
     * string.
     */
    public static String getActivityName() {
        if (null == config) {
            return null;
        } else {
            return config.activityName;
        }
    }

    /**
     * Returns the stored Application when one is set. Otherwise it reads the Application by
     * reflection through ActivityThread.currentActivityThread().getApplication() and caches it.
     * Any failure, including a null result, is printed and ends in a NullPointerException, so
     * callers get either a non-null value or an exception.
     */
    public static Application getApp() {
        if (app != null) {
            return app;
        }

        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");

            Method currentActivityThread = activityThread.getMethod("currentActivityThread");
            Object thread = currentActivityThread.invoke(null);

            Method getApplication = activityThread.getMethod("getApplication");
            app = (Application) getApplication.invoke(thread);

            if (app == null)
                throw new NullPointerException("u should init first");

            return app;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        throw new NullPointerException("u should init first");
    }

    public static List<PromoteApp> getPromotes() {
        // Returns null when no fetcher is set, and AppsListActivity treats that the same as an
        // empty list.
        if (null != dataFetcher) {
            return dataFetcher.fetchPromotes();
        }
        return null;
    }

    public static String getReferrer() {
        if (null == config) {
            return AppsPromote.DEFAULT_REFERRFER;
        } else {
            return config.referrer;
        }
    }

    public static int getStatusBarColor() {
        if (null == config) {
            // Both colour getters return resource ids rather than colour values, and callers
            // resolve them with getColor.
            return R.color.colorPrimary;
        } else {
            return config.statusBarColor;
        }
    }

    public static int getToolBarColor() {
        if (null == config) {
            return R.color.colorPrimary;
        } else {
            return config.toolBarColor;
        }
    }

    /**
     * Stores both arguments as given, even null. A null config keeps every getter on its default.
     */
    public static void initPara(Application context, PromoteConfig config) {
        AppsPromote.app = context;
        AppsPromote.config = config;
        if (null != AppsPromote.app) {
            AppsPromote.app.registerComponentCallbacks(new ComponentCallbacks2() {
                @Override
                public void onTrimMemory(int level) {

                }

                @Override
                public void onConfigurationChanged(@NonNull Configuration newConfig) {

                }

                @Override
                public void onLowMemory() {

                }
            });
        }
    }

    public static void notifyClick(PromoteApp app, String type) {
        // A click is dropped when there is no config or no listener.
        if (null != config && null != config.listener) {
            config.listener.onPromoteClick(app, type);
        }
    }

    public static void showAppWall(Context context) {
        // A missing config or an empty type opens the grid.
        AppsListActivity.start2(context, null == config || TextUtils.isEmpty(config.type) ? TYPE_GRID : config.type);
    }

    public static void setDataFetcher(PromoteDataFetcher dataFetcher) {
        AppsPromote.dataFetcher = dataFetcher;
    }

    public static void setGridType() {
        // Requires a config stored by initPara; with none, this throws a NullPointerException.
        config.type = TYPE_GRID;
    }

    public static void setListType() {
        config.type = TYPE_LIST;
    }

    /**
     * The fields are private, and setColors is the only setter. AppsPromote reads the fields
     * directly, which Java allows for a nested class.
     */
    public static class PromoteConfig {
        private String referrer;
        private int statusBarColor;
        private int toolBarColor;
        private String activityName;
        private String type;
        private PromoteClickListener listener;

        /**
         * Colour resource ids (R.color.*) of the status bar and the toolbar. BaseBackActivity
         * resolves both, so a stored config needs them set.
         */
        public PromoteConfig setColors(int statusBarColor, int toolBarColor) {
            this.statusBarColor = statusBarColor;
            this.toolBarColor = toolBarColor;
            return this;
        }
    }
}
