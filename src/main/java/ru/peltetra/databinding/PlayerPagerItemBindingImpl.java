/*
 * Concrete binding for player_pager_item. It maps 13 views, writes a station's name, icon and
 * track into three of them and hands a bitrate adapter to the RecyclerView. Nothing is observed,
 * so views change only when setStation, setAdapter or invalidateAll set a dirty bit and request a
 * rebind. executeBindings then refreshes the groups whose bits are set. The bits are 0x1 station,
 * 0x2 adapter and 0x4 full invalidate.
 */
package ru.peltetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.peltetra.R;

public class PlayerPagerItemBindingImpl extends PlayerPagerItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 12 hold views found by id. Slots 0 to 4 are the five views found by binding
        // tag, and the constructor clears each of those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stationName, 5);
        sViewsWithIds.put(R.id.imageLayout, 6);
        sViewsWithIds.put(R.id.imageView3, 7);
        sViewsWithIds.put(R.id.imageView4, 8);
        sViewsWithIds.put(R.id.iconCardExpanded, 9);
        sViewsWithIds.put(R.id.adsBannerContainer, 10);
        sViewsWithIds.put(R.id.adsView, 11);
        sViewsWithIds.put(R.id.adsClose, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public PlayerPagerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-entry array (slots 0 to 12) in one walk of the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PlayerPagerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange has no cases. playerView is
        // the root view, slot 0, as in the landscape binding.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (com.yandex.mobile.ads.banner.BannerAdView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Each view with bindings has its tag cleared once mapBindings has located it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerBitrates.setTag(null);
        this.trackNameExpanded.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first pass applies both the station and the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both group masks, 0x5 and 0x6, so a full invalidate reapplies
                // everything. It replaces the all-ones start value left by the field initializer.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: station, 1: adapter
        if (8 == variableId) {
            setStation((ru.peltetra.model.Station) variable);
        }
        else if (1 == variableId) {
            setAdapter((ru.peltetra.ui.adapters.BitratesListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStation(@Nullable ru.peltetra.model.Station Station) {
        this.mStation = Station;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable ru.peltetra.ui.adapters.BitratesListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock lets a setter called during this pass
        // schedule a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.peltetra.model.Station station = mStation;
        ru.peltetra.ui.adapters.BitratesListAdapter adapter = mAdapter;
        java.lang.String stationTrack = null;
        java.lang.String stationIcon = null;
        java.lang.String stationGetName = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null station sends null name, icon and track to their setters rather than
                // skipping them.
                if (station != null) {
                    // read station.track
                    stationTrack = station.getTrack();
                    // read station.icon
                    stationIcon = station.getIcon();
                    // read station.name
                    stationGetName = station.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stationGetName);
            ru.peltetra.util.BindingAdaptersKt.setIcon(this.mboundView2, stationIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trackNameExpanded, stationTrack);
        }
        // The adapter is applied even when it is null, through the project's setAdapterBitrates
        // adapter.
        if ((dirtyFlags & 0x6L) != 0) {

            ru.peltetra.util.BindingAdaptersKt.setAdapterBitrates(this.recyclerBitrates, adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
