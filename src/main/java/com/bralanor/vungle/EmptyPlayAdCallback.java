/*
 * Implements every PlayAdCallback method as an empty body, so an SDK call given this callback
 * drops all playback notifications.
 */
package com.bralanor.vungle;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

class EmptyPlayAdCallback implements PlayAdCallback{

    final VungleWrapper wrapper;

    EmptyPlayAdCallback(VungleWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAdStart(String placementReferenceId) {
    }

    @Override
    public void onAdViewed(String placementReferenceId) {
    }

    @Override
    public void onAdEnd(String placementReferenceId) {
    }

    /**
     * The three-argument onAdEnd is a separate overload from the one-argument version above, and
     * both are empty.
     */
    @Override
    public void onAdEnd(String placementReferenceId, boolean completed, boolean isCTAClicked) {
    }

    @Override
    public void onAdClick(String placementReferenceId) {
    }

    @Override
    public void onAdRewarded(String placementReferenceId) {
    }


    @Override
    public void onAdLeftApplication(String placementReferenceId) {
    }

    @Override
    public void creativeId(String creativeId) {
    }

    /**
     * Errors are dropped as well, so a failed play gives no signal through this callback.
     */
    @Override
    public void onError(String placementReferenceId, VungleException exception) {
    }
}
