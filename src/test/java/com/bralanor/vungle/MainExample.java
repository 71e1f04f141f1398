/*
 * Runs the main screen's designer layout and VungleWrapper under Robolectric, with this object as
 * the app. First it adds label1 and progressbar1 to a root FrameLayout, lets LS_main size them
 * from the display metrics and logs their bounds. Then it initializes the wrapper, so events reach
 * the public vungle_ methods below by name. Initialize success loads three placements. Each load
 * then either attaches a banner or MREC view to root or plays the interstitial, and test() runs
 * last.
 */
package com.bralanor.vungle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import com.selvolor.wallpaperfruits.designerscripts.LS_main;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example, not a test: does the host's part (the app and the B4A runtime) for the main screen's
 * layout and for Mava_Vungle. Run with mvn -B test -Dtest=MainExample.
 */
@RunWith(RobolectricTestRunner.class)
public class MainExample {

    /**
     * Shared by run and the event methods, which call back into the same wrapper.
     */
    private final VungleWrapper vungle = new VungleWrapper();
    /**
     * Kept so vungle_adloaded can attach banner and MREC views after run has set it.
     */
    private FrameLayout root;

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new FrameLayout(activity);
        activity.setContentView(root);
        LinkedHashMap<String, View> screen = new LinkedHashMap<>();
        screen.put("label1", new TextView(activity));
        screen.put("progressbar1", new ProgressBar(activity));
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        screen.forEach((name, view) -> {
            // Each view must be in root before LS_general runs, because the layout code writes
            // margins and sizes into these FrameLayout params; the zero size is only a
            // placeholder.
            root.addView(view, new FrameLayout.LayoutParams(0, 0));
            views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(view));
        });
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        LS_main.LS_general(views, metrics.widthPixels, metrics.heightPixels, metrics.density);
        // Runs the layout pass that the size changes requested, so the logged left, top, width and
        // height are the placed values.
        shadowOf(Looper.getMainLooper()).idle();
        screen.forEach((name, view) -> BA.Log(name + " left " + view.getLeft() + " top " + view.getTop()
                + " width " + view.getWidth() + " height " + view.getHeight()));

        // Events come back under the lowercase of the prefix, so "Vungle" reaches the vungle_
        // methods here.
        vungle.Initialize(new BA(activity, this), "example-app", "Vungle");
        // Delivers anything the wrapper posted to the main looper, such as the interstitial's play
        // events, before test() runs.
        shadowOf(Looper.getMainLooper()).idle();
        vungle.test();
    }

    /**
     * Raised inside Initialize, so these loads happen before Initialize returns.
     */
    public void vungle_initializesuccess() {
        BA.Log("InitializeSuccess");
        vungle.LoadAd("interstitial1");
        vungle.LoadBanner("banner1");
        vungle.LoadMREC("mrec1");
    }

    public void vungle_initializeerror(String message) {
        BA.Log("InitializeError " + message);
    }

    public void vungle_autocacheadavailable(String id) {
        BA.Log("AutoCacheAdAvailable " + id);
    }

    public void vungle_adloaded(String id) {
        BA.Log("AdLoaded " + id);
        // Checks banner, then MREC, then full-screen ad. An id is treated as a banner only if it
        // was loaded with LoadBanner and is still unshown, and as an MREC only if it was loaded
        // with LoadMREC.
        if (vungle.CanPlayBanner(id)) {
            // GetBanner uses the load up, so CanPlayBanner is false for this id afterwards.
            root.addView(vungle.GetBanner(id));
        } else if (vungle.CanPlayMREC(id)) {
            root.addView(vungle.GetMREC(id, true));
        } else if (vungle.CanPlayAd(id)) {
            // The start, viewed and end events of this play arrive later, when the main looper
            // runs.
            vungle.PlayAd(id);
        }
    }

    public void vungle_loadaderror(String id, String message) {
        BA.Log("LoadAdError " + id + " " + message);
    }

    public void vungle_adstart(String id) {
        BA.Log("AdStart " + id);
    }

    public void vungle_adviewed(String id) {
        BA.Log("AdViewed " + id);
    }

    public void vungle_adclick(String id) {
        BA.Log("AdClick " + id);
    }

    public void vungle_adrewarded(String id) {
        BA.Log("AdRewarded " + id);
    }

    public void vungle_adend(String id, boolean completed) {
        BA.Log("AdEnd " + id + " " + completed);
    }

    public void vungle_playaderror(String id, String message) {
        BA.Log("PlayAdError " + id + " " + message);
    }
}
