/*
 * Connects the header, the three password inputs and the submit button of an UpdatePwdActivity to
 * its fields, and releases them later. bind creates a binding whose constructor does all seven
 * lookups in one go. The returned object is the only handle for unbinding. unbind must run once;
 * after it the fields are null and a second call throws IllegalStateException.
 */
package com.veltanix.sy.sendi.sendiapp.activity.userinfo;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new UpdatePwdBinding<>(target, finder, source);
  }

  protected static class UpdatePwdBinding<T extends UpdatePwdActivity> implements Unbinder {
    protected T target;

    protected UpdatePwdBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required. If the layout lacks one of these ids, binding fails at that line
      // with the quoted field name in the error, instead of leaving the field null.
      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.baseLayoutBg = finder.findRequiredViewAsType(source, R.id.base_layout_bg, "field 'baseLayoutBg'", RelativeLayout.class);
      target.updatePwdPwdEd = finder.findRequiredViewAsType(source, R.id.update_pwd_pwd_ed, "field 'updatePwdPwdEd'", EditText.class);
      target.updatePwdNewPwdEd = finder.findRequiredViewAsType(source, R.id.update_pwd_new_pwd_ed, "field 'updatePwdNewPwdEd'", EditText.class);
      target.updatePwdRePwdEd = finder.findRequiredViewAsType(source, R.id.update_pwd_re_pwd_ed, "field 'updatePwdRePwdEd'", EditText.class);
      target.updatePwdSubmitBtn = finder.findRequiredViewAsType(source, R.id.update_pwd_submit_btn, "field 'updatePwdSubmitBtn'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backBtn = null;
      target.title = null;
      target.baseLayoutBg = null;
      target.updatePwdPwdEd = null;
      target.updatePwdNewPwdEd = null;
      target.updatePwdRePwdEd = null;
      target.updatePwdSubmitBtn = null;

      this.target = null;
    }
  }
}
