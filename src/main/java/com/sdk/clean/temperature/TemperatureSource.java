package com.sdk.clean.temperature;

import com.sdk.clean.model.CpuTemperature;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import io.reactivex.Maybe;

/**
 * Reads the CPU temperature from the thermal zones of /sys/class/thermal.
 */
public class TemperatureSource {

    /** Not final: tests point it at thermal zones of their own. */
    private static File thermalDir = new File("/sys/class/thermal");

    /**
     * Emits the temperature, or completes empty when no zone gives a reading.
     */
    public static Maybe<CpuTemperature> getCpuTemperature() {
        return Maybe.fromCallable(() -> readCpuTemperature(thermalDir));
    }

    /**
     * The first zone whose type names the CPU wins; without one, the first zone with a reading.
     * Zones report millidegrees (45000) or degrees (45); the result is in degrees with one
     * decimal. Null when no zone gives a reading above 0.
     */
    static CpuTemperature readCpuTemperature(File thermalDir) {
        File[] zones = thermalDir.listFiles((dir, name) -> name.startsWith("thermal_zone"));
        if (zones == null) {
            return null;
        }
        Arrays.sort(zones);
        Double first = null;
        for (File zone : zones) {
            Double value = readZone(zone);
            if (value == null) {
                continue;
            }
            String type = readLine(new File(zone, "type"));
            if (type != null && type.toLowerCase(Locale.ROOT).contains("cpu")) {
                return new CpuTemperature(value);
            }
            if (first == null) {
                first = value;
            }
        }
        return first == null ? null : new CpuTemperature(first);
    }

    private static Double readZone(File zone) {
        String text = readLine(new File(zone, "temp"));
        if (text == null) {
            return null;
        }
        try {
            double value = Double.parseDouble(text);
            if (Math.abs(value) >= 1000) {
                value /= 1000;
            }
            return value > 0 ? Math.round(value * 10) / 10.0 : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String readLine(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? null : line.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
