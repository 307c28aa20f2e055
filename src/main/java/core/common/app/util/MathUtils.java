package core.common.app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {

    /**
     * Rounds half up to the given number of decimals: round(12.345, 2) gives 12.35.
     */
    public static float round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }
}
