/*
 * Stands in for android.support.percent.PercentLayoutHelper of the percent support library
 * (com.android.support:percent), which is not served at 25.3.1, the version of the other support
 * libraries here (the first served one is 27.0.2). It has only the members that
 * tool/PercentLinearLayout calls. The percent attributes (app:layout_widthPercent,
 * layout_heightPercent, layout_marginPercent and layout_margin{Left,Top,Right,Bottom}Percent,
 * fractions such as "50%") are read from the app's own attr declarations and applied to the
 * children's params before each measure; the library's start/end margins and layout_aspectRatio
 * are not supported.
 */
package android.support.percent;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

public class PercentLayoutHelper {
    private static final String[] ATTRIBUTES = {
            "layout_widthPercent", "layout_heightPercent", "layout_marginPercent",
            "layout_marginLeftPercent", "layout_marginTopPercent", "layout_marginRightPercent",
            "layout_marginBottomPercent"};

    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /**
     * Reads width and height as the framework does, but lets them be absent (0) when a percentage
     * gives the size instead.
     */
    public static void fetchWidthAndHeight(ViewGroup.LayoutParams params, TypedArray array,
                                           int widthAttr, int heightAttr) {
        params.width = array.getLayoutDimension(widthAttr, 0);
        params.height = array.getLayoutDimension(heightAttr, 0);
    }

    /**
     * The percent attributes set on one child, or null when it has none. Attributes the app does
     * not declare are not read.
     */
    public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        Resources resources = context.getResources();
        int[] ids = new int[ATTRIBUTES.length];
        int found = 0;
        for (String name : ATTRIBUTES) {
            int id = resources.getIdentifier(name, "attr", context.getPackageName());
            if (id != 0) ids[found++] = id;
        }
        // Only attributes the app itself declares are looked up, so if it declares none, every
        // child keeps its own sizes. The library declares these attributes itself and reads them
        // for every child.
        if (found == 0) return null;
        ids = Arrays.copyOf(ids, found);
        // obtainStyledAttributes expects the attribute ids in ascending order
        Arrays.sort(ids);
        TypedArray array = context.obtainStyledAttributes(attrs, ids);
        PercentLayoutInfo info = null;
        for (int i = 0; i < ids.length; i++) {
            float value = array.getFraction(i, 1, 1, -1f);
            if (value == -1f) continue;
            if (info == null) info = new PercentLayoutInfo();
            info.set(resources.getResourceEntryName(ids[i]), value);
        }
        array.recycle();
        return info;
    }

    /**
     * Sets the children's sizes and margins from their percentages of the host's size less its
     * padding; run before the host measures its children.
     */
    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int widthHint = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int heightHint = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            PercentLayoutInfo info = infoOf(host.getChildAt(i));
            if (info != null) {
                info.fill(host.getChildAt(i).getLayoutParams(), widthHint, heightHint);
            }
        }
    }

    /**
     * Puts back the sizes and margins the children had before adjustChildren.
     */
    public void restoreOriginalParams() {
        for (int i = 0; i < host.getChildCount(); i++) {
            PercentLayoutInfo info = infoOf(host.getChildAt(i));
            if (info != null) {
                info.restore(host.getChildAt(i).getLayoutParams());
            }
        }
    }

    /**
     * A child given a percent size that measured too small for its content, and whose own size
     * was wrap_content, goes back to wrap_content; true when the host must measure again.
     */
    public boolean handleMeasuredStateTooSmall() {
        boolean needsSecondMeasure = false;
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            PercentLayoutInfo info = infoOf(child);
            if (info == null) continue;
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (info.widthPercent >= 0 && info.preserved.width == ViewGroup.LayoutParams.WRAP_CONTENT
                    && (child.getMeasuredWidthAndState() & View.MEASURED_STATE_MASK) == View.MEASURED_STATE_TOO_SMALL) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                needsSecondMeasure = true;
            }
            if (info.heightPercent >= 0 && info.preserved.height == ViewGroup.LayoutParams.WRAP_CONTENT
                    && (child.getMeasuredHeightAndState() & View.MEASURED_STATE_MASK) == View.MEASURED_STATE_TOO_SMALL) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                needsSecondMeasure = true;
            }
        }
        return needsSecondMeasure;
    }

    private static PercentLayoutInfo infoOf(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof PercentLayoutParams
                ? ((PercentLayoutParams) params).getPercentLayoutInfo() : null;
    }

    /**
     * Layout params of a percent layout's children.
     */
    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    /**
     * One child's percentages (fractions of 1, -1 when not set) and the params they replaced.
     */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;
        public float rightMarginPercent = -1f;
        public float bottomMarginPercent = -1f;

        private final ViewGroup.MarginLayoutParams preserved = new ViewGroup.MarginLayoutParams(0, 0);
        /** True between fill and restore, so a second measure does not save adjusted values. */
        private boolean isPreserved;

        void set(String attribute, float value) {
            switch (attribute) {
                case "layout_widthPercent": widthPercent = value; break;
                case "layout_heightPercent": heightPercent = value; break;
                case "layout_marginPercent":
                    // the side-specific attributes win over the general one, in whatever order
                    if (leftMarginPercent < 0) leftMarginPercent = value;
                    if (topMarginPercent < 0) topMarginPercent = value;
                    if (rightMarginPercent < 0) rightMarginPercent = value;
                    if (bottomMarginPercent < 0) bottomMarginPercent = value;
                    break;
                case "layout_marginLeftPercent": leftMarginPercent = value; break;
                case "layout_marginTopPercent": topMarginPercent = value; break;
                case "layout_marginRightPercent": rightMarginPercent = value; break;
                case "layout_marginBottomPercent": bottomMarginPercent = value; break;
            }
        }

        void fill(ViewGroup.LayoutParams params, int widthHint, int heightHint) {
            ViewGroup.MarginLayoutParams margins = params instanceof ViewGroup.MarginLayoutParams
                    ? (ViewGroup.MarginLayoutParams) params : null;
            if (!isPreserved) {
                preserved.width = params.width;
                preserved.height = params.height;
                if (margins != null) {
                    preserved.leftMargin = margins.leftMargin;
                    preserved.topMargin = margins.topMargin;
                    preserved.rightMargin = margins.rightMargin;
                    preserved.bottomMargin = margins.bottomMargin;
                }
                isPreserved = true;
            }
            if (widthPercent >= 0) params.width = Math.round(widthHint * widthPercent);
            if (heightPercent >= 0) params.height = Math.round(heightHint * heightPercent);
            if (margins == null) return;
            if (leftMarginPercent >= 0) margins.leftMargin = Math.round(widthHint * leftMarginPercent);
            if (topMarginPercent >= 0) margins.topMargin = Math.round(heightHint * topMarginPercent);
            if (rightMarginPercent >= 0) margins.rightMargin = Math.round(widthHint * rightMarginPercent);
            if (bottomMarginPercent >= 0) margins.bottomMargin = Math.round(heightHint * bottomMarginPercent);
        }

        void restore(ViewGroup.LayoutParams params) {
            if (!isPreserved) return;
            params.width = preserved.width;
            params.height = preserved.height;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.leftMargin = preserved.leftMargin;
                margins.topMargin = preserved.topMargin;
                margins.rightMargin = preserved.rightMargin;
                margins.bottomMargin = preserved.bottomMargin;
            }
            isPreserved = false;
        }
    }
}
