/*
 * Gives typed access to the views of the fragment_biography layout and holds the ArtistProfile the
 * layout displays. The views cover a collapsing toolbar with back and premium images, the artist
 * image, name and description, chat and video buttons, and several ad containers. An artist
 * reaches the layout through setArtist, which a concrete subclass implements to store it in
 * mArtist and schedule a rebind; getArtist reads the same field back. Instances come from the
 * inflate overloads, which build a new view tree, or from bind, which wraps one already inflated.
 */
package com.tormerio.chaeunwoofakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tormerio.chaeunwoofakevideocall.R;
import com.tormerio.chaeunwoofakevideocall.model.ArtistProfile;
import com.tormerio.chaeunwoofakevideocall.ui.views.FontTextView;

public abstract class FragmentBiographyBinding extends ViewDataBinding {
  @NonNull
  public final TemplateView admobNativeTemplate;

  @NonNull
  public final RelativeLayout adsBar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final LinearLayout buttonChat;

  @NonNull
  public final LinearLayout buttonVideo;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FontTextView desc;

  @NonNull
  public final LinearLayout detailsWrap;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final FrameLayout ironSourceBannerContainer;

  @NonNull
  public final FontTextView name;

  @NonNull
  public final NativeAdLayout nativeBannerAdContainer;

  @NonNull
  public final AppCompatImageView premium;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout topBannerAdsLinearLayout;

  /**
   * Written only through setArtist and read back by getArtist; it stays null until setArtist is
   * first called.
   */
  @Bindable
  protected ArtistProfile mArtist;

  /**
   * All seventeen views arrive already located and cast; because the fields are final, a rebind
   * changes what the views show, never which views the fields point to.
   */
  protected FragmentBiographyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TemplateView admobNativeTemplate, RelativeLayout adsBar, AppBarLayout appbar,
      AppCompatImageView buttonBack, LinearLayout buttonChat, LinearLayout buttonVideo,
      CollapsingToolbarLayout collapsingToolbarLayout, LinearLayout content, FontTextView desc,
      LinearLayout detailsWrap, AppCompatImageView image, FrameLayout ironSourceBannerContainer,
      FontTextView name, NativeAdLayout nativeBannerAdContainer, AppCompatImageView premium,
      Toolbar toolbar, LinearLayout topBannerAdsLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.admobNativeTemplate = admobNativeTemplate;
    this.adsBar = adsBar;
    this.appbar = appbar;
    this.buttonBack = buttonBack;
    this.buttonChat = buttonChat;
    this.buttonVideo = buttonVideo;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.content = content;
    this.desc = desc;
    this.detailsWrap = detailsWrap;
    this.image = image;
    this.ironSourceBannerContainer = ironSourceBannerContainer;
    this.name = name;
    this.nativeBannerAdContainer = nativeBannerAdContainer;
    this.premium = premium;
    this.toolbar = toolbar;
    this.topBannerAdsLinearLayout = topBannerAdsLinearLayout;
  }

  /**
   * Implementations store the value and request a rebind; null is accepted and replaces any
   * earlier artist.
   */
  public abstract void setArtist(@Nullable ArtistProfile artist);

  @Nullable
  public ArtistProfile getArtist() {
    // Returns whatever setArtist last stored, including null.
    return mArtist;
  }

  @NonNull
  public static FragmentBiographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the library's default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBiographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_biography under root; if attachToRoot is false, root only
    // supplies layout parameters and the caller adds the returned root view.
    return ViewDataBinding.<FragmentBiographyBinding>inflateInternal(inflater, R.layout.fragment_biography, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBiographyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBiographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must place the returned root view.
    return ViewDataBinding.<FragmentBiographyBinding>inflateInternal(inflater, R.layout.fragment_biography, null, false, component);
  }

  public static FragmentBiographyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBiographyBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id to the base class so that the matching binding is created for view,
    // then narrows the result to this type.
    return (FragmentBiographyBinding)bind(component, view, R.layout.fragment_biography);
  }
}
