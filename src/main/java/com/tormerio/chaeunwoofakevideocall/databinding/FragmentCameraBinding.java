/*
 * Gives typed access to the views of the fragment_camera layout: the btnEndCall and switchCamera
 * images, a texture view, a ScalableVideoView, four guidelines and two containers. It declares no
 * variables, so its only role is to hand these views to callers. Instances come from the inflate
 * overloads, which build a new view tree, or from bind, which wraps one already inflated.
 */
package com.tormerio.chaeunwoofakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yqritc.scalablevideoview.ScalableVideoView;
import com.tormerio.chaeunwoofakevideocall.R;
import com.tormerio.chaeunwoofakevideocall.util.AutoFitTextureView;

public abstract class FragmentCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnEndCall;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final AutoFitTextureView texture;

  @NonNull
  public final ScalableVideoView videoViewScalable;

  /**
   * Each view arrives already located and cast by a subclass, and the final fields keep those
   * references for the life of the binding.
   */
  protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnEndCall, Guideline guideline, Guideline guideline2, Guideline guideline3,
      Guideline guideline4, LinearLayout linearLayout, RelativeLayout relativeLayout,
      ImageView switchCamera, AutoFitTextureView texture, ScalableVideoView videoViewScalable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEndCall = btnEndCall;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.switchCamera = switchCamera;
    this.texture = texture;
    this.videoViewScalable = videoViewScalable;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_camera under root; with attachToRoot false, root only supplies
    // layout parameters and the caller adds the returned root.
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, null, false, component);
  }

  public static FragmentCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands this layout's id to the base class to create the matching binding for view, then
    // narrows the result to this type.
    return (FragmentCameraBinding)bind(component, view, R.layout.fragment_camera);
  }
}
