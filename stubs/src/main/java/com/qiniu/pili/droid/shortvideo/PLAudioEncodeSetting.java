/* Stand-in for PLDroid short video's audio encoder settings (encoder device): kept as set. */
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
    private boolean hwCodecEnabled;

    public void setHWCodecEnabled(boolean enabled) { hwCodecEnabled = enabled; }
}
