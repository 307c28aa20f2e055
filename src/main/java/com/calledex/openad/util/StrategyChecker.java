package com.calledex.openad.util;

import android.text.TextUtils;

import com.calledex.openad.bean.AdImpRecord;
import com.calledex.openad.bean.SceneConfig;
import com.calledex.openad.config.ConfigRepository;
import com.calledex.openad.model.AdCheckResult;

/**
 * Decides whether a placement may request an ad now. A config with ignore set skips the frequency
 * rules; otherwise the impression record (of the scene group when the config names one, else of
 * the placement) must be under limit shows today (limit 0: no limit) and its last show at least
 * interval seconds ago (interval 0: no wait).
 */
public final class StrategyChecker {
    private StrategyChecker() {
    }

    public static AdCheckResult check(SceneConfig config, String placement) {
        if (ConfigRepository.getInstance().isAdClosed()) {
            return new AdCheckResult(AdCheckResult.NO_CONFIG, placement + " ads closed");
        }
        if (config == null) {
            return new AdCheckResult(AdCheckResult.NO_CONFIG, placement + " has no config");
        }
        if (config.getConfig() == null || config.getConfig().isEmpty()) {
            return new AdCheckResult(AdCheckResult.NO_STRATEGY, placement + " has no strategy");
        }
        if (config.isIgnore()) {
            return new AdCheckResult(AdCheckResult.OK, placement + " ignores limits");
        }
        AdImpRecord record = TextUtils.isEmpty(config.getScenes())
                ? AdImpressionUtil.getPlacementRecord(placement)
                : AdImpressionUtil.getSceneRecord(config.getScenes());
        if (config.getLimit() > 0 && record.getTimes() >= config.getLimit()) {
            return new AdCheckResult(AdCheckResult.OVER_LIMIT,
                    placement + " reached its daily limit " + config.getLimit());
        }
        long sinceLast = System.currentTimeMillis() - record.getLastDisplay();
        if (config.getInterval() > 0 && sinceLast < config.getInterval() * 1000L) {
            return new AdCheckResult(AdCheckResult.TOO_SOON,
                    placement + " shown less than " + config.getInterval() + "s ago");
        }
        return new AdCheckResult(AdCheckResult.OK, placement + " passed");
    }
}
