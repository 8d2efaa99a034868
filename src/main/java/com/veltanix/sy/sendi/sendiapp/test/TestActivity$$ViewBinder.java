/*
 * Connects TestActivity's view fields to the views found by resource id, and clears them again.
 * bind hands the finder, target and source to an unbinder whose constructor does every lookup at
 * once, so all the fields are set by the time bind returns. The unbinder holds the target until
 * unbind is called. unbind nulls each field and then drops the target, so a second unbind call
 * throws instead of running again.
 */
package com.veltanix.sy.sendi.sendiapp.test;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.tool.PercentLinearLayout;

/**
 * T is bounded by TestActivity so the unbinder can assign that activity's package-private view
 * fields directly.
 */
public class TestActivity$$ViewBinder<T extends TestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run inside this constructor call, so a required view missing from source fails
    // the bind itself rather than a later field access.
    return new TestActivityUnbinder<>(target, finder, source);
  }

  protected static class TestActivityUnbinder<T extends TestActivity> implements Unbinder {
    /**
     * Stays non-null from construction until unbind finishes. Once it is null the bindings are
     * cleared, and unbind uses that null as its guard.
     */
    protected T target;

    protected TestActivityUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each call finds the view with the given id in source and returns it as the requested
      // class. The quoted field name is used in the error raised when the view is absent or of
      // another type.
      target.testCarNum = finder.findRequiredViewAsType(source, R.id.test_car_num, "field 'testCarNum'", EditText.class);
      target.testTboxNum = finder.findRequiredViewAsType(source, R.id.test_tbox_num, "field 'testTboxNum'", EditText.class);
      target.testBind = finder.findRequiredViewAsType(source, R.id.test_bind, "field 'testBind'", Button.class);
      target.testTo = finder.findRequiredViewAsType(source, R.id.test_to, "field 'testTo'", Button.class);
      target.testQrBtn = finder.findRequiredViewAsType(source, R.id.test_qr_btn, "field 'testQrBtn'", Button.class);
      target.testBindCarVinEd = finder.findRequiredViewAsType(source, R.id.test_bind_car_vin_ed, "field 'testBindCarVinEd'", EditText.class);
      target.testBindCarVinRqBtn = finder.findRequiredViewAsType(source, R.id.test_bind_car_vin_rq_btn, "field 'testBindCarVinRqBtn'", ImageView.class);
      target.testBindTboxImsiEd = finder.findRequiredViewAsType(source, R.id.test_bind_tbox_imsi_ed, "field 'testBindTboxImsiEd'", EditText.class);
      target.testBindTboxImsiQrBtn = finder.findRequiredViewAsType(source, R.id.test_bind_tbox_imsi_qr_btn, "field 'testBindTboxImsiQrBtn'", ImageView.class);
      target.testBindSubmintBtn = finder.findRequiredViewAsType(source, R.id.test_bind_submint_btn, "field 'testBindSubmintBtn'", Button.class);
      target.testCarVinEd = finder.findRequiredViewAsType(source, R.id.test_car_vin_ed, "field 'testCarVinEd'", EditText.class);
      target.testCarVinQrBtn = finder.findRequiredViewAsType(source, R.id.test_car_vin_qr_btn, "field 'testCarVinQrBtn'", ImageView.class);
      target.testSubmitBtn = finder.findRequiredViewAsType(source, R.id.test_submit_btn, "field 'testSubmitBtn'", Button.class);
      target.testBtn = finder.findRequiredViewAsType(source, R.id.test_btn, "field 'testBtn'", Button.class);
      target.testAutoBtn = finder.findRequiredViewAsType(source, R.id.test_auto_btn, "field 'testAutoBtn'", Button.class);
      target.testSuccessBtn = finder.findRequiredViewAsType(source, R.id.test_success_btn, "field 'testSuccessBtn'", Button.class);
      target.testErrorBtn = finder.findRequiredViewAsType(source, R.id.test_error_btn, "field 'testErrorBtn'", Button.class);
      target.testUnbundBtn = finder.findRequiredViewAsType(source, R.id.test_unbund_btn, "field 'testUnbundBtn'", Button.class);
      // The four PercentLinearLayout containers bound from here on are the sections that
      // TestActivity's initDate shows, hides or recolours.
      target.testBindLayout = finder.findRequiredViewAsType(source, R.id.test_bind_layout, "field 'testBindLayout'", PercentLinearLayout.class);
      target.testLayout = finder.findRequiredViewAsType(source, R.id.test_layout, "field 'testLayout'", PercentLinearLayout.class);
      target.testUnbindLayout = finder.findRequiredViewAsType(source, R.id.test_unbind_layout, "field 'testUnbindLayout'", PercentLinearLayout.class);
      target.testUnbindCarVinEd = finder.findRequiredViewAsType(source, R.id.test_unbind_car_vin_ed, "field 'testUnbindCarVinEd'", EditText.class);
      target.testUnbindCarVinQrBtn = finder.findRequiredViewAsType(source, R.id.test_unbind_car_vin_qr_btn, "field 'testUnbindCarVinQrBtn'", ImageView.class);
      target.testActivtiyLayout = finder.findRequiredViewAsType(source, R.id.test_activtiy_layout, "field 'testActivtiyLayout'", PercentLinearLayout.class);
    }

    @Override
    public void unbind() {
      // Copying the field to a local keeps the check and the clearing working on one reference,
      // even though the field is reset at the end.
      T target = this.target;
      // A second unbind sees the null stored by the first one and throws, so bindings are cleared
      // only once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Sets to null every field the constructor assigned, in the same order, so the activity
      // holds no view references after unbind.
      target.testCarNum = null;
      target.testTboxNum = null;
      target.testBind = null;
      target.testTo = null;
      target.testQrBtn = null;
      target.testBindCarVinEd = null;
      target.testBindCarVinRqBtn = null;
      target.testBindTboxImsiEd = null;
      target.testBindTboxImsiQrBtn = null;
      target.testBindSubmintBtn = null;
      target.testCarVinEd = null;
      target.testCarVinQrBtn = null;
      target.testSubmitBtn = null;
      target.testBtn = null;
      target.testAutoBtn = null;
      target.testSuccessBtn = null;
      target.testErrorBtn = null;
      target.testUnbundBtn = null;
      target.testBindLayout = null;
      target.testLayout = null;
      target.testUnbindLayout = null;
      target.testUnbindCarVinEd = null;
      target.testUnbindCarVinQrBtn = null;
      target.testActivtiyLayout = null;

      // Marks this unbinder as used, which is the state the check at the top of unbind tests for.
      this.target = null;
    }
  }
}
