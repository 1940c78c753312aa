package com.bytedance.applog;

/**
 * Stand-in for ByteDance app log's init config: the app id, the channel and
 * the four settings the app sets.
 */
public class InitConfig {
    private final String appId;
    private final String channel;
    private int uriConfig;
    private boolean flagA;
    private boolean flagB;
    private boolean flagD;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void a(boolean flag) {
        this.flagA = flag;
    }

    public void b(boolean flag) {
        this.flagB = flag;
    }

    public void d(boolean flag) {
        this.flagD = flag;
    }

    @Override
    public String toString() {
        return "{appId:" + appId + ", channel:" + channel + ", uriConfig:" + uriConfig
                + ", a:" + flagA + ", b:" + flagB + ", d:" + flagD + "}";
    }
}
