/*
 * Connects a GenreAdapter.RadioStationViewHolder to its row views. The constructor assigns the
 * logo text, name, main row, logo card and count views to the holder's fields by id. It routes
 * taps on the main row to onClickItem. unbind nulls those fields, removes the listener, and throws
 * if called a second time.
 */
package ru.peltetra.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.peltetra.R;

public class GenreAdapter$RadioStationViewHolder_ViewBinding implements Unbinder {
  private GenreAdapter.RadioStationViewHolder target;

  private View rlMainView;

  @UiThread
  public GenreAdapter$RadioStationViewHolder_ViewBinding(
      final GenreAdapter.RadioStationViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has another type. A broken layout therefore fails as soon as the holder
    // is built.
    target.mTVLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'mTVLogo'", TextView.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTVName'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.rl_main, "field 'mRLMain' and method 'onClickItem'");
    target.mRLMain = Utils.castView(view, R.id.rl_main, "field 'mRLMain'", RelativeLayout.class);
    rlMainView = view;
    // Repeated taps arriving before the main thread re-enables the debouncing listener are
    // dropped, so one burst of taps gives one onClickItem call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickItem();
      }
    });
    target.mCVLogo = Utils.findRequiredViewAsType(source, R.id.cv_logo, "field 'mCVLogo'", CardView.class);
    target.mTVCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTVCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenreAdapter.RadioStationViewHolder target = this.target;
    // Once target has been cleared, any later unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVLogo = null;
    target.mTVName = null;
    target.mRLMain = null;
    target.mCVLogo = null;
    target.mTVCount = null;

    // Removing the listener leaves the row view with no reference to the unbound holder.
    rlMainView.setOnClickListener(null);
    rlMainView = null;
  }
}
