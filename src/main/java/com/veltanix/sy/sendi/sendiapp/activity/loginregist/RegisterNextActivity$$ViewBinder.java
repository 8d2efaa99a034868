/*
 * Connects RegisterNextActivity's five view fields to the views with matching ids in the given
 * source through Butter Knife's Finder, and returns an Unbinder that later clears those fields.
 * bind must run before the activity reads any of the fields. unbind works once: it nulls each
 * field and then its own target, so a second call throws IllegalStateException.
 */
package com.veltanix.sy.sendi.sendiapp.activity.loginregist;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

public class RegisterNextActivity$$ViewBinder<T extends RegisterNextActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends RegisterNextActivity> implements Unbinder {
    protected T target;

    protected ViewUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent or the view is not of the given class,
      // rather than leaving a null field. The quoted field name is the label used in that failure.
      target.registerVerificationCodeEd = finder.findRequiredViewAsType(source, R.id.register_verification_code_ed, "field 'registerVerificationCodeEd'", EditText.class);
      target.registerVerificationCodeBtn = finder.findRequiredViewAsType(source, R.id.register_verification_code_btn, "field 'registerVerificationCodeBtn'", Button.class);
      target.registerPwdEd = finder.findRequiredViewAsType(source, R.id.register_pwd_ed, "field 'registerPwdEd'", EditText.class);
      target.registerSubmitBtn = finder.findRequiredViewAsType(source, R.id.register_submit_btn, "field 'registerSubmitBtn'", Button.class);
      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.registerVerificationCodeEd = null;
      target.registerVerificationCodeBtn = null;
      target.registerPwdEd = null;
      target.registerSubmitBtn = null;
      target.backBtn = null;

      // Dropping the reference frees the activity, and the null check above then treats this
      // unbinder as spent.
      this.target = null;
    }
  }
}
