// Stand-in for the Weibo ad attribution SDK (outside SDK, served by no registry)
package com.weibo.ads.sdk;

public class WbConfigOptions {

    public WbConfigOptions(String appId, String appKey) {
    }

    public WbConfigOptions setEnablePlay(boolean enablePlay) {
        return this;
    }

    public WbConfigOptions setDebug(boolean debug) {
        return this;
    }

    public WbConfigOptions setEnableLog(boolean enableLog) {
        return this;
    }
}
