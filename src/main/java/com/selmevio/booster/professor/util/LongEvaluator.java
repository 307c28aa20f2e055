package com.selmevio.booster.professor.util;

import android.animation.TypeEvaluator;

public class LongEvaluator implements TypeEvaluator<Long> {

    @Override
    public Long evaluate(float fraction, Long startValue, Long endValue) {
        long startLong = startValue;
        long endLong = endValue;
        // Only the offset is scaled in double, so the start value is kept exact.
        return startLong + (long) (fraction * (double) (endLong - startLong));
    }
}
