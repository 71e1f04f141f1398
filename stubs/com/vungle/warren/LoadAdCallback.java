package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/**
 * Stand-in for the ad SDK's load callback (see Vungle).
 */
public interface LoadAdCallback {

    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}
