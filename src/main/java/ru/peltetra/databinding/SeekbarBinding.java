/*
 * Base binding for the seekbar layout, which has a label and two SeekBars but no data variables.
 * It therefore holds only the three view references and the static factories that inflate
 * R.layout.seekbar or bind an existing view. The plain inflate and bind overloads pass
 * DataBindingUtil's default component to the deprecated ones, which do the work.
 */
package ru.peltetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.peltetra.R;

public abstract class SeekbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final SeekBar seekBar;

  /**
   * A separate view from seekBar; the implementation fills the two from different slots, so the
   * names must not be swapped.
   */
  @NonNull
  public final SeekBar seekBar1;

  protected SeekbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, SeekBar seekBar, SeekBar seekBar1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.seekBar = seekBar;
    this.seekBar1 = seekBar1;
  }

  @NonNull
  public static SeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeekbarBinding>inflateInternal(inflater, R.layout.seekbar, root, attachToRoot, component);
  }

  @NonNull
  public static SeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement of the root to the
    // caller.
    return ViewDataBinding.<SeekbarBinding>inflateInternal(inflater, R.layout.seekbar, null, false, component);
  }

  public static SeekbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeekbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the seekbar layout, the id passed to the lookup.
    return (SeekbarBinding)bind(component, view, R.layout.seekbar);
  }
}
