/* Stand-in for PLDroid short video's microphone settings (microphone device): kept as set. */
package com.qiniu.pili.droid.shortvideo;

import android.media.AudioFormat;

public class PLMicrophoneSetting {
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;

    public void setChannelConfig(int config) { channelConfig = config; }
}
