/*
 * Binds the back button, title and refresh icon of a RoadsideAssistanceActivity to its fields and
 * clears them again. As in the other binder, the constructor does every lookup and throws on a
 * missing id. unbind nulls the three fields and then the target, so a second unbind throws
 * IllegalStateException. The map view is not bound here; the activity looks it up itself.
 */
package com.veltanix.sy.sendi.sendiapp.activity.carcontroll;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;

public class RoadsideAssistanceActivity$$ViewBinder<T extends RoadsideAssistanceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new RoadsideAssistanceUnbinder<>(target, finder, source);
  }

  protected static class RoadsideAssistanceUnbinder<T extends RoadsideAssistanceActivity> implements Unbinder {
    protected T target;

    protected RoadsideAssistanceUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.refreshBtn = finder.findRequiredViewAsType(source, R.id.refresh_btn, "field 'refreshBtn'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backBtn = null;
      target.title = null;
      target.refreshBtn = null;

      this.target = null;
    }
  }
}
