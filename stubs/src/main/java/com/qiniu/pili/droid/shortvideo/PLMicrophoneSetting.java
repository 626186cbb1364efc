/* Stand-in for PLDroid short video's microphone settings (microphone device): nothing is recorded, so the settings are accepted and not used. */
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {
    public void setChannelConfig(int config) {}
}
