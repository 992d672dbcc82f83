/*
 * Shows a Record in a list row. The value of getLogo feeds the icon through setIcon, and the value
 * of getName feeds both the date view through setDateText and the name view as plain text.
 * setRecord sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings takes a snapshot of the
 * flags under the lock, clears them, and updates all three views when mask 0x3 matches.
 */
package ru.peltetra.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.peltetra.model.Record;
import ru.peltetra.util.BindingAdaptersKt;

public class RecordsItemListBindingImpl extends RecordsItemListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public RecordsItemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tag-mapped slots: 0 root, 1 icon, 2 name, 3 date; the casts in the private
        // constructor depend on this order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecordsItemListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[2]);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.recordDate.setTag(null);
        this.recordIcon.setTag(null);
        this.recordName.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with the refresh bit; because 0x2 is inside mask 0x3, the next
            // pass redraws the row even with no record set.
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
        // Only id 7 is handled; for any other id nothing is stored and false tells the caller the
        // variable does not belong here.
        if (7 == variableId) {
            setRecord((Record) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecord(@Nullable Record record) {
        this.mRecord = record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setRecord that arrives during the update
        // sets a new bit instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Record record = mRecord;

        String iconUrl = null;
        String recordDateString = null;
        String recordStr = null;

        // With a null record the icon url and both strings stay null, so the helpers and setText
        // receive null and clear the row.
        if ((dirtyFlags & 0x3L) != 0 && record != null) {
            iconUrl = record.getLogo();
            recordDateString = record.getName();
            // recordStr reuses the getName value, so the date and name views derive from the same
            // string.
            recordStr = recordDateString;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdaptersKt.setDateText(recordDate, recordDateString);
            BindingAdaptersKt.setIcon(recordIcon, iconUrl);
            TextViewBindingAdapter.setText(recordName, recordStr);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
