/*
 * Binds a Station and a BitratesListAdapter onto the landscape player pager item. The constructor
 * maps the inflated view tree into a 12-slot array, hands those views to the base binding and
 * marks everything dirty. Each setter stores its value, ORs a bit into mDirtyFlags under the
 * object lock and requests a rebind. executeBindings later takes a snapshot of the flags, clears
 * them and pushes only the affected values into the views. Bit 0x1 stands for the station, 0x2 for
 * the adapter and 0x4 for a full refresh, so the station block runs on mask 0x5 and the adapter
 * block on mask 0x6.
 */
package ru.peltetra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mobile.ads.banner.BannerAdView;

import ru.peltetra.R;
import ru.peltetra.model.Station;
import ru.peltetra.ui.adapters.BitratesListAdapter;
import ru.peltetra.util.BindingAdaptersKt;

public class PlayerPagerItemBindingLandImpl extends PlayerPagerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views without a binding expression are found by id, and each id gets a fixed slot (5 to
        // 11) in the array mapBindings fills. The casts in the private constructor read these same
        // slots, so a change here must be made there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 5);
        sViewsWithIds.put(R.id.imageView4, 6);
        sViewsWithIds.put(R.id.stationName, 7);
        sViewsWithIds.put(R.id.iconCardExpanded, 8);
        sViewsWithIds.put(R.id.adsBannerContainer, 9);
        sViewsWithIds.put(R.id.adsView, 10);
        sViewsWithIds.put(R.id.adsClose, 11);
    }

    // views
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView stationNameView;

    /**
     * Starts at -1 so hasPendingBindings reports true even before the constructor's invalidateAll
     * narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public PlayerPagerItemBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: five tag-mapped views in slots 0 to 4 plus the seven id-mapped
        // views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PlayerPagerItemBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The argument order must match the base constructor; the sixth view argument is null, so
        // that base field holds no view in this layout.
        super(bindingComponent, root, 0,
                (CardView) bindings[9],
                (ImageView) bindings[11],
                (BannerAdView) bindings[10],
                (CardView) bindings[8],
                null,
                (ImageView) bindings[5],
                (ImageView) bindings[6],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[4],
                (RelativeLayout) bindings[7],
                (TextView) bindings[3]);

        stationNameView = (TextView) bindings[1];
        stationNameView.setTag(null);

        iconView = (ImageView) bindings[2];
        iconView.setTag(null);

        this.playerView.setTag(null);
        this.recyclerBitrates.setTag(null);
        this.trackNameExpanded.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits rather than adding to them; 0x4 falls inside both masks in
            // executeBindings, so the next pass rewrites every bound view.
            mDirtyFlags = 0x4L;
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
        // Any other id returns false and stores nothing; a value of the wrong type throws
        // ClassCastException at the cast.
        if (8 == variableId) {
            setStation((Station) variable);
        }
        else if (1 == variableId) {
            setAdapter((BitratesListAdapter) variable);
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
            // Only the station bit is set: for example 0x1 & 0x6 is 0, so the next pass leaves the
            // bitrate list alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable BitratesListAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step, so a setter that runs while the views
        // are being updated sets a fresh bit for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Station station = mStation;
        BitratesListAdapter adapter = mAdapter;

        String stationTrack = null;
        String iconUrl = null;
        String stationNameString = null;

        // With a null station all three strings stay null, and the block below clears the name,
        // the icon and the track views.
        if ((dirtyFlags & 0x5L) != 0 && station != null) {
            stationTrack = station.getTrack();
            iconUrl = station.getIcon();
            stationNameString = station.getName();
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(stationNameView, stationNameString);
            BindingAdaptersKt.setIcon(iconView, iconUrl);
            TextViewBindingAdapter.setText(trackNameExpanded, stationTrack);
        }

        // Runs when the adapter changed or on a full refresh; a null adapter is handed to
        // setAdapterBitrates as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdaptersKt.setAdapterBitrates(recyclerBitrates, adapter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and none of their
        // changes starts a rebind.
        return false;
    }

}
