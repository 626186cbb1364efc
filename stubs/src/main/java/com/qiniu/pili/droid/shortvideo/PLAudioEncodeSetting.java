/* Stand-in for PLDroid short video's audio encoder settings (encoder device): nothing is encoded, so the settings are accepted and not used. */
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
    public void setHWCodecEnabled(boolean enabled) {}
}
