/*
 * Builds fixed-size thread pools whose threads are named, non-daemon, normal priority, and exit
 * after 15 idle seconds.
 */
package com.android.common.filegadget.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    static class NamedThreadFactory implements ThreadFactory {

        private final String namePrefix;
        private final AtomicInteger threadCounter;
        private final ThreadGroup threadGroup;

        NamedThreadFactory(String name) {
            threadCounter = new AtomicInteger(1);
            threadGroup = Thread.currentThread().getThreadGroup();
            // Threads are named search- plus the name and a counter from 1, e.g.
            // search-FileCleanRepository1.
            namePrefix = "search-" + name;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Stack size 0 means the platform default; a new thread inherits daemon status and
            // priority from its creator, so both are reset.
            Thread thread = new Thread(threadGroup, runnable, namePrefix + threadCounter.getAndIncrement(), 0);
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }

    public static ThreadPoolExecutor newThreadPool(int nThreads, String group) {
        return newThreadPoolWithQueue(nThreads, new LinkedBlockingQueue<>(), group);
    }

    public static ThreadPoolExecutor newThreadPoolWithQueue(int nThreads, LinkedBlockingQueue<Runnable> queue, String group) {
        // Core and maximum are both nThreads; with an unbounded LinkedBlockingQueue extra tasks
        // wait in the queue instead of adding threads.
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(nThreads, nThreads, 15,
                TimeUnit.SECONDS, queue, new NamedThreadFactory(group));
        // Lets even core threads die after 15 idle seconds; a new one is made on the next task.
        poolExecutor.allowCoreThreadTimeOut(true);
        return poolExecutor;
    }
}
