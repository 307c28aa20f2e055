package com.calledex.openad.model;

/**
 * Outcome of StrategyChecker: code 0 lets the loader walk the strategies, any other code refuses
 * the placement with the message.
 */
public class AdCheckResult {
    public static final int OK = 0;
    public static final int NO_CONFIG = 1;
    public static final int NO_STRATEGY = 2;
    public static final int OVER_LIMIT = 3;
    public static final int TOO_SOON = 4;

    private final int code;
    private final String message;

    public AdCheckResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdCheckResult{code=" + code + ", message='" + message + "'}";
    }
}
