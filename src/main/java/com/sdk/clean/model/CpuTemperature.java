/*
 * Wraps one fixed temperature reading that cannot change after construction.
 */
package com.sdk.clean.model;

/**
 * A CPU temperature in degrees Celsius.
 */
public class CpuTemperature {

    private final double temperature;

    public CpuTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getTemperature() {
        return temperature;
    }

    @Override
    public String toString() {
        // Prints the raw double, e.g. 45.5 as CpuTemperature{45.5}.
        return "CpuTemperature{" + temperature + "}";
    }
}
