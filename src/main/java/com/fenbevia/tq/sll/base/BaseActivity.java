/*
 * onCreate fixes the order every screen relies on. mContext and the content view come first, then
 * onSavedInstanceState, then EventBus registration if openEventBus says so. setActivityTitle,
 * initActivityData and clickListener follow, so the views exist before any hook touches them.
 * onDestroy unregisters before the platform teardown. The no-argument loading helpers forward to
 * BaseView's defaults with this screen as the context.
 */
package com.fenbevia.tq.sll.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Every screen: sets its layout, then its title, data and clicks, in that order, and registers it
 * on EventBus while it lives when it asks to.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    protected Context mContext;

    public abstract int getActivityLayout();

    public abstract boolean openEventBus();

    public abstract void setActivityTitle();

    public abstract void initActivityData();

    public abstract void clickListener();

    /** A screen that answers true has a layout of its own for when the network is down. */
    public boolean openNoWorkLayout() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getActivityLayout());
        onSavedInstanceState(savedInstanceState);
        // Registered before initActivityData, so events posted while that hook runs reach the
        // screen. A screen answering true needs at least one @Subscribe method, or EventBus's
        // register throws.
        if (openEventBus()) {
            EventBus.getDefault().register(this);
        }
        setActivityTitle();
        initActivityData();
        clickListener();
    }

    /**
     * Called after the layout is set and before the screen's data: views that keep state of
     * their own (a map) take the saved state here.
     */
    public void onSavedInstanceState(@Nullable Bundle savedInstanceState) {
    }

    public Context getMContext() {
        return mContext;
    }

    public void showLoading() {
        showLoading(this);
    }

    public void dismissLoading() {
        dismissLoading(this);
    }

    @Override
    protected void onDestroy() {
        // Checks isRegistered rather than openEventBus, so it only unregisters what was actually
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
