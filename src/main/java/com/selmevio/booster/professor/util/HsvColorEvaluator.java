/*
 * Animates between two ARGB colors by interpolating hue, saturation and value in HSV space and
 * alpha linearly. The three arrays are scratch buffers overwritten on every evaluate call.
 */
package com.selmevio.booster.professor.util;

import android.animation.TypeEvaluator;
import android.graphics.Color;

public class HsvColorEvaluator implements TypeEvaluator<Integer> {
    float[] resultHsv = new float[3];
    float[] fromHsv = new float[3];
    float[] toHsv = new float[3];

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        Color.colorToHSV(startValue, fromHsv);
        Color.colorToHSV(endValue, toHsv);
        // Moving the end hue by 360 makes the blend take the shorter way round the wheel. From 350
        // to 10 the end becomes 370, so fraction 0.75 yields 365, which the next step wraps to 5.
        if (toHsv[0] - fromHsv[0] > 180) {
            toHsv[0] -= 360;
        } else if (toHsv[0] - fromHsv[0] < -180) {
            toHsv[0] += 360;
        }
        resultHsv[0] = fromHsv[0] + (toHsv[0] - fromHsv[0]) * fraction;
        if (resultHsv[0] > 360) {
            resultHsv[0] -= 360;
        } else if (resultHsv[0] < 0) {
            resultHsv[0] += 360;
        }
        resultHsv[1] = fromHsv[1] + (toHsv[1] - fromHsv[1]) * fraction;
        resultHsv[2] = fromHsv[2] + (toHsv[2] - fromHsv[2]) * fraction;
        // The unsigned shift reads alpha as 0–255; for example, alpha 255 to 0 at fraction 0.5
        // gives 128.
        int alphaOffset = (int) (((endValue >>> 24) - (startValue >>> 24)) * fraction);
        return Color.HSVToColor((startValue >>> 24) + alphaOffset, resultHsv);
    }
}
