package com.calledex.openad.config;

/**
 * The distribution channel the app was installed from; its name is saved as the channel id.
 */
public interface AdProvider {
    String getName();
}
