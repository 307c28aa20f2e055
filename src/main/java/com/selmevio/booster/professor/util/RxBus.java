/*
 * Process-wide event bus: post pushes any object into one PublishSubject and observe exposes it.
 * Subscribers get only events posted after they subscribe. The holder class creates the instance
 * on the first getInstance call.
 */
package com.selmevio.booster.professor.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxBus {
    private PublishSubject<Object> subject;

    private static class SingletonHolder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void post(Object object) {
        subject.onNext(object);
    }

    public Observable<Object> observe() {
        return subject;
    }

    private RxBus() {
        subject = PublishSubject.create();
    }

    public static class Placeholder {
    }
}
