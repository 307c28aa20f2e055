package com.calledex.openad.bean;

import java.util.Map;

/**
 * The remote ad config as the backend delivers it: the channel's status and the scene configs by
 * placement name.
 */
public class RemoteData {
    public static final int NORMAL = 0;
    /** The channel has ads switched off. */
    public static final int CLOSED = 1;

    private int status = NORMAL;
    private Map<String, Object> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
