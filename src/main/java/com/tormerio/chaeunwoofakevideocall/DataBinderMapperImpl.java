/*
 * Builds the data binding object for an inflated root view. getDataBinder accepts a layout only
 * when the requested layout id and the root view's tag name the same layout, and then constructs
 * that layout's binding class. The other lookups answer with nothing: null for view arrays and for
 * id names, and 0 for any tag.
 */
package com.tormerio.chaeunwoofakevideocall;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormerio.chaeunwoofakevideocall.databinding.FragmentArtistBindingImpl;
import com.tormerio.chaeunwoofakevideocall.databinding.FragmentBiographyBindingImpl;
import com.tormerio.chaeunwoofakevideocall.databinding.FragmentCameraBindingImpl;
import com.tormerio.chaeunwoofakevideocall.databinding.ListItemsMoreAppsBindingImpl;

/**
 * Maps each data-bound layout to its binding class, after checking the root's layout tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A root with no tag fails at once with a RuntimeException rather than falling through to
        // the null result.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Both values must agree: layoutId fragment_artist with the tag
        // "layout/fragment_biography_0" matches no branch and ends in null.
        if (layoutId == R.layout.fragment_artist && "layout/fragment_artist_0".equals(tag)) {
            return new FragmentArtistBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_biography && "layout/fragment_biography_0".equals(tag)) {
            return new FragmentBiographyBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_camera && "layout/fragment_camera_0".equals(tag)) {
            return new FragmentCameraBindingImpl(component, view);
        } else if (layoutId == R.layout.list_items_more_apps && "layout/list_items_more_apps_0".equals(tag)) {
            return new ListItemsMoreAppsBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
