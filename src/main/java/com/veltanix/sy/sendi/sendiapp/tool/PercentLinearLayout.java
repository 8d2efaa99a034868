/*
 * A LinearLayout whose children can size themselves as percentages of the parent, using the
 * support library's PercentLayoutHelper. Each measure pass first rewrites the children's params
 * from their percent info, then measures, and measures again if a child came out too small. After
 * layout the original params are restored, so the next pass starts from them.
 */
package com.veltanix.sy.sendi.sendiapp.tool;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentLayoutHelper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    private PercentLayoutHelper percentHelper = new PercentLayoutHelper(this);

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Returning the nested LayoutParams lets children declared in XML carry percent attributes
        // that the helper reads.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        percentHelper.restoreOriginalParams();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Params must be adjusted before super.onMeasure so the percent sizes take effect in this
        // pass.
        percentHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // True when the helper changed the params of a child that measured too small, which needs
        // a second measure with the new params.
        if (percentHelper.handleMeasuredStateTooSmall()) {
            // 重新对子View测量
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * MarginLayoutParams相比ViewGroup.LayoutParams多了margin属性
     */
    public static class LayoutParams extends LinearLayout.LayoutParams implements PercentLayoutHelper.PercentLayoutParams {
        private PercentLayoutHelper.PercentLayoutInfo percentInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            percentInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            return percentInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {
            // Reads width and height without failing when XML leaves them out, because a percent
            // size may be given instead.
            PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);

        }
    }
}
