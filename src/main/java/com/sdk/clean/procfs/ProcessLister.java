package com.sdk.clean.procfs;

import com.sdk.clean.process.models.AndroidProcess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the processes visible in /proc.
 */
public class ProcessLister {

    /**
     * One entry per numeric /proc folder whose cmdline names the process; kernel threads, which
     * have an empty cmdline, are left out.
     */
    public static List<AndroidProcess> listProcesses() {
        List<AndroidProcess> processes = new ArrayList<>();
        File[] dirs = new File("/proc").listFiles();
        if (dirs == null) {
            return processes;
        }
        for (File dir : dirs) {
            if (!dir.isDirectory() || !dir.getName().matches("\\d+")) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(new File(dir, "cmdline")))) {
                String line = reader.readLine();
                if (line == null) {
                    continue;
                }
                String name = line.split("\0")[0].trim();
                if (!name.isEmpty()) {
                    processes.add(new AndroidProcess(name));
                }
            } catch (Exception e) {
                // the process ended or is not readable
            }
        }
        return processes;
    }
}
