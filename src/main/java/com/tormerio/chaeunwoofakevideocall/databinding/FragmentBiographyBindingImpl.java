/*
 * Concrete binding for fragment_biography that copies fields of the current ArtistProfile into
 * five views: the description, the circular image, two text views without ids, and the name.
 * setArtist stores the profile and raises a dirty bit. executeBindings later reads and clears the
 * bits under a lock and pushes fresh values when either the artist bit or the invalidate-all bit
 * is set. The constructor locates the views, clears their tags and calls invalidateAll, so the
 * first rebind runs even before any artist is given.
 */
package com.tormerio.chaeunwoofakevideocall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tormerio.chaeunwoofakevideocall.R;

public class FragmentBiographyBindingImpl extends FragmentBiographyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only the views without expressions are looked up by id, filling slots 6 to 19; slots 0
        // to 5 hold the root and the five views written in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.details_wrap, 7);
        sViewsWithIds.put(R.id.button_chat, 8);
        sViewsWithIds.put(R.id.button_video, 9);
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.button_back, 13);
        sViewsWithIds.put(R.id.premium, 14);
        sViewsWithIds.put(R.id.ads_bar, 15);
        sViewsWithIds.put(R.id.admob_native_template, 16);
        sViewsWithIds.put(R.id.top_banner_ads_linear_layout, 17);
        sViewsWithIds.put(R.id.iron_source_banner_container, 18);
        sViewsWithIds.put(R.id.native_banner_ad_container, 19);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.tormerio.chaeunwoofakevideocall.ui.views.FontTextView mboundView4;
    @NonNull
    private final com.tormerio.chaeunwoofakevideocall.ui.views.FontTextView mboundView5;

    public FragmentBiographyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: index 0 for the root, 1 to 5 for the bound views, and 6 to 19 for the
        // fourteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentBiographyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.ads.nativetemplates.TemplateView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (com.tormerio.chaeunwoofakevideocall.ui.views.FontTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[18]
            , (com.tormerio.chaeunwoofakevideocall.ui.views.FontTextView) bindings[2]
            , (com.facebook.ads.NativeAdLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            );
        // After mapping, the tags on the bound views and the root are cleared; setRootTag then
        // attaches this binding to root.
        this.desc.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.tormerio.chaeunwoofakevideocall.ui.views.FontTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.tormerio.chaeunwoofakevideocall.ui.views.FontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so a rebind is pending before setArtist is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, kept apart from the artist bit 0x1;
                // executeBindings tests the mask 0x3, so either bit triggers a full refresh.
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
        // Id 1 is the artist variable, the same id setArtist passes to notifyPropertyChanged; any
        // other id is reported as not set and otherwise ignored.
        if (1 == variableId) {
            setArtist((com.tormerio.chaeunwoofakevideocall.model.ArtistProfile) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArtist(@Nullable com.tormerio.chaeunwoofakevideocall.model.ArtistProfile Artist) {
        this.mArtist = Artist;
        synchronized(this) {
            // ORing keeps a pending invalidate-all bit: right after construction the flags are
            // 0x2, and setArtist makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and zeroes the flags under the lock, so a setArtist that arrives while the
        // views are being updated sets a fresh bit and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String artistHeightStr = null;
        java.lang.String artistImageUrl = null;
        java.lang.String artistWeightStr = null;
        // Reads mArtist once into a local, so every getter below works on the same profile.
        com.tormerio.chaeunwoofakevideocall.model.ArtistProfile Artist = mArtist;
        java.lang.String artistName = null;
        java.lang.String artistPosition = null;

        // For example, flags of 0x1 after setArtist give 0x1 & 0x3 = 1, so the getters run; with a
        // null artist, all five strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Artist != null) {
                artistHeightStr = Artist.getHeightStr();
                artistImageUrl = Artist.getImageUrl();
                artistWeightStr = Artist.getWeightStr();
                artistName = Artist.getName();
                artistPosition = Artist.getPosition();
            }
        }
        // Uses the same mask as above, so whenever values are recomputed they are also written; a
        // null artist passes null to each of the five setters.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, artistPosition);
            // The image receives the url through bindCircleImageGlideFromUrl rather than through a
            // text setter.
            com.tormerio.chaeunwoofakevideocall.util.BindingAdapterKt.bindCircleImageGlideFromUrl(this.image, artistImageUrl);
            // mboundView4 and mboundView5 have no ids and are reached only through these fields;
            // they show the height and weight strings.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, artistHeightStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, artistWeightStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, artistName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
