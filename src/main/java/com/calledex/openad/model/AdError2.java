package com.calledex.openad.model;

/**
 * A failed ad load or show: the network's code (-1 when it gave none) and message.
 */
public class AdError2 {
    private final int code;
    private final String message;

    public AdError2(String message) {
        this(-1, message);
    }

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError2{code=" + code + ", message='" + message + "'}";
    }
}
