/*
 * Shows one Genre in a list-item row. The genre's count goes as text into the count view, its name
 * into another text view, and the whole genre object is handed to setGenreColor for a third view.
 * setGenre or invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes those bits and clears them under the lock, reads the genre, and writes all three views.
 * The constructor maps six view slots, keeps the three bound ones and ends by invalidating, so the
 * first pass always writes every view.
 */
package ru.peltetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.peltetra.R;
import ru.peltetra.model.Genre;

public class GenresItemListBindingImpl extends GenresItemListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two views that have ids but no bound expressions slots 4 and 5 of the mapped
     * array, after the tagged bound views in slots 0 to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iconCard, 4);
        sViewsWithIds.put(R.id.radio, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public GenresItemListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns a six-slot array, which the private
        // constructor unpacks by slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GenresItemListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // The tag was what located each bound view during mapping; it is cleared once the view is
        // held in a field.
        this.count.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit, so the first executeBindings writes all three views even if
        // setGenre is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 lies inside the 0x3 mask that executeBindings
                // checks, so the next pass rebinds everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setGenre or invalidateAll call until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is recognised, and it is cast to Genre. Any other id returns false,
        // so the caller can tell the value was not taken.
        if (4 == variableId) {
            setGenre((Genre) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGenre(@Nullable Genre Genre) {
        this.mGenre = Genre;
        synchronized(this) {
            // ORs the genre bit, so an invalidation that is still pending is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a genre set while the views are being
            // written raises new bits and gets another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String genreCountString = null;
        int genreCount = 0;
        Genre genre = mGenre;
        String genreName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null genre the defaults remain: count 0 becomes the text "0" through
                // String.valueOf, and the name text is set to null.
                if (genre != null) {
                    // read genre.count
                    genreCount = genre.getCount();
                    // read genre.name
                    genreName = genre.getName();
                }


                // read String.valueOf(genre.count)
                genreCountString = java.lang.String.valueOf(genreCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, genreCountString);
            // setGenreColor receives the Genre itself, including when it is null.
            ru.peltetra.util.BindingAdaptersKt.setGenreColor(this.mboundView1, genre);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, genreName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): genre
        flag 1 (0x2L): null
    flag mapping end*/
}
