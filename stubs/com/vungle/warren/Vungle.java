package com.vungle.warren;

import android.content.Context;

import com.vungle.warren.error.VungleException;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the ad SDK (an ad service: no network, no real ads). After init a placement is
 * loaded as soon as it is asked for, and playing or showing it uses that load up. Callbacks run
 * on the caller's thread.
 */
public final class Vungle {

    private static boolean initialized;
    static Context context;
    /** Each loaded placement with the banner size it was loaded at, null for a full-screen ad. */
    static final Map<String, AdConfig.AdSize> loaded = new HashMap<>();
    private static final Set<String> placements = new LinkedHashSet<>();

    public static void init(String appId, Context context, InitCallback callback) {
        if (appId == null || appId.trim().isEmpty()) {
            callback.onError(new VungleException("App id is blank"));
            return;
        }
        Vungle.context = context;
        initialized = true;
        loaded.clear();
        placements.clear();
        callback.onSuccess();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        load(placementId, null, callback);
    }

    static void load(String placementId, AdConfig.AdSize adSize, LoadAdCallback callback) {
        if (!initialized) {
            callback.onError(placementId, new VungleException("SDK is not initialized"));
        } else if (placementId == null || placementId.trim().isEmpty()) {
            callback.onError(placementId, new VungleException("Placement id is blank"));
        } else {
            placements.add(placementId);
            loaded.put(placementId, adSize);
            callback.onAdLoad(placementId);
        }
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.containsKey(placementId);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (!canPlayAd(placementId)) {
            callback.onError(placementId, new VungleException("Ad is not loaded: " + placementId));
            return;
        }
        loaded.remove(placementId);
        callback.onAdStart(placementId);
        callback.onAdViewed(placementId);
        callback.onAdEnd(placementId, true, false);
        callback.onAdEnd(placementId);
    }

    public static Collection<String> getValidPlacements() {
        return placements;
    }
}
