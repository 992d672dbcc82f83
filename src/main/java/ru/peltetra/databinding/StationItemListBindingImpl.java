/*
 * Shows a Station in a list row: the favorite state goes to the star through setFavorite, the icon
 * url to the inner ImageView through setIcon, and the name to the TextView. setStation sets bit
 * 0x1 and invalidateAll sets bit 0x2. executeBindings takes a snapshot of the flags and clears
 * them under the object lock, then rewrites all three views when mask 0x3 matches.
 */
package ru.peltetra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.peltetra.R;
import ru.peltetra.model.Station;
import ru.peltetra.util.BindingAdaptersKt;

public class StationItemListBindingImpl extends StationItemListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon card is found by id, in slot 4; slots 0 to 3 (root, icon image, name,
        // favorite) come from binding tags.
        sViewsWithIds.put(R.id.iconCard, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView iconView;

    private long mDirtyFlags = -1L;

    public StationItemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed: the four tag-mapped views plus the id-mapped card.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StationItemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[3],
                (CardView) bindings[4],
                (TextView) bindings[2]);

        favorite.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        iconView = (ImageView) bindings[1];
        iconView.setTag(null);
        stationName.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits; 0x2 is inside mask 0x3, so the next pass rebinds the row
            // whether or not a station is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8 maps to setStation; other ids return false, and a non-Station value fails the
        // cast with ClassCastException.
        if (8 == variableId) {
            setStation((Station) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStation(@Nullable Station station) {
        this.mStation = station;
        synchronized(this) {
            // Sets just the station bit; for example a rebind after this sees 0x1 & 0x3 = 1 and
            // refreshes all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing under the lock keeps a concurrent setStation from
            // being lost; its bit triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Station station = mStation;

        boolean stationFavorite = false;
        String iconUrl = null;
        String stationNameString = null;

        // A null station leaves favorite false and the url and name null, so the row shows as an
        // unfavorited entry with no name or icon.
        if ((dirtyFlags & 0x3L) != 0 && station != null) {
            stationFavorite = station.isFavorite();
            iconUrl = station.getIcon();
            stationNameString = station.getName();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // setFavorite gets a primitive boolean, so a null station shows as not favorite.
            BindingAdaptersKt.setFavorite(favorite, stationFavorite);
            BindingAdaptersKt.setIcon(iconView, iconUrl);
            TextViewBindingAdapter.setText(stationName, stationNameString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here ever asks for a rebind.
        return false;
    }

}
