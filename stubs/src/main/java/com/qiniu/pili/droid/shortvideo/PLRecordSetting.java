/* Stand-in for PLDroid short video's record settings (camera recorder): maximum length, section cache folder and output file. */
package com.qiniu.pili.droid.shortvideo;

public class PLRecordSetting {
    private long maxRecordDuration = 10_000;
    private String videoCacheDir;
    private String videoFilepath;

    public long getMaxRecordDuration() { return maxRecordDuration; }

    public void setMaxRecordDuration(long ms) { maxRecordDuration = ms; }

    public String getVideoCacheDir() { return videoCacheDir; }

    public void setVideoCacheDir(String dir) { videoCacheDir = dir; }

    public String getVideoFilepath() { return videoFilepath; }

    public void setVideoFilepath(String path) { videoFilepath = path; }
}
