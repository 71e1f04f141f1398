package anywheresoftware.b4a.keywords;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Stand-in for the B4A layout runtime that designer scripts call. Each view is placed in its
 * parent through its margin layout params: left and top are the margins.
 */
public class LayoutBuilder {

    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper vw;

        public ViewWrapperAndAnchor(View view) {
            vw = new ViewWrapper(view);
        }
    }

    public static class ViewWrapper {
        private final View view;

        ViewWrapper(View view) {
            this.view = view;
        }

        private ViewGroup.MarginLayoutParams params() {
            return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        }

        public void setLeft(int left) {
            params().leftMargin = left;
            view.requestLayout();
        }

        public void setTop(int top) {
            params().topMargin = top;
            view.requestLayout();
        }

        public void setWidth(int width) {
            params().width = width;
            view.requestLayout();
        }

        public void setHeight(int height) {
            params().height = height;
            view.requestLayout();
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * Multiplies each view's left, top, width and height by 1 + rate * (density - 1).
     */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor view : views.values()) {
            ViewGroup.MarginLayoutParams lp = view.vw.params();
            double scale = 1 + scaleRate * (view.vw.view.getResources().getDisplayMetrics().density - 1);
            view.vw.setLeft((int) (lp.leftMargin * scale));
            view.vw.setTop((int) (lp.topMargin * scale));
            view.vw.setWidth((int) (lp.width * scale));
            view.vw.setHeight((int) (lp.height * scale));
        }
    }
}
