/*
 * Concrete binding for fragment_artist: it locates each view of the inflated tree by id, hands
 * them to the parent constructor and keeps only the root CoordinatorLayout itself. The layout
 * binds no expressions, so its update cycle is bookkeeping alone. invalidateAll marks a single
 * dirty bit and schedules a rebind, and executeBindings simply clears that bit.
 */
package com.tormerio.chaeunwoofakevideocall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tormerio.chaeunwoofakevideocall.R;

public class FragmentArtistBindingImpl extends FragmentArtistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids fill slots 1 through 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_content, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.btnBack, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.premium, 6);
        sViewsWithIds.put(R.id.native_banner_ad_container_bottom, 7);
        sViewsWithIds.put(R.id.admob_native_template, 8);
        sViewsWithIds.put(R.id.linear_layout_inside_main_content, 9);
        sViewsWithIds.put(R.id.native_banner_ad_container_top, 10);
        sViewsWithIds.put(R.id.iron_source_banner_container, 11);
        sViewsWithIds.put(R.id.artist_nav_host_fragment, 12);
        sViewsWithIds.put(R.id.bottom, 13);
        sViewsWithIds.put(R.id.bottom_navigation, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentArtistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover the root at index 0 plus the fourteen id-mapped views; no included
        // layouts are declared, so sIncludes stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentArtistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.ads.nativetemplates.TemplateView) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.facebook.ads.NativeAdLayout) bindings[7]
            , (com.facebook.ads.NativeAdLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag, and setRootTag then attaches this binding to root so it can be
        // found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs only after every field is assigned, marking the binding dirty so a first rebind is
        // scheduled even though nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag this binding uses; during
                // construction this replaces the all-ones value set by the field initializer.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs, because invalidateAll
            // leaves 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so executing only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
