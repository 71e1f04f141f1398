package com.vungle.warren;

/**
 * Stand-in for the ad SDK's ad config: only the banner sizes, in dp.
 */
public class AdConfig {

    public enum AdSize {
        BANNER(320, 50),
        VUNGLE_MREC(300, 250);

        final int width;
        final int height;

        AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
