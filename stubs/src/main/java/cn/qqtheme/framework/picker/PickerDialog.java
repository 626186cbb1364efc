/* Part of the AndroidPicker replacement (not served here): a bottom dialog with cancel/submit buttons around one or more NumberPicker wheels. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class PickerDialog {
    protected final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private int submitTextColor = 0xFF0099CC, cancelTextColor = 0xFF666666;
    private int submitTextSize = 16, cancelTextSize = 16;
    private boolean topLineVisible = true, dividerVisible = true, cycleDisable, useWeight = true;
    private int textColor = 0xFF333333, textSize = 16;
    private Dialog dialog;

    protected PickerDialog(Activity activity) {
        this.activity = activity;
    }

    /** The wheels between the button bar and the bottom. */
    protected abstract View makeCenterView();

    /** Called by the submit button before the dialog closes. */
    protected abstract void onSubmit();

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(activity);
        bar.addView(button("取消", cancelTextColor, cancelTextSize, false));
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(button("确定", submitTextColor, submitTextSize, true));
        root.addView(bar);
        View line = new View(activity);
        line.setBackgroundColor(0xFFDDDDDD);
        line.setVisibility(topLineVisible ? View.VISIBLE : View.GONE);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(makeCenterView());
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private TextView button(String text, int color, int sp, final boolean submit) {
        TextView b = new TextView(activity);
        b.setText(text);
        b.setTextColor(color);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, pad);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submit) onSubmit();
                dismiss();
            }
        });
        return b;
    }

    /** A wheel over the given values, styled by the setters below. */
    protected NumberPicker wheel(String[] values, int selected) {
        // The wheel is the platform NumberPicker, not AndroidPicker's own WheelView, so offset,
        // divider ratio and line spacing cannot be applied to it.
        NumberPicker p = new NumberPicker(activity);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setValues(p, values, selected);
        p.setTextColor(textColor);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
        if (!dividerVisible) p.setSelectionDividerHeight(0);
        p.setLayoutParams(useWeight ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return p;
    }

    /** Replaces a wheel's values (at least one shown, "" when empty) and selects one. */
    protected void setValues(NumberPicker p, String[] values, int selected) {
        if (values.length == 0) values = new String[]{""};
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(values.length - 1);
        p.setDisplayedValues(values);
        p.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        p.setWrapSelectorWheel(!cycleDisable);
    }

    protected LinearLayout row() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        canceledOnTouchOutside = canceled;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setSubmitTextSize(int sp) {
        submitTextSize = sp;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setCancelTextSize(int sp) {
        cancelTextSize = sp;
    }

    public void setTopLineVisible(boolean visible) {
        topLineVisible = visible;
    }

    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
    }

    /** NumberPicker always draws full-width dividers; the ratio is accepted and not used. */
    public void setDividerRatio(float ratio) {
    }

    /** NumberPicker shows one item above and below the selection; the offset is accepted and not used. */
    public void setOffset(int offset) {
    }

    /** NumberPicker spaces its rows itself; the multiplier is accepted and not used. */
    public void setLineSpaceMultiplier(float multiplier) {
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setCycleDisable(boolean disable) {
        cycleDisable = disable;
    }
}
