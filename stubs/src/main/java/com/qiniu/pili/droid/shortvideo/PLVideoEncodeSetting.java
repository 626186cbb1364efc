/* Stand-in for PLDroid short video's video encoder settings (encoder device): the size and frame rate are kept for the section files; bitrate and codec are accepted and not used. */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {
    private int width = 480;
    private int height = 848;
    private int fps = 30;

    public PLVideoEncodeSetting(Context context) {}

    public void setPreferredEncodingSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getVideoEncodingWidth() { return width; }

    public int getVideoEncodingHeight() { return height; }

    public void setEncodingBitrate(int bitsPerSecond) {}

    public void setEncodingFps(int fps) { this.fps = fps; }

    public int getVideoEncodingFps() { return fps; }

    public void setHWCodecEnabled(boolean enabled) {}
}
