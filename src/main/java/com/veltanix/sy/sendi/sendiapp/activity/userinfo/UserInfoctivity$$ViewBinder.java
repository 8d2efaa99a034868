/*
 * Attaches the activity's twelve view fields to views found in its layout and later detaches them,
 * using ButterKnife's Finder and Unbinder types. bind creates a ViewUnbinder, whose constructor
 * does every lookup at once and writes each result into the matching field of the target. unbind
 * sets the same fields back to null and drops its reference to the target. An unbinder can be
 * unbound only once.
 */
package com.veltanix.sy.sendi.sendiapp.activity.userinfo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.tool.PercentLinearLayout;

public class UserInfoctivity$$ViewBinder<T extends UserInfoctivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Creating the unbinder is the binding step, because all view lookups happen in its
    // constructor, so the returned object is the only handle for releasing them.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends UserInfoctivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails at bind time if the id is missing from the layout or the view is not of
      // the given class; the quoted field name is the label used in that failure message.
      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.userinfoNicNameTv = finder.findRequiredViewAsType(source, R.id.userinfo_nic_name_tv, "field 'userinfoNicNameTv'", TextView.class);
      target.userinfoLogoImg = finder.findRequiredViewAsType(source, R.id.userinfo_logo_img, "field 'userinfoLogoImg'", ImageView.class);
      target.userinfoNameTv = finder.findRequiredViewAsType(source, R.id.userinfo_name_tv, "field 'userinfoNameTv'", TextView.class);
      target.userinfoCodeIdTv = finder.findRequiredViewAsType(source, R.id.userinfo_code_id_tv, "field 'userinfoCodeIdTv'", TextView.class);
      target.userinfoPhoneTv = finder.findRequiredViewAsType(source, R.id.userinfo_phone_tv, "field 'userinfoPhoneTv'", TextView.class);
      target.userinfoPhoneLayout = finder.findRequiredViewAsType(source, R.id.userinfo_phone_layout, "field 'userinfoPhoneLayout'", PercentLinearLayout.class);
      target.userinfoResetPwdLayout = finder.findRequiredViewAsType(source, R.id.userinfo_reset_pwd_layout, "field 'userinfoResetPwdLayout'", PercentLinearLayout.class);
      target.userinfoReturnLayout = finder.findRequiredViewAsType(source, R.id.userinfo_return_layout, "field 'userinfoReturnLayout'", PercentLinearLayout.class);
      target.userInfoSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.user_info_swipe_refresh_layout, "field 'userInfoSwipeRefreshLayout'", SwipeRefreshLayout.class);
      target.userinfoPayLayout = finder.findRequiredViewAsType(source, R.id.userinfo_pay_layout, "field 'userinfoPayLayout'", PercentLinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws instead of silently doing nothing, because the first call
      // already nulled the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backBtn = null;
      target.title = null;
      target.userinfoNicNameTv = null;
      target.userinfoLogoImg = null;
      target.userinfoNameTv = null;
      target.userinfoCodeIdTv = null;
      target.userinfoPhoneTv = null;
      target.userinfoPhoneLayout = null;
      target.userinfoResetPwdLayout = null;
      target.userinfoReturnLayout = null;
      target.userInfoSwipeRefreshLayout = null;
      target.userinfoPayLayout = null;

      // Clearing the target marks this unbinder as used and stops it from keeping the activity
      // reachable.
      this.target = null;
    }
  }
}
