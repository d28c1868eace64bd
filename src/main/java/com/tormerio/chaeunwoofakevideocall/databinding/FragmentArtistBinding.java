/*
 * Gives code typed, direct access to the views of the fragment_artist layout: the toolbar with its
 * back button, title and premium image, the nested fragment container, the bottom navigation bar
 * and several ad containers. Callers get an instance from an inflate overload, which builds a new
 * view tree, or from bind, which wraps one already inflated. Either way, a concrete subclass fills
 * all fourteen final fields once through the constructor. The layout declares no variables, so the
 * binding only exposes views and holds no data of its own.
 */
package com.tormerio.chaeunwoofakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tormerio.chaeunwoofakevideocall.R;

public abstract class FragmentArtistBinding extends ViewDataBinding {
  @NonNull
  public final TemplateView admobNativeTemplate;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FragmentContainerView artistNavHostFragment;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout ironSourceBannerContainer;

  @NonNull
  public final LinearLayout linearLayoutInsideMainContent;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final NativeAdLayout nativeBannerAdContainerBottom;

  @NonNull
  public final NativeAdLayout nativeBannerAdContainerTop;

  @NonNull
  public final ImageView premium;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives every view already located and cast by the subclass, while _localFieldCount goes
   * straight to the base class; the fields are final, so each one keeps pointing at the same view
   * for the life of the binding.
   */
  protected FragmentArtistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TemplateView admobNativeTemplate, AppBarLayout appbar,
      FragmentContainerView artistNavHostFragment, LinearLayout bottom,
      BottomNavigationView bottomNavigation, ImageView btnBack,
      FrameLayout ironSourceBannerContainer, LinearLayout linearLayoutInsideMainContent,
      RelativeLayout mainContent, NativeAdLayout nativeBannerAdContainerBottom,
      NativeAdLayout nativeBannerAdContainerTop, ImageView premium, TextView title, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.admobNativeTemplate = admobNativeTemplate;
    this.appbar = appbar;
    this.artistNavHostFragment = artistNavHostFragment;
    this.bottom = bottom;
    this.bottomNavigation = bottomNavigation;
    this.btnBack = btnBack;
    this.ironSourceBannerContainer = ironSourceBannerContainer;
    this.linearLayoutInsideMainContent = linearLayoutInsideMainContent;
    this.mainContent = mainContent;
    this.nativeBannerAdContainerBottom = nativeBannerAdContainerBottom;
    this.nativeBannerAdContainerTop = nativeBannerAdContainerTop;
    this.premium = premium;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, so callers who never set one still get a
    // working binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_artist under root; when attachToRoot is false, root only supplies
    // layout parameters and the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentArtistBinding>inflateInternal(inflater, R.layout.fragment_artist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which leaves the caller to place the returned
    // root view.
    return ViewDataBinding.<FragmentArtistBinding>inflateInternal(inflater, R.layout.fragment_artist, null, false, component);
  }

  public static FragmentArtistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArtistBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id to the base class so that the matching binding is created for view,
    // then narrows the result to this type.
    return (FragmentArtistBinding)bind(component, view, R.layout.fragment_artist);
  }
}
