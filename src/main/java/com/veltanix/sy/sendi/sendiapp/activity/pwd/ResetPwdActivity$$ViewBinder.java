/*
 * Binds the nine views of the password-reset screen into ResetPwdActivity's fields and later
 * clears them: the shared header, plus the phone, code and password inputs and their buttons. The
 * nested unbinder's constructor performs every lookup at bind time, and unbind clears the same
 * fields and drops the target, so it works only once.
 */
package com.veltanix.sy.sendi.sendiapp.activity.pwd;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ViewBinder<T> {
  /**
   * Each bind call returns a fresh unbinder that holds this target until it is unbound.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ResetPwdUnbinder<>(target, finder, source);
  }

  protected static class ResetPwdUnbinder<T extends ResetPwdActivity> implements Unbinder {
    protected T target;

    protected ResetPwdUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: a missing id or a view of another type fails here, naming the
      // field in the message. The fields written here must stay non-private, since this class
      // assigns them directly.
      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.baseLayoutBg = finder.findRequiredViewAsType(source, R.id.base_layout_bg, "field 'baseLayoutBg'", RelativeLayout.class);
      target.resetPwdPhoneEd = finder.findRequiredViewAsType(source, R.id.reset_pwd_phone_ed, "field 'resetPwdPhoneEd'", EditText.class);
      target.resetPwdVerificationCodeEd = finder.findRequiredViewAsType(source, R.id.reset_pwd_verification_code_ed, "field 'resetPwdVerificationCodeEd'", EditText.class);
      target.resetPwdVerificationCodeBtn = finder.findRequiredViewAsType(source, R.id.reset_pwd_verification_code_btn, "field 'resetPwdVerificationCodeBtn'", Button.class);
      target.resetPwdPwdEd = finder.findRequiredViewAsType(source, R.id.reset_pwd_pwd_ed, "field 'resetPwdPwdEd'", EditText.class);
      target.resetPwdRePwdEd = finder.findRequiredViewAsType(source, R.id.reset_pwd_re_pwd_ed, "field 'resetPwdRePwdEd'", EditText.class);
      target.resetPwdSubmitBtn = finder.findRequiredViewAsType(source, R.id.reset_pwd_submit_btn, "field 'resetPwdSubmitBtn'", Button.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target reference is the only state; null means unbind already ran, and a repeat call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backBtn = null;
      target.title = null;
      target.baseLayoutBg = null;
      target.resetPwdPhoneEd = null;
      target.resetPwdVerificationCodeEd = null;
      target.resetPwdVerificationCodeBtn = null;
      target.resetPwdPwdEd = null;
      target.resetPwdRePwdEd = null;
      target.resetPwdSubmitBtn = null;

      this.target = null;
    }
  }
}
