/*
 * Uses BaseActivity's hook order, but runs it in onViewCreated. It registers on EventBus if asked,
 * then calls setLayoutTitle, initFragmentData and setFragmentListener, all after the inflated view
 * exists. mContext is set in onAttach, so it is available before any view hook. Unregistration
 * waits until onDestroy, not onDestroyView.
 */
package com.fenbevia.tq.sll.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * Every tab page: inflates its layout, then sets its title, data and listeners once the view
 * exists, and registers on EventBus while it lives when it asks to.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    /** The activity the fragment is attached to. */
    protected Context mContext;

    public abstract int layoutID();

    public abstract boolean openEventBus();

    public abstract void setLayoutTitle();

    public abstract void initFragmentData();

    public abstract void setFragmentListener();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public Context getMContext() {
        return mContext;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs again whenever the view is recreated while the fragment lives. The
        // isRegistered check stops a second registration, which EventBus rejects.
        if (openEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setLayoutTitle();
        initFragmentData();
        setFragmentListener();
    }

    @Override
    public void onDestroy() {
        // Unregistered only when the fragment itself is destroyed, so a fragment whose view is
        // gone can still receive events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
