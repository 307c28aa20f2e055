package com.sdk.clean.process.models;

/**
 * A running process: its pid and its name from /proc/&lt;pid&gt;/cmdline, e.g. "com.foo:remote".
 */
public class AndroidProcess {

    public final int pid;

    public final String name;

    public AndroidProcess(int pid, String name) {
        this.pid = pid;
        this.name = name;
    }
}
