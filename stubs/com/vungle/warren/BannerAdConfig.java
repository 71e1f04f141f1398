package com.vungle.warren;

/**
 * Stand-in for the ad SDK's banner config: a size and a mute flag.
 */
public class BannerAdConfig extends AdConfig {

    private AdSize adSize;
    private boolean muted;

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
