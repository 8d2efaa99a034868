/*
 * Attaches the header, the nickname input and the save button of a ChangNameActivity to its
 * fields, and clears them again. bind returns a binding whose constructor does every lookup. That
 * binding must be kept and unbind called on it once. A second call finds the target already null
 * and throws.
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

public class ChangNameActivity$$ViewBinder<T extends ChangNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ChangNameBinding<>(target, finder, source);
  }

  protected static class ChangNameBinding<T extends ChangNameActivity> implements Unbinder {
    protected T target;

    protected ChangNameBinding(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required. A layout without one of these ids makes binding fail at that
      // line, and the quoted field name shows which view was missing.
      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.baseLayoutBg = finder.findRequiredViewAsType(source, R.id.base_layout_bg, "field 'baseLayoutBg'", RelativeLayout.class);
      target.changNameEd = finder.findRequiredViewAsType(source, R.id.chang_name_ed, "field 'changNameEd'", EditText.class);
      target.changNameSaveBtn = finder.findRequiredViewAsType(source, R.id.chang_name_save_btn, "field 'changNameSaveBtn'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backBtn = null;
      target.title = null;
      target.baseLayoutBg = null;
      target.changNameEd = null;
      target.changNameSaveBtn = null;

      this.target = null;
    }
  }
}
