/*
 * Both defaults pass the given context to the one LoadDialog object. BaseActivity adds no-argument
 * forms that pass the screen itself.
 */
package com.fenbevia.tq.sll.base;

import android.content.Context;

import com.fenbevia.tq.sll.utils.user.LoadDialog;

/**
 * What every screen offers its presenter: the app's loading dialog, shown and hidden on the
 * screen's context. Screens that want another loading state override these.
 */
public interface BaseView {

    default void showLoading(Context context) {
        LoadDialog.INSTANCE.show(context);
    }

    default void dismissLoading(Context context) {
        LoadDialog.INSTANCE.dismiss(context);
    }
}
