/*
 * Connects SetAlarmFragment's @BindView fields to the views of an inflated layout and later
 * detaches them. The constructor finds each view by its id and casts it to the field's type, and
 * ButterKnife throws an exception naming the field if the layout lacks that view. unbind sets
 * every bound field back to null and works only once per binding.
 */
package ru.peltetra.fragments;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.kyleduo.switchbutton.SwitchButton;

import ru.peltetra.R;

public class SetAlarmFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null marks a binding that has already been released.
   */
  private SetAlarmFragment target;

  @UiThread
  public SetAlarmFragment_ViewBinding(SetAlarmFragment target, View source) {
    this.target = target;

    target.mondayCheckText = Utils.findRequiredViewAsType(source, R.id.mondayCheckText, "field 'mondayCheckText'", CheckedTextView.class);
    target.tuesdayCheckText = Utils.findRequiredViewAsType(source, R.id.tuesdayCheckText, "field 'tuesdayCheckText'", CheckedTextView.class);
    target.wednesdayCheckText = Utils.findRequiredViewAsType(source, R.id.wednesdayCheckText, "field 'wednesdayCheckText'", CheckedTextView.class);
    target.thursdayChecktext = Utils.findRequiredViewAsType(source, R.id.thursdayChecktext, "field 'thursdayChecktext'", CheckedTextView.class);
    target.fridayCheckText = Utils.findRequiredViewAsType(source, R.id.fridayCheckText, "field 'fridayCheckText'", CheckedTextView.class);
    target.saturdayCheckText = Utils.findRequiredViewAsType(source, R.id.saturdayCheckText, "field 'saturdayCheckText'", CheckedTextView.class);
    target.sundayCheckText = Utils.findRequiredViewAsType(source, R.id.sundayCheckText, "field 'sundayCheckText'", CheckedTextView.class);
    target.hourPicker = Utils.findRequiredViewAsType(source, R.id.hourPicker, "field 'hourPicker'", WheelPicker.class);
    target.minutePicker = Utils.findRequiredViewAsType(source, R.id.minutePicker, "field 'minutePicker'", WheelPicker.class);
    target.enableAlarm = Utils.findRequiredViewAsType(source, R.id.enableAlarm, "field 'enableAlarm'", SwitchButton.class);
    // The radioSelect field is bound to the radioblock_select_container id, not to an id matching
    // its name; the quoted strings are used only in error messages.
    target.radioSelect = Utils.findRequiredViewAsType(source, R.id.radioblock_select_container, "field 'radioSelect'", TextView.class);
    target.radioBlockDescription = Utils.findRequiredViewAsType(source, R.id.radioblock_description, "field 'radioBlockDescription'", TextView.class);
    target.isSmoothMusic = Utils.findRequiredViewAsType(source, R.id.is_smooth_music_encrease, "field 'isSmoothMusic'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and its field cleared before any view field is touched, so a second
    // call throws instead of nulling the fields again; fragment state that is not bound, such as
    // tvDaysList, stays in place.
    SetAlarmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mondayCheckText = null;
    target.tuesdayCheckText = null;
    target.wednesdayCheckText = null;
    target.thursdayChecktext = null;
    target.fridayCheckText = null;
    target.saturdayCheckText = null;
    target.sundayCheckText = null;
    target.hourPicker = null;
    target.minutePicker = null;
    target.enableAlarm = null;
    target.radioSelect = null;
    target.radioBlockDescription = null;
    target.isSmoothMusic = null;
  }
}
