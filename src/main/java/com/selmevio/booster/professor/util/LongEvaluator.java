package com.selmevio.booster.professor.util;

import android.animation.TypeEvaluator;

public class LongEvaluator implements TypeEvaluator<Long> {

    @Override
    public Long evaluate(float fraction, Long startValue, Long endValue) {
        long startLong = startValue;
        long endLong = endValue;
        // Computed in float, so large values lose precision: 16,777,217 comes back as 16,777,216.
        float f = startLong + fraction * (endLong - startLong);
        return (long) f;
    }
}
