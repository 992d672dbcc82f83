/*
 * Pushes a PlaylistItem into the three text views of a playlist row: the song goes to the title,
 * the artist to the subtitle, and the whole item to the info view through setPlaylistInfo.
 * setPlaylistItem stores the item, sets bit 0x1 under the object lock and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings runs its single update block whenever either bit is
 * present (mask 0x3).
 */
package ru.peltetra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.peltetra.model.PlaylistItem;
import ru.peltetra.util.BindingAdaptersKt;

public class PlaylistIemBindingImpl extends PlaylistIemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view in this layout is found by its binding tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public PlaylistIemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root ConstraintLayout and 1 to 3 are title, subtitle and
        // info, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PlaylistIemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]);

        itemInfo.setTag(null);
        itemSubtitle.setTag(null);
        itemTitle.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // For example, a setPlaylistItem before the first pass leaves the flags at 0x3; after
            // executeBindings they are 0 until the next change.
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
        // Only id 5 is accepted; any other id returns false and leaves the state untouched.
        if (5 == variableId) {
            setPlaylistItem((PlaylistItem) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlaylistItem(@Nullable PlaylistItem playlistItem) {
        this.mPlaylistItem = playlistItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock, so a change made during the view
        // updates is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaylistItem playlistItem = mPlaylistItem;

        String title = null;
        String subTitle = null;

        // A null item leaves title and subtitle null, which clears those views, while
        // setPlaylistInfo still receives the null item itself.
        if ((dirtyFlags & 0x3L) != 0 && playlistItem != null) {
            title = playlistItem.getSong();
            subTitle = playlistItem.getArtist();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdaptersKt.setPlaylistInfo(itemInfo, playlistItem);
            TextViewBindingAdapter.setText(itemSubtitle, subTitle);
            TextViewBindingAdapter.setText(itemTitle, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind here.
        return false;
    }

}
