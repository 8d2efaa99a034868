/*
 * Wires the settings screen's twelve view fields to views in the inflated layout, and later clears
 * them. bind hands the finder, activity and view source to SettingsUnbinder, whose constructor
 * looks up each id and casts the view to the field's type. unbind nulls the same twelve fields and
 * then drops the activity reference, so a second unbind fails.
 */
package com.veltanix.sy.sendi.sendiapp.activity.setting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.veltanix.sy.sendi.sendiapp.R;
import com.veltanix.sy.sendi.sendiapp.tool.PercentLinearLayout;

/**
 * Generic over any SettingsActivity subtype, so the binder writes straight into the
 * package-private fields declared there. That access only works while the binder stays in the
 * activity's package.
 */
public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // A new unbinder is made on each call, and all lookups happen inside its constructor, so
    // binding is complete as soon as this returns.
    return new SettingsUnbinder<>(target, finder, source);
  }

  protected static class SettingsUnbinder<T extends SettingsActivity> implements Unbinder {
    protected T target;

    protected SettingsUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the id is missing from the layout, or the view has another
      // type, the finder throws, and the quoted field name goes into that error.
      target.backBtn = finder.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageButton.class);
      target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.settingsMileageTv = finder.findRequiredViewAsType(source, R.id.settings_mileage_tv, "field 'settingsMileageTv'", TextView.class);
      target.settingsMotorStatusTv = finder.findRequiredViewAsType(source, R.id.settings_motor_status_tv, "field 'settingsMotorStatusTv'", TextView.class);
      target.settingsBatteryVoltageStatusTv = finder.findRequiredViewAsType(source, R.id.settings_battery_voltage_status_tv, "field 'settingsBatteryVoltageStatusTv'", TextView.class);
      target.settingsExtBtn = finder.findRequiredViewAsType(source, R.id.settings_ext_btn, "field 'settingsExtBtn'", Button.class);
      target.carElectricityVersionTv = finder.findRequiredViewAsType(source, R.id.car_electricity_version_tv, "field 'carElectricityVersionTv'", TextView.class);
      // These three entries are bound as PercentLinearLayout rather than Button; the activity
      // registers them as click targets.
      target.settingsHistoryBtn = finder.findRequiredViewAsType(source, R.id.settings_history_btn, "field 'settingsHistoryBtn'", PercentLinearLayout.class);
      target.settingsAlarmBtn = finder.findRequiredViewAsType(source, R.id.settings_alarm_btn, "field 'settingsAlarmBtn'", PercentLinearLayout.class);
      target.settingsAnalysisBtn = finder.findRequiredViewAsType(source, R.id.settings_analysis_btn, "field 'settingsAnalysisBtn'", PercentLinearLayout.class);
      target.settingsSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.settings_swipe_refresh_layout, "field 'settingsSwipeRefreshLayout'", SwipeRefreshLayout.class);
      target.settingFingerSw = finder.findRequiredViewAsType(source, R.id.setting_finger_sw, "field 'settingFingerSw'", Switch.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag, and it is nulled at the end, so calling unbind twice
      // throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backBtn = null;
      target.title = null;
      target.settingsMileageTv = null;
      target.settingsMotorStatusTv = null;
      target.settingsBatteryVoltageStatusTv = null;
      target.settingsExtBtn = null;
      target.carElectricityVersionTv = null;
      target.settingsHistoryBtn = null;
      target.settingsAlarmBtn = null;
      target.settingsAnalysisBtn = null;
      target.settingsSwipeRefreshLayout = null;
      target.settingFingerSw = null;

      // Releasing the reference lets the activity be collected even if this unbinder is still held
      // somewhere.
      this.target = null;
    }
  }
}
