package com.parse;

import java.io.File;
import java.util.Map;

/**
 * Test fixture: makes ParseConfig.getCurrentConfig() return the given parameters, as if the
 * server's config had been fetched (its controllers are package-private, hence this package).
 */
public final class ParseConfigFixture {

    public static void setCurrentConfig(Map<String, Object> params) {
        ParseCorePlugins.getInstance().reset();
        ParseCurrentConfigController current = new ParseCurrentConfigController(
                new File(System.getProperty("java.io.tmpdir"), "parse-config-fixture"));
        current.currentConfig = new ParseConfig(params);
        ParseCorePlugins.getInstance().registerConfigController(new ParseConfigController(null, current));
    }
}
