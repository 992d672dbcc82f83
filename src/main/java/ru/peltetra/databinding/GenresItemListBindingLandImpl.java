/*
 * Puts a single Genre into a list-item row. The count view shows the genre's count as a string, a
 * second text view shows its name, and setGenreColor receives the genre for a third view. Calling
 * setGenre or invalidateAll marks a dirty bit and asks for a rebind. The later executeBindings
 * swaps the bits out under the lock and applies the values. Construction maps six slots, holds
 * three bound views and finishes with invalidateAll, so nothing is left unwritten on the first
 * pass.
 */
package ru.peltetra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.peltetra.R;
import ru.peltetra.model.Genre;

public class GenresItemListBindingLandImpl extends GenresItemListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the id-only views iconCard and radio at array slots 4 and 5; slots 0 to 3 are the
     * tagged views that receive bound values.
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

    public GenresItemListBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One pass of mapBindings over the root fills a six-slot array, which the private
        // constructor casts and stores by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GenresItemListBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // Each bound view was found during mapping by its tag; clearing the tag follows once the
        // view is stored.
        this.count.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The invalidate bit set here makes the first executeBindings write count, name and colour
        // even when no genre has been supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, which falls inside the 0x3 mask, so the coming
                // pass recomputes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by setGenre or invalidateAll counts as pending until executeBindings
            // zeroes mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one handled and is cast to Genre. For any other id the method
        // reports false.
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
            // OR keeps an earlier invalidate bit, so a pending full rebind is not dropped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a genre that arrives mid-pass leaves fresh
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String genreCountString = null;
        int genreCount = 0;
        Genre genre = mGenre;
        String genreName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // When the genre is null, genreCount stays 0 and is shown as "0", and the name
                // view receives null.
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
            // The colour adapter takes the whole Genre, even when it is null.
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
