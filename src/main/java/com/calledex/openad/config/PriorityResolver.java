package com.calledex.openad.config;

/**
 * Gives a package's priority; a negative result means "unknown".
 */
public interface PriorityResolver {
    int resolve(String packageName);
}
