package com.sdk.clean.process.models;

/**
 * A running process: its name from /proc/&lt;pid&gt;/cmdline, e.g. "com.foo:remote".
 */
public class AndroidProcess {

    public final String name;

    public AndroidProcess(String name) {
        this.name = name;
    }
}
