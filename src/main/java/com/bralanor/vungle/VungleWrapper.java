/*
 * Exposes the Vungle ads SDK to B4A code: Initialize starts the SDK and builds one load callback
 * and one play callback that turn SDK notifications into B4A events named from an event prefix,
 * such as prefix_adloaded. Interstitials, banners and MRECs all share those two callbacks, so
 * every placement reports through the same handlers, told apart by the placement id argument.
 * Banner and MREC views are wrapped in a centered FrameLayout built on the stored BA context, so
 * Initialize must run before GetBanner or GetMREC. Static helpers list or delete files in the
 * no-backup directory, clear two SharedPreferences files and delete a file tree.
 */
package com.bralanor.vungle;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

import java.io.File;

/**
 * These BA annotations give B4A the library's metadata; ShortName sets Mava_Vungle as the type
 * name B4A code uses.
 */
@BA.Author("Jordan Vale")
@BA.ShortName("Mava_Vungle")
@BA.Version(1.00f)
public class VungleWrapper {

    /**
     * Lower-cased prefix for every event; each event name is this prefix plus a fixed suffix,
     * checked with subExists before raising.
     */
    private String eventName;
    /**
     * Set by Initialize and read by every callback and by GetBanner and GetMREC, which use its
     * context.
     */
    private BA ba;

    /**
     * Callbacks are built before Vungle.init so that LoadAd and PlayAd, called after this, pass
     * non-null callbacks. For example, an event name of Vungle becomes vungle, and a successful
     * start raises vungle_initializesuccess. A null event name throws at toLowerCase before the
     * SDK is started.
     */
    public void Initialize(final BA ba, String appId, String _eventName) {
        this.ba = ba;
        this.eventName = _eventName.toLowerCase(BA.cul);
        initCallbacks();
        Vungle.init(appId, BA.applicationContext, new InitCallback() {
            @Override
            public void onSuccess() {
                showLog("SDK has successfully initialized");
                // Each event is raised only if the app defines a sub with that exact lower-case
                // name, so a missing handler is skipped silently.
                if (ba.subExists(eventName + "_initializesuccess")) {
                    ba.raiseEvent2(ba, false, eventName + "_initializesuccess", true);
                }
            }

            @Override
            public void onError(VungleException e) {
                String oError = e.getLocalizedMessage();
                showLog("SDK has failed to initialize Message : " + oError);
                // The failure message is passed as the handler's only argument.
                if (ba.subExists(eventName + "_initializeerror")) {
                    ba.raiseEvent2(ba, false, eventName + "_initializeerror", true, oError);
                }
            }

            @Override
            public void onAutoCacheAdAvailable(String placementReferenceId) {
                showLog("Ad has become available to play for a cache optimized placement : " + placementReferenceId);
                // The placement id is passed so the handler knows which cache-optimized placement
                // is ready.
                if (ba.subExists(eventName + "_autocacheadavailable")) {
                    ba.raiseEvent2(ba, false, eventName + "_autocacheadavailable", true, placementReferenceId);
                }
            }
        });
    }

    //*********************************************** Callbacks ***********************************************
    private LoadAdCallback vungleLoadAdCallback;
    /**
     * Both callbacks are created once per Initialize and reused by every load and play call below.
     */
    private PlayAdCallback vunglePlayAdCallback;

    private void initCallbacks() {
        vungleLoadAdCallback = new LoadAdCallback() {
            @Override
            public void onAdLoad(String placementReferenceId) {
                showLog("LoadAdCallback onAdLoad PlacementReferenceId : " + placementReferenceId);
                // Load results for interstitials, banners and MRECs all arrive here, so _adloaded
                // fires for each kind.
                if (ba.subExists(eventName + "_adloaded")) {
                    ba.raiseEvent2(ba, false, eventName + "_adloaded", true, placementReferenceId);
                }
            }

            @Override
            public void onError(String placementReferenceId, VungleException exception) {
                String oError = exception.getLocalizedMessage();
                showLog("LoadAdCallback onError PlacementReferenceId : " + placementReferenceId + " Error : " + oError);
                if (ba.subExists(eventName + "_loadaderror")) {
                    // Two arguments are passed: the placement id and the error message.
                    ba.raiseEvent2(ba, false, eventName + "_loadaderror", true, placementReferenceId, oError);
                }
            }
        };

        vunglePlayAdCallback = new PlayAdCallback() {
            @Override
            public void onAdStart(String placementReferenceId) {
                showLog("PlayAdCallback onAdStart PlacementId : " + placementReferenceId);
                // Unlike the load and init events, play events go through
                // raiseEventFromDifferentThread with the placement id packed in an Object array.
                if (ba.subExists(eventName + "_adstart")) {
                    ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_adstart", true, new Object[]{placementReferenceId});
                }
            }

            @Override
            public void onAdViewed(String placementReferenceId) {
                showLog("PlayAdCallback onAdViewed PlacementId : " + placementReferenceId);
                if (ba.subExists(eventName + "_adviewed")) {
                    ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_adviewed", true, new Object[]{placementReferenceId});
                }
            }

            @Override
            public void onAdClick(String placementReferenceId) {
                showLog("PlayAdCallback onAdClick PlacementId : " + placementReferenceId);
                if (ba.subExists(eventName + "_adclick")) {
                    ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_adclick", true, new Object[]{placementReferenceId});
                }
            }

            @Override
            public void onAdLeftApplication(String placementReferenceId) {
                // This and creativeId only call showLog, which is empty, so they have no visible
                // effect.
                showLog("PlayAdCallback onAdLeftApplication PlacementId : " + placementReferenceId);
            }

            @Override
            public void creativeId(String creativeId) {
                showLog("PlayAdCallback creativeId CreativeId : " + creativeId);
            }

            @Override
            public void onError(String placementReferenceId, VungleException exception) {
                String oError = exception.getLocalizedMessage();
                showLog("PlayAdCallback onError PlacementId : " + placementReferenceId + " Error : " + oError);
                if (ba.subExists(eventName + "_playaderror")) {
                    // The handler receives the placement id followed by the error message.
                    ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_playaderror", true, new Object[]{placementReferenceId, oError});
                }
            }

            @Override
            public void onAdEnd(String placementReferenceId) {
                // No event is raised here; _adend comes only from the three-argument overload
                // below.
                showLog("PlayAdCallback onAdEnd PlacementId : " + placementReferenceId);
            }

            @Override
            public void onAdEnd(String placementReferenceId, boolean completed, boolean isCTAClicked) {
                showLog("PlayAdCallback onAdEnd2 PlacementId : " + placementReferenceId + " completed : " + completed + " isCTAClicked : " + isCTAClicked);
                if (ba.subExists(eventName + "_adend")) {
                    // Only completed is forwarded. isCTAClicked never reaches the handler.
                    ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_adend", true, new Object[]{placementReferenceId, completed});
                }
            }

            @Override
            public void onAdRewarded(String placementReferenceId) {
                showLog("PlayAdCallback onAdRewarded PlacementId : " + placementReferenceId);
                if (ba.subExists(eventName + "_adrewarded")) {
                    ba.raiseEventFromDifferentThread(null, null, 0, eventName + "_adrewarded", true, new Object[]{placementReferenceId});
                }
            }
        };
    }

    //*********************************************** Interstitial Ad ***********************************************
    public boolean IsInitialized() {
        // Asks the SDK directly instead of tracking the onSuccess callback, so it reflects the
        // SDK's own state.
        return Vungle.isInitialized();
    }

    public void LoadAd(String placementReferenceId) {
        // The outcome arrives later through the shared load callback as _adloaded or _loadaderror
        // with this placement id.
        Vungle.loadAd(placementReferenceId, vungleLoadAdCallback);
    }

    public boolean CanPlayAd(String placementReferenceId) {
        return Vungle.canPlayAd(placementReferenceId);
    }

    public void PlayAd(String placementReferenceId) {
        // Passes null in place of an AdConfig, so no play options are set; play events go to the
        // shared play callback.
        Vungle.playAd(placementReferenceId, null, vunglePlayAdCallback);
    }

    //*********************************************** Banner ***********************************************
    public void LoadBanner(String placementReferenceId) {
        // Requests the standard BANNER size; results arrive as the same _adloaded or _loadaderror
        // events as interstitials.
        BannerAdConfig adConfig = new BannerAdConfig();
        adConfig.setAdSize(AdConfig.AdSize.BANNER);
        Banners.loadBanner(placementReferenceId, adConfig, vungleLoadAdCallback);
    }

    public boolean CanPlayBanner(String placementReferenceId) {
        BannerAdConfig adConfig = new BannerAdConfig();
        adConfig.setAdSize(AdConfig.AdSize.BANNER);
        // The config is built only to read its size back, so this checks the same BANNER size that
        // LoadBanner requested.
        return Banners.canPlayAd(placementReferenceId, adConfig.getAdSize());
    }


    /**
     * Wraps the SDK's banner view in a new FrameLayout, which needs ba.context from Initialize.
     */
    public FrameLayout GetBanner(String placementReferenceId) {
        BannerAdConfig adConfig = new BannerAdConfig();
        adConfig.setAdSize(AdConfig.AdSize.BANNER);
        FrameLayout fl = new FrameLayout(ba.context);
        // Passing the shared play callback means banner playback raises the same _adstart,
        // _adviewed and _adclick events as interstitials.
        VungleBanner vungleBanner = Banners.getBanner(placementReferenceId, adConfig, vunglePlayAdCallback);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT with CENTER keeps the banner at its own size, centered inside whatever size
        // the caller gives the frame.
        lp.gravity = Gravity.CENTER;
        fl.addView(vungleBanner, lp);
        return fl;
    }

    //*********************************************** MREC ***********************************************
    public void LoadMREC(String placementReferenceId) {
        BannerAdConfig adConfig = new BannerAdConfig();
        // Requests the MREC size; mute is not set here and is chosen later in GetMREC.
        adConfig.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
        Banners.loadBanner(placementReferenceId, adConfig, vungleLoadAdCallback);
    }

    /**
     * Same wrapping as GetBanner but with the MREC size, and isMuted applied to the config before
     * the view is requested.
     */
    public FrameLayout GetMREC(String placementReferenceId, boolean isMuted) {
        FrameLayout fl = new FrameLayout(ba.context);
        BannerAdConfig adConfig = new BannerAdConfig();
        adConfig.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
        adConfig.setMuted(isMuted);
        VungleBanner oMREC = Banners.getBanner(placementReferenceId, adConfig, vunglePlayAdCallback);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        fl.addView(oMREC, lp);
        return fl;
    }

    public boolean CanPlayMREC(String placementReferenceId) {
        BannerAdConfig adConfig = new BannerAdConfig();
        adConfig.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
        // Checks the MREC size, matching the size LoadMREC requested.
        return Banners.canPlayAd(placementReferenceId, adConfig.getAdSize());
    }

    //********************************************* Utils **************************************************
    public void test() {
        // Logs the SDK's valid placements through their toString form.
        BA.Log(Vungle.getValidPlacements().toString());
    }

    /**
     * Logs the entry count, then each entry name in the app's no-backup files directory, top level
     * only.
     */
    public static void GetBackups(BA ba) {
        try {
            // File.list returns null when the path is not a readable directory; files.length then
            // throws and the catch prints the stack trace.
            String[] files = ba.context.getNoBackupFilesDir().list();
            BA.Log("size : " + files.length);
            for (int i = 0; i < files.length; i++) {
                BA.Log(files[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes each top-level entry; File.delete removes a directory only when it is empty and its
     * result is ignored, so non-empty subdirectories stay.
     */
    public static void DeleteBackups(BA ba) {
        try {
            String[] files = ba.context.getNoBackupFilesDir().list();
            for (int i = 0; i < files.length; i++) {
                new File(ba.context.getNoBackupFilesDir(), files[i]).delete();
            }
        } catch (Exception e) {
            // Failures are logged by message only, and the loop stops at the first exception.
            BA.Log(e.getLocalizedMessage());
        }
    }

    public static void ClearSharedPreferences(BA ba) {
        try {
            // commit writes synchronously before returning.
            ba.context.getSharedPreferences("com.vungle.sdk", Context.MODE_PRIVATE).edit().clear().commit();
            // Both named preference files are emptied; a failure on the first skips the second
            // because both share one try block.
            ba.context.getSharedPreferences("WebViewChromiumPrefs", Context.MODE_PRIVATE).edit().clear().commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first because File.delete fails on a non-empty directory: for a directory a
     * holding b/c.txt, it deletes c.txt, then b, then a. Returns false on null or a missing path,
     * and stops at the first child that cannot be deleted, leaving the rest in place.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // Reached only after every child was removed, so the directory is now empty and can be
            // deleted.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    // Logging is disabled.
    private void showLog(String text) {
    }
}
