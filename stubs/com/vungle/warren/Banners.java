package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/**
 * Stand-in for the ad SDK's banners: loads as Vungle does, at the config's size.
 */
public final class Banners {

    public static void loadBanner(String placementId, BannerAdConfig config, LoadAdCallback callback) {
        Vungle.load(placementId, config.getAdSize(), callback);
    }

    public static boolean canPlayAd(String placementId, AdConfig.AdSize adSize) {
        return Vungle.canPlayAd(placementId) && Vungle.loaded.get(placementId) == adSize;
    }

    public static VungleBanner getBanner(String placementId, BannerAdConfig config, PlayAdCallback callback) {
        if (!canPlayAd(placementId, config.getAdSize())) {
            callback.onError(placementId, new VungleException("Banner is not loaded: " + placementId));
            return null;
        }
        Vungle.loaded.remove(placementId);
        callback.onAdStart(placementId);
        callback.onAdViewed(placementId);
        return new VungleBanner(Vungle.context, config.getAdSize());
    }
}
