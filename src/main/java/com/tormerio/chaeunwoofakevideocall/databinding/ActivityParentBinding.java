package com.tormerio.chaeunwoofakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormerio.chaeunwoofakevideocall.R;

/**
 * A view binding class for the layout {@code activity_parent.xml}.
 */
public final class ActivityParentBinding implements ViewBinding {
    /**
     * The root view of the inflated layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The inflated sub view.
     */
    @NonNull
    public final FragmentContainerView navHostFragment;

    private ActivityParentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent view.
     *
     * @param inflater a layout inflater to initialize the view.
     */
    @NonNull
    public static ActivityParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and, if requested, adds it to the given parent view.
     *
     * @param inflater       a layout inflater to initialize the view.
     * @param parent         the view group that should contain the inflated view.
     * @param attachToParent whether the inflated view is added to {@code parent}.
     */
    @NonNull
    public static ActivityParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false even when attaching, so the returned view
        // is the layout root and not the parent. The parent still supplies layout params. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds each relevant view to its respective variable and ID using a {@link View}.
     *
     * @param rootView should be an inflated view to be bound.
     */
    @NonNull
    public static ActivityParentBinding bind(@NonNull View rootView) {
        // Leaves the block towards the error below when a required view is missing.
        int id;
        // Control leaves this block only when a required view is missing. id then still holds that
        // view's ID for the message below.
        missingId: {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            // The root of activity_parent must be a ConstraintLayout. Binding any other view
            // throws ClassCastException.
            return new ActivityParentBinding((ConstraintLayout) rootView, navHostFragment);
        }
        // The resource name turns the numeric ID into a readable "package:id/name" string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
