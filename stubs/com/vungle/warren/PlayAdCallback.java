package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/**
 * Stand-in for the ad SDK's play callback (see Vungle).
 */
public interface PlayAdCallback {

    void onAdStart(String placementId);

    void onAdViewed(String placementId);

    void onAdEnd(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);

    void onAdClick(String placementId);

    void onAdRewarded(String placementId);

    void onAdLeftApplication(String placementId);

    void creativeId(String creativeId);

    void onError(String placementId, VungleException exception);
}
