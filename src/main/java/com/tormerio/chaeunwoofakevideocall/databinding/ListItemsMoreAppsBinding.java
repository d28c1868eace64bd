/*
 * Declares the binding for one more-apps list row: the name text view, the bound item and a static
 * inflate. inflate goes through the data binding runtime, which uses the layout id and the root's
 * tag to hand back a ListItemsMoreAppsBindingImpl. That class's setData stores the item and
 * refreshes the name.
 */
package com.tormerio.chaeunwoofakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormerio.chaeunwoofakevideocall.R;
import com.tormerio.chaeunwoofakevideocall.model.MoreApps;
import com.tormerio.chaeunwoofakevideocall.ui.views.FontTextView;

/**
 * Data binding for list_items_more_apps. Its one variable, data, supplies the app name.
 */
public abstract class ListItemsMoreAppsBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView name;

  @Bindable
  protected MoreApps.MoreAppsItem mData;

  protected ListItemsMoreAppsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  /**
   * The implementation stores the item in mData and schedules a rebind. Null is accepted, and the
   * name then shows no text.
   */
  public abstract void setData(@Nullable MoreApps.MoreAppsItem data);

  @Nullable
  public MoreApps.MoreAppsItem getData() {
    return mData;
  }

  @NonNull
  public static ListItemsMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListItemsMoreAppsBinding>inflateInternal(inflater, R.layout.list_items_more_apps, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
