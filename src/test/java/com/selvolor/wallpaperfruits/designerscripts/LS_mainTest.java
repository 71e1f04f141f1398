/*
 * Checks that the designer script LS_main places label1 and progressbar1 as fractions of a 1000 by
 * 2000 px parent at density 1, read back after a real measure and layout pass.
 */
package com.selvolor.wallpaperfruits.designerscripts;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LS_mainTest {

    /**
     * Same order as the expected arrays: left, top, width, height.
     */
    private static int[] bounds(View view) {
        return new int[]{view.getLeft(), view.getTop(), view.getWidth(), view.getHeight()};
    }

    @Test
    public void layoutIsFractionsOfParent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        TextView label1 = new TextView(activity);
        ProgressBar progressbar1 = new ProgressBar(activity);
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (View view : new View[]{label1, progressbar1}) {
            // Views must be in the parent first, so their params are margin params. The 10 px size
            // is only a placeholder that the script overwrites.
            parent.addView(view, new FrameLayout.LayoutParams(10, 10));
        }
        views.put("label1", new LayoutBuilder.ViewWrapperAndAnchor(label1));
        views.put("progressbar1", new LayoutBuilder.ViewWrapperAndAnchor(progressbar1));

        LS_main.LS_general(views, 1000, 2000, 1f);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 2000);

        // Each value is a fraction of the parent. For example, label1's left 100 is a tenth of the
        // 1000 width, its top 200 a tenth of the 2000 height, its width 800 four fifths of the
        // width and its height 1000 half the height.
        assertArrayEquals(new int[]{100, 200, 800, 1000}, bounds(label1));
        assertArrayEquals(new int[]{400, 1600, 200, 200}, bounds(progressbar1));
    }
}
