/*
 * Tests VungleWrapper against the stubbed ad SDK under Robolectric. A Subs object stands in for
 * the app: each sub appends its event and arguments to a list, so a test asserts on the exact
 * order of events. The tests cover initialization, load and play events and which of them wait for
 * the main looper, and events with no sub. They also cover banner and MREC placement in a 1000 px
 * container, the placement log, and the storage helpers for no-backup files and shared
 * preferences.
 */
package com.bralanor.vungle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VungleWrapperTest {

    /** The app's subs: each records its event and arguments. */
    public static class Subs {
        /**
         * Events in the order they were raised. There is no sub for every event, such as autocache
         * or click, and those events must simply be skipped.
         */
        final List<String> events = new ArrayList<>();

        public void vungle_initializesuccess() {
            events.add("initializesuccess");
        }

        public void vungle_initializeerror(String message) {
            events.add("initializeerror " + message);
        }

        public void vungle_adloaded(String id) {
            events.add("adloaded " + id);
        }

        public void vungle_loadaderror(String id, String message) {
            events.add("loadaderror " + id + " " + message);
        }

        public void vungle_adstart(String id) {
            events.add("adstart " + id);
        }

        public void vungle_adviewed(String id) {
            events.add("adviewed " + id);
        }

        public void vungle_adend(String id, boolean completed) {
            events.add("adend " + id + " " + completed);
        }

        public void vungle_playaderror(String id, String message) {
            events.add("playaderror " + id + " " + message);
        }
    }

    private final Subs subs = new Subs();
    private final VungleWrapper vungle = new VungleWrapper();
    private Activity activity;
    private BA ba;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh BA per test ties the activity to this test's Subs, so events from other tests
        // never reach this list.
        ba = new BA(activity, subs);
    }

    /**
     * Swaps System.out for a buffer while run executes and restores it in finally, even if run
     * throws. It returns everything printed, including BA.Log output.
     */
    private String log(Runnable run) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void initializeRaisesLowercaseEvents() {
        // The mixed-case prefix "VunGle" still reaches vungle_initializesuccess, so the wrapper
        // lowercases the event name.
        vungle.Initialize(ba, "app", "VunGle");
        assertTrue(vungle.IsInitialized());
        assertEquals(List.of("initializesuccess"), subs.events);

        // A blank app id fails after trimming. The earlier success stays in the list, followed by
        // initializeerror with the SDK's message.
        vungle.Initialize(ba, " ", "Vungle");
        assertEquals(List.of("initializesuccess", "initializeerror App id is blank"), subs.events);
    }

    @Test
    public void loadAndPlayAdRaiseEventsOnMainLooper() {
        vungle.Initialize(ba, "app", "Vungle");
        vungle.LoadAd("inter");
        // An empty id gives loadaderror with an empty id, which is why the expected string has two
        // spaces.
        vungle.LoadAd("");
        assertTrue(vungle.CanPlayAd("inter"));
        vungle.PlayAd("inter");
        vungle.PlayAd("other");
        // Playing uses the load up, so the same id can no longer be played.
        assertFalse(vungle.CanPlayAd("inter"));
        // Only init and load events appear so far, because play events are posted to the main
        // looper rather than raised at once.
        assertEquals(List.of("initializesuccess", "adloaded inter", "loadaderror  Placement id is blank"), subs.events);

        shadowOf(Looper.getMainLooper()).idle();
        // Idling delivers the four posted events in call order: three from the good play and the
        // not-loaded error for "other". The flag true comes from the SDK's end-with-completion
        // callback.
        assertEquals(List.of("adstart inter", "adviewed inter", "adend inter true",
                "playaderror other Ad is not loaded: other"), subs.events.subList(3, 7));
    }

    /** Each event is raised as throwErrorIfMissingSub: a missing sub must not be called. */
    @Test
    public void eventsWithoutSubAreSkipped() {
        // An object with no methods: the test passes only if every event, direct or posted, is
        // skipped instead of throwing for a missing sub.
        BA bare = new BA(activity, new Object());
        vungle.Initialize(bare, "", "Vungle");
        vungle.Initialize(bare, "app", "Vungle");
        vungle.LoadAd("");
        vungle.LoadAd("inter");
        vungle.PlayAd("inter");
        // The second play of the same id takes the not-loaded error path.
        vungle.PlayAd("inter");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out the wrapper's container at exactly 1000 by 1000 px, then returns its
     * single child, the ad view.
     */
    private static View laidOutChild(FrameLayout container) {
        int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        container.measure(exactly, exactly);
        container.layout(0, 0, 1000, 1000);
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    @Test
    public void bannerIsCentredAtItsSize() {
        vungle.Initialize(ba, "app", "Vungle");
        vungle.LoadBanner("banner");
        assertTrue(vungle.CanPlayBanner("banner"));
        assertFalse(vungle.CanPlayMREC("banner"));
        View banner = laidOutChild(vungle.GetBanner("banner"));
        // At density 1 the 320 by 50 banner is centred in 1000 by 1000: left (1000 - 320) / 2 =
        // 340, top (1000 - 50) / 2 = 475.
        assertEquals(340, banner.getLeft());
        assertEquals(475, banner.getTop());
        assertEquals(320, banner.getWidth());
        assertEquals(50, banner.getHeight());
        // GetBanner used the load up.
        assertFalse(vungle.CanPlayBanner("banner"));
    }

    @Test
    public void mrecIsCentredAtItsSize() {
        vungle.Initialize(ba, "app", "Vungle");
        vungle.LoadMREC("mrec");
        assertFalse(vungle.CanPlayBanner("mrec"));
        assertTrue(vungle.CanPlayMREC("mrec"));
        View mrec = laidOutChild(vungle.GetMREC("mrec", true));
        // Centred the same way: (1000 - 300) / 2 = 350.
        assertEquals(350, mrec.getLeft());
        assertEquals(300, mrec.getWidth());
        assertEquals(250, mrec.getHeight());
    }

    @Test
    public void testLogsValidPlacements() {
        vungle.Initialize(ba, "app", "Vungle");
        vungle.LoadAd("inter");
        vungle.LoadBanner("banner");
        // Placements are listed in load order; trim drops the trailing line break.
        assertEquals("[inter, banner]", log(vungle::test).trim());
    }

    @Test
    public void storageHelpers() throws Exception {
        File dir = activity.getNoBackupFilesDir();
        new File(dir, "a.txt").createNewFile();
        new File(dir, "full/inner").mkdirs();
        // GetBackups prints "size : N" and then one entry name per line. Directory listing order
        // is not fixed, so the two names are compared as a set.
        String[] logged = log(() -> VungleWrapper.GetBackups(ba)).split("\n");
        assertEquals("size : 2", logged[0]);
        assertEquals(Set.of("a.txt", "full"), Set.of(logged[1], logged[2]));

        VungleWrapper.DeleteBackups(ba);
        // DeleteBackups removed the file a.txt but left the non-empty directory full in place.
        assertEquals(List.of("full"), List.of(dir.list()));

        assertFalse(VungleWrapper.deleteDir(null));
        // Removes full together with its nested inner directory and reports true, which leaves the
        // no-backup directory empty.
        assertTrue(VungleWrapper.deleteDir(new File(dir, "full")));
        assertEquals(0, dir.list().length);

        activity.getSharedPreferences("com.vungle.sdk", Context.MODE_PRIVATE).edit().putString("k", "v").commit();
        activity.getSharedPreferences("WebViewChromiumPrefs", Context.MODE_PRIVATE).edit().putString("k", "v").commit();
        // Both named preference files are emptied by one call.
        VungleWrapper.ClearSharedPreferences(ba);
        assertTrue(activity.getSharedPreferences("com.vungle.sdk", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(activity.getSharedPreferences("WebViewChromiumPrefs", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
