/*
 * Connects ReplacePhoneActivity's eight annotated view fields to the views of its layout, and
 * later disconnects them. bind creates a ReplacePhoneUnbinder. Its constructor looks up each view
 * by resource id and casts it to the field's type. The returned Unbinder holds the activity until
 * unbind sets every one of those fields back to null and drops its own reference.
 */
package com.veltanix.sy.sendi.sendiapp.activity.userinfo.replacephone;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

// Generated code from Butter Knife. Do not modify!
public class ReplacePhoneActivity$$ViewBinder<T extends ReplacePhoneActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ReplacePhoneUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target between binding and unbinding; a null target marks the bindings as already
   * cleared.
   */
  protected static class ReplacePhoneUnbinder<T extends ReplacePhoneActivity> implements Unbinder {
    protected T target;

    protected ReplacePhoneUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. The quoted field name is the text used to report a view that is
      // absent or of another type, and binding stops at that point.
      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.replacePhoneNameEd = finder.findRequiredViewAsType(source, R.id.replace_phone_name_ed, "field 'replacePhoneNameEd'", EditText.class);
      target.replacePhoneIdCardEd = finder.findRequiredViewAsType(source, R.id.replace_phone_id_card_ed, "field 'replacePhoneIdCardEd'", EditText.class);
      target.replacePhoneCarVinEd = finder.findRequiredViewAsType(source, R.id.replace_phone_car_vin_ed, "field 'replacePhoneCarVinEd'", EditText.class);
      target.replacePhoneVerificationCodeEd = finder.findRequiredViewAsType(source, R.id.replace_phone_verification_code_ed, "field 'replacePhoneVerificationCodeEd'", EditText.class);
      target.replacePhoneVerificationCodeBtn = finder.findRequiredViewAsType(source, R.id.replace_phone_verification_code_btn, "field 'replacePhoneVerificationCodeBtn'", Button.class);
      target.replacePhoneSubmitBtn = finder.findRequiredViewAsType(source, R.id.replace_phone_submit_btn, "field 'replacePhoneSubmitBtn'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of clearing an activity it no longer holds.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backBtn = null;
      target.title = null;
      target.replacePhoneNameEd = null;
      target.replacePhoneIdCardEd = null;
      target.replacePhoneCarVinEd = null;
      target.replacePhoneVerificationCodeEd = null;
      target.replacePhoneVerificationCodeBtn = null;
      target.replacePhoneSubmitBtn = null;

      this.target = null;
    }
  }
}
