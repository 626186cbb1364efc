/* Replacement for TickSeekBar's OnSeekChangeListener (not served here): told as the bar moves and when a drag starts and stops. */
package com.warkiz.tickseekbar;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(TickSeekBar seekBar);

    void onStopTrackingTouch(TickSeekBar seekBar);
}
