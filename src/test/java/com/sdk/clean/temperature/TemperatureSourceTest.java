/*
 * Checks how TemperatureSource picks a CPU temperature from a directory of thermal_zoneN folders,
 * each holding a type file and a temp file. The three cases cover a zone whose type names the CPU,
 * the fallback when no zone does, and a directory with no usable reading.
 */
package com.sdk.clean.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class TemperatureSourceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cpuZoneWinsAndMillidegreesBecomeDegrees() throws Exception {
        File dir = tmp.getRoot();
        zone(dir, 0, "battery", "31000");
        zone(dir, 1, "cpu-0-0-usr", "45300");
        // 45300 divided by 1000 gives 45.3; the battery zone at index 0 is passed over because a
        // CPU zone exists.
        assertEquals(45.3, TemperatureSource.readCpuTemperature(dir).getTemperature(), 0.0001);
    }

    @Test
    public void withoutCpuZoneTheFirstReadingCounts() throws Exception {
        File dir = tmp.getRoot();
        // The zero reading does not count and "52" is taken as degrees as it stands, so the second
        // zone's 52.0 wins over the later battery zone.
        zone(dir, 0, "tsens_tz_sensor0", "0");
        zone(dir, 1, "soc", "52");
        zone(dir, 2, "battery", "30000");
        assertEquals(52.0, TemperatureSource.readCpuTemperature(dir).getTemperature(), 0.0001);
    }

    @Test
    public void noReadingGivesNothing() throws Exception {
        File dir = tmp.getRoot();
        zone(dir, 0, "cpu", "n/a");
        // A value that is not a number gives null rather than an exception.
        assertNull(TemperatureSource.readCpuTemperature(dir));
    }

    /**
     * Writes each value with a trailing newline, as system files hold them, so the reader has to
     * trim before parsing.
     */
    private void zone(File dir, int index, String type, String temp) throws IOException {
        File zone = new File(dir, "thermal_zone" + index);
        zone.mkdirs();
        try (FileWriter w = new FileWriter(new File(zone, "type"))) {
            w.write(type + "\n");
        }
        try (FileWriter w = new FileWriter(new File(zone, "temp"))) {
            w.write(temp + "\n");
        }
    }
}
