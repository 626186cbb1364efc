/*
 * The fragment lifecycle drives the subclass hooks. onCreate picks the untitled style, and
 * onCreateView inflates setLayoutID. onViewCreated then calls setLayoutData and clickListener, by
 * which point requireView returns the view. showDialog shows the dialog with the class's simple
 * name as the fragment tag, so two dialogs of one class share a tag.
 */
package com.fenbevia.tq.sll.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Every dialog: inflates its layout, then fills it and sets its clicks once the view exists.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int setLayoutID();

    public abstract void setLayoutData();

    public abstract void clickListener();

    /** Shows the dialog on an activity's context (a screen, or a presenter's context). */
    public static void showDialog(BaseDialogFragment dialog, Context context) {
        dialog.showDialog(context);
    }

    public void showDialog(Context context) {
        // The cast needs the context to be a FragmentActivity; any other context, such as the
        // application context, throws ClassCastException.
        show(((FragmentActivity) context).getSupportFragmentManager(), getClass().getSimpleName());
    }

    /** The dialog's view; only once it exists (from setLayoutData on). */
    @NonNull
    public final View requireView() {
        View view = getView();
        if (view == null) {
            // Throws instead of returning null, so a call made before onCreateView fails at once
            // with this message.
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, before the dialog is built, which the no-title style needs in order
        // to take effect.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(setLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLayoutData();
        clickListener();
    }
}
