/*
 * Binds the ControllActivity view fields for ButterKnife: bind hands the target, finder and source
 * to a ControllUnbinder, whose constructor looks up thirteen views by resource id and casts each
 * one to its field's type. The unbinder's unbind later sets those same fields back to null. The
 * unbinder holds the target between the two calls, so each binding can be cleared once.
 */
package com.veltanix.sy.sendi.sendiapp.activity.controll;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

public class ControllActivity$$ViewBinder<T extends ControllActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {

        // Binding happens as a side effect of constructing the unbinder, and the returned object
        // is the only handle for clearing the fields again.
        return new ControllUnbinder<>(target, finder, source);
    }

    protected static class ControllUnbinder<T extends ControllActivity> implements Unbinder {

        /**
         * Non-null from construction until the first unbind, which nulls it; a null value here is
         * how a repeated unbind is detected.
         */
        protected T target;

        protected ControllUnbinder(T target, Finder finder, Object source) {

            this.target = target;
            // findRequiredViewAsType fails when the id is missing from the source or the view has
            // another type; the quoted field name is used in its error message to say which
            // binding broke.
            target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
            target.baseLayoutBg = finder.findRequiredViewAsType(source, R.id.base_layout_bg, "field 'baseLayoutBg'", RelativeLayout.class);
            target.controllSettingBtn = finder.findRequiredViewAsType(source, R.id.controll_setting_btn, "field 'controllSettingBtn'", ImageButton.class);
            target.controllElectricityImg = finder.findRequiredViewAsType(source, R.id.controll_electricity_img, "field 'controllElectricityImg'", ImageView.class);
            target.controllEstimatedMileageTv = finder.findRequiredViewAsType(source, R.id.controll_estimated_mileage_tv, "field 'controllEstimatedMileageTv'", TextView.class);
            target.controllCarStatusTv = finder.findRequiredViewAsType(source, R.id.controll_car_status_tv, "field 'controllCarStatusTv'", TextView.class);
            target.controllCarTypeImg = finder.findRequiredViewAsType(source, R.id.controll_car_type_img, "field 'controllCarTypeImg'", ImageView.class);
            target.controllPositioningAddressTv = finder.findRequiredViewAsType(source, R.id.controll_positioning_address_tv, "field 'controllPositioningAddressTv'", TextView.class);
            target.controllUserInfoBtn = finder.findRequiredViewAsType(source, R.id.controll_user_info_btn, "field 'controllUserInfoBtn'", ImageButton.class);
            target.controllSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.controll_swipe_refresh_layout, "field 'controllSwipeRefreshLayout'", SwipeRefreshLayout.class);
            target.controllElectricityTv = finder.findRequiredViewAsType(source, R.id.controll_electricity_tv, "field 'controllElectricityTv'", TextView.class);
            target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
            target.conrollOpenFenceBtn = finder.findRequiredViewAsType(source, R.id.conroll_open_fence_btn, "field 'conrollOpenFenceBtn'", ImageView.class);
        }

        @Override
        public void unbind() {

            // Copied into a local so the null check and the clearing below act on one reference.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Every field set in the constructor is cleared here so the activity's views can be
            // released; a field added to one list needs the matching line in the other.
            target.title = null;
            target.baseLayoutBg = null;
            target.controllSettingBtn = null;
            target.controllElectricityImg = null;
            target.controllEstimatedMileageTv = null;
            target.controllCarStatusTv = null;
            target.controllCarTypeImg = null;
            target.controllPositioningAddressTv = null;
            target.controllUserInfoBtn = null;
            target.controllSwipeRefreshLayout = null;
            target.controllElectricityTv = null;
            target.backBtn = null;
            target.conrollOpenFenceBtn = null;
            // Dropping the target last makes a second unbind throw instead of silently repeating.
            this.target = null;
        }
    }
}
