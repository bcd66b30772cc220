/*
 * Groups one cloud sync config, one environment and one reading progress object into a single
 * value. Each is held by reference, so changes made through a getter's result are seen by every
 * holder, and each reads null until its setter runs.
 */
package com.ralrelix.frontepub.video;

public class VideoPreLoadState {
    private VideoCloudSyncConfig cloudSyncConfig;
    private VideoFrontEnv env;
    private VideoReadingProgress readingProgress;

    public VideoCloudSyncConfig getCloudSyncConfig() {
        return this.cloudSyncConfig;
    }

    public VideoFrontEnv getEnv() {
        return this.env;
    }

    public VideoReadingProgress getReadingProgress() {
        return this.readingProgress;
    }

    public void setCloudSyncConfig(VideoCloudSyncConfig cloudSyncConfig) {
        this.cloudSyncConfig = cloudSyncConfig;
    }

    public void setEnv(VideoFrontEnv env) {
        this.env = env;
    }

    public void setReadingProgress(VideoReadingProgress readingProgress) {
        this.readingProgress = readingProgress;
    }
}
