/*
 * Everything runs in the constructor. The layout is attached to this vertical LinearLayout, then
 * initLayoutData and clickListener run. Subclass fields with initialisers are not yet set while
 * those hooks run, because those initialisers run after the super constructor.
 */
package com.fenbevia.tq.sll.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * A view made of one layout (empty states, the chat's menus): inflates it into itself, then fills
 * it and sets its listeners.
 */
public abstract class BaseLayout extends LinearLayout {

    public BaseLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(initLayout(), this, true);
        initLayoutData();
        clickListener();
    }

    public abstract int initLayout();

    public abstract void initLayoutData();

    public abstract void clickListener();
}
