/*
 * Base type for the records_item_list row binding. It exposes the date and name TextViews and the
 * icon ImageView, holds the bound Record, and offers static inflate and bind factories for
 * R.layout.records_item_list. The implementing subclass supplies setRecord and fills the views
 * from the record; getRecord only returns the stored field. The plain overloads forward to the
 * deprecated ones with DataBindingUtil's default component.
 */
package ru.peltetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.peltetra.R;
import ru.peltetra.model.Record;

public abstract class RecordsItemListBinding extends ViewDataBinding {
  @NonNull
  public final TextView recordDate;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final TextView recordName;

  /**
   * Set through setRecord in the implementation and read by its executeBindings; null is allowed
   * and clears the row.
   */
  @Bindable
  protected Record mRecord;

  protected RecordsItemListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView recordDate, ImageView recordIcon, TextView recordName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordDate = recordDate;
    this.recordIcon = recordIcon;
    this.recordName = recordName;
  }

  public abstract void setRecord(@Nullable Record record);

  @Nullable
  public Record getRecord() {
    return mRecord;
  }

  @NonNull
  public static RecordsItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordsItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecordsItemListBinding>inflateInternal(inflater, R.layout.records_item_list, root, attachToRoot, component);
  }

  @NonNull
  public static RecordsItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecordsItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller is responsible for adding the returned root to a
    // container.
    return ViewDataBinding.<RecordsItemListBinding>inflateInternal(inflater, R.layout.records_item_list, null, false, component);
  }

  public static RecordsItemListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordsItemListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from records_item_list, the layout id passed to the
    // lookup.
    return (RecordsItemListBinding)bind(component, view, R.layout.records_item_list);
  }
}
