/*
 * Writes most banner playback notifications to the B4A log, each line prefixed with GetBanner and
 * carrying the placement or creative id. It only logs and raises no events to B4A code, and
 * onAdRewarded and the three-argument onAdEnd are left empty.
 */
package com.bralanor.vungle;

import anywheresoftware.b4a.BA;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

class GetBannerPlayAdCallback implements PlayAdCallback{

    final VungleWrapper wrapper;

    GetBannerPlayAdCallback(VungleWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAdStart(String placementReferenceId) {
        BA.Log("GetBanner onAdStart PlacementId : " + placementReferenceId);
    }

    @Override
    public void onAdViewed(String placementReferenceId) {
        BA.Log("GetBanner onAdViewed PlacementId : " + placementReferenceId);
    }

    @Override
    public void onAdEnd(String placementReferenceId) {
        BA.Log("GetBanner onAdEnd PlacementId : " + placementReferenceId);
    }

    /**
     * Only the one-argument onAdEnd logs; this overload, which carries the completed and
     * isCTAClicked flags, does nothing.
     */
    @Override
    public void onAdEnd(String placementReferenceId, boolean completed, boolean isCTAClicked) {
    }

    @Override
    public void onAdClick(String placementReferenceId) {
        BA.Log("GetBanner onAdClick PlacementId : " + placementReferenceId);
    }

    @Override
    public void onAdRewarded(String placementReferenceId) {
    }

    @Override
    public void onAdLeftApplication(String placementReferenceId) {
        BA.Log("GetBanner onAdLeftApplication PlacementId : " + placementReferenceId);
    }

    @Override
    public void creativeId(String creativeId) {
        // The argument here is the creative's id, not a placement id, so the log label differs
        // from the other methods.
        BA.Log("GetBanner creativeId CreativeId : " + creativeId);
    }

    @Override
    public void onError(String placementReferenceId, VungleException exception) {
        // The error text comes from getLocalizedMessage, so the log shows whatever message the
        // SDK's exception carries.
        BA.Log("GetBanner onError PlacementId : " + placementReferenceId + " Error : " + exception.getLocalizedMessage());
    }

}
