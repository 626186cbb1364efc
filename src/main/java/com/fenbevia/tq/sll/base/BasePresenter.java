/*
 * The constructor subscribes the presenter to its owner's lifecycle. On ON_DESTROY, onOwnerDestroy
 * first unsubscribes and collects the subclass's requests through addDisposableList into a fresh
 * list. It then disposes each request not yet disposed, and only after that calls
 * presenterDestroy. The view and context parameters are not stored here, so subclasses keep their
 * own.
 */
package com.fenbevia.tq.sll.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

/**
 * A screen's presenter lives as long as its owner: when the owner is destroyed, the requests the
 * presenter hands over are disposed, so no answer reaches a screen that is gone, and then the
 * presenter ends its own work.
 */
public abstract class BasePresenter implements LifecycleObserver {

    public BasePresenter(LifecycleOwner owner, BaseView view, Context context) {
        owner.getLifecycle().addObserver(this);
    }

    /** Ends what the presenter runs itself (timers, listeners). */
    public abstract void presenterDestroy();

    /** Adds each request still held to the list, for disposal. */
    public abstract void addDisposableList(ArrayList<Disposable> list);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onOwnerDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        ArrayList<Disposable> list = new ArrayList<>();
        addDisposableList(list);
        for (Disposable disposable : list) {
            // Null and already-disposed entries are skipped, so subclasses can add whatever they
            // hold.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        presenterDestroy();
    }
}
