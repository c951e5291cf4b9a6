// Stand-in for the Weibo ad attribution SDK (outside SDK, served by no registry): the settings that WbSDKHelper.init takes.
package com.weibo.ads.sdk;

public class WbConfigOptions {
    private final String appId;
    private final String appKey;
    private boolean enablePlay;
    private boolean debug;
    private boolean enableLog;

    public WbConfigOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public WbConfigOptions setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
        return this;
    }

    public WbConfigOptions setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public WbConfigOptions setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    @Override
    public String toString() {
        return appId + " " + appKey + " " + enablePlay + " " + debug + " " + enableLog;
    }
}
