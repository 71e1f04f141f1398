/*
 * Lays out a label and a progress bar as fractions of the parent's width and height, after first
 * scaling every view.
 */
package com.selvolor.wallpaperfruits.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_main 
{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Scaling must run before the positioning below, or scaleAll would change the fractional bounds.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
 // Each view spans between two fractions of the parent width and height.
views.get("label1").vw.setLeft((int)((0.1)*width));
// For width 1000, left is 100 and width is 900-100=800; the int casts truncate fractions.
views.get("label1").vw.setWidth((int)((0.9)*width - ((0.1)*width)));
views.get("label1").vw.setTop((int)((0.1)*height));
views.get("label1").vw.setHeight((int)((0.6)*height - ((0.1)*height)));
// The progress bar spans from 40% to 60% of the width.
views.get("progressbar1").vw.setLeft((int)((0.4)*width));
views.get("progressbar1").vw.setWidth((int)((0.6)*width - ((0.4)*width)));
views.get("progressbar1").vw.setTop((int)((0.8)*height));
views.get("progressbar1").vw.setHeight((int)((0.9)*height - ((0.8)*height)));
}
}
