/* Replacement for AndroidPicker's OptionPicker (not served here): a dialog with one wheel of strings; submit reports the chosen index and text. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker extends PickerDialog {
    private final List<String> items;
    private int selectedIndex;
    private OnOptionPickListener listener;
    private NumberPicker wheel;

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        this.items = new ArrayList<>(items);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        // A platform NumberPicker replaces AndroidPicker's WheelView, so none of its wheel styling
        // setters exist here.
        wheel = wheel(items.toArray(new String[0]), selectedIndex);
        LinearLayout row = row();
        row.addView(wheel);
        return row;
    }

    @Override
    protected void onSubmit() {
        if (listener == null || items.isEmpty()) return;
        int index = wheel.getValue();
        listener.onOptionPicked(index, items.get(index));
    }

    public abstract static class OnOptionPickListener {
        public abstract void onOptionPicked(int index, String item);
    }
}
