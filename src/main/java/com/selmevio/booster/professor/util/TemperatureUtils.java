package com.selmevio.booster.professor.util;

import java.util.Locale;

public class TemperatureUtils {

    public static String celsiusToFahrenheit(double celsius){
        // Example: 25 °C gives 25*9/5+32 = 77, returned as "77.0"; Locale.US keeps the dot as the
        // decimal separator.
        double fahrenheit = celsius * 9/5 + 32;
        return String.format(Locale.US,"%.1f",fahrenheit);
    }

}
