/*
 * Binds the timer picker, confirm button and enable switch of a SleepTimerDialog layout to the
 * dialog's fields, and nulls them again. The constructor does all lookups, and unbind undoes them
 * once.
 */
package ru.peltetra.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.kyleduo.switchbutton.SwitchButton;

import ru.peltetra.R;

public class SleepTimerDialog_ViewBinding implements Unbinder {
  private SleepTimerDialog target;

  @UiThread
  public SleepTimerDialog_ViewBinding(SleepTimerDialog target, View source) {
    this.target = target;

    // If the id is missing from the view tree or the view has another type, the lookup throws an
    // exception whose message names the field.
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", WheelPicker.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirm_button, "field 'confirmButton'", Button.class);
    target.mEnabled = Utils.findRequiredViewAsType(source, R.id.enable_sleep_timer_enable, "field 'mEnabled'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepTimerDialog target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timePicker = null;
    target.confirmButton = null;
    target.mEnabled = null;
  }
}
