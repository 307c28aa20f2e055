package com.selmevio.booster.professor.util;

import io.reactivex.z.a_2;

/**
 * Process-wide bus. The holder class creates the instance on first getInstance, thread-safe
 * without locking.
 */
public class RxBus {
    private a_2<Object> subject;

    private static class SingletonHolder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void post(Object object) {
        subject.onNext(object);
    }

    public io.reactivex.g<Object> observe() {
        return subject;
    }

    private RxBus() {
        subject = a_2.z();
    }

    public static class Placeholder {
    }
}
