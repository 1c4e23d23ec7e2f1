package com.drabero.component.rx;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Tag-keyed event bus. Events are not kept: a subscriber sees only what is posted after it
 * registers. Without a scheduler the subscriber runs on the posting thread, before post returns.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Event> mBus = PublishSubject.<Event>create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(String tag, Object event) {
        mBus.onNext(new Event(tag, event));
    }

    /** Posts the same event under each tag, in order. */
    public void posts(Object event, String... tags) {
        for (String tag : tags) {
            post(tag, event);
        }
    }

    /** Events posted under tag whose value is a type. */
    public <T> Observable<T> register(String tag, Class<T> type) {
        return mBus.filter(e -> e.tag.equals(tag) && type.isInstance(e.value)).map(e -> type.cast(e.value));
    }

    /** As register(tag, type), delivered on scheduler. */
    public <T> Observable<T> register(String tag, Class<T> type, Scheduler scheduler) {
        return register(tag, type).observeOn(scheduler);
    }

    /** Disposes the given subscriptions; null ones are skipped. */
    public void unregister(Disposable... disposables) {
        for (Disposable d : disposables) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
    }

    private static final class Event {
        final String tag;
        final Object value;

        Event(String tag, Object value) {
            this.tag = tag;
            this.value = value;
        }
    }
}
