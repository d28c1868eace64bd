/*
 * Keeps one row's name text in step with its MoreAppsItem. setData and invalidateAll each set a
 * dirty bit and request a rebind. executeBindings then takes and clears the bits under the lock
 * and, when either bit is set, copies the item's name into the text view.
 */
package com.tormerio.chaeunwoofakevideocall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Variable ID 2 is data; dirty bit 0x1 means data changed, and bit 0x2 means invalidate all.
 */
public class ListItemsMoreAppsBindingImpl extends ListItemsMoreAppsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemsMoreAppsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: the LinearLayout root in slot 0 and the name view in slot 1, so
        // no id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListItemsMoreAppsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.tormerio.chaeunwoofakevideocall.ui.views.FontTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any other id is left unset and reported with false, which tells the caller that this
        // layout has no such variable.
        if (2 == variableId) {
            setData((com.tormerio.chaeunwoofakevideocall.model.MoreApps.MoreAppsItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.tormerio.chaeunwoofakevideocall.model.MoreApps.MoreAppsItem Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on property id 2 hear of the change before the rebind is requested.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and zeroed in one locked step. A setData that runs during the pass
            // therefore sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tormerio.chaeunwoofakevideocall.model.MoreApps.MoreAppsItem data = mData;
        java.lang.String dataName = null;

        // Right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the name is set
        // to null while no item exists. After setData(item) the flags are 0x1, and the item's name
        // is shown.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                dataName = data.getName();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, dataName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
