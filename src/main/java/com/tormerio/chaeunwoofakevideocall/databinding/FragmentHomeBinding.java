/*
 * Gives typed access to the views of the home layout. inflate builds the layout, the private
 * constructor looks up each named view once by id, and getRoot hands back the LinearLayout root
 * for a fragment to return. The fields cover the action buttons, the chat preview row, the
 * more-apps list and several native ad and banner containers.
 */
package com.tormerio.chaeunwoofakevideocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.tormerio.chaeunwoofakevideocall.R;

/**
 * A view binding class for the layout {@code fragment_home.xml}.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final Button actionReview;
    public final Button actionShare;
    public final TemplateView admobNativeTemplate;
    public final Button btnMeetArtist;
    public final Button buttonChat;
    public final Button buyPremium;
    public final TextView chatName;
    public final LinearLayout chatPreview;
    public final NativeAdLayout fanNativeBannerAdContainer;
    public final FrameLayout ironSourceBannerContainer;
    public final TextView messagePreview;
    public final ImageView recentChatImage;
    public final RecyclerView rvMoreApps;

    /**
     * Each view is looked up in the tree under the root once, so later code reads the fields
     * without repeating findViewById calls.
     */
    private FragmentHomeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        actionReview = rootView.findViewById(R.id.action_review);
        actionShare = rootView.findViewById(R.id.action_share);
        admobNativeTemplate = rootView.findViewById(R.id.admob_native_template);
        btnMeetArtist = rootView.findViewById(R.id.btn_meet_artist);
        buttonChat = rootView.findViewById(R.id.button_chat);
        buyPremium = rootView.findViewById(R.id.buy_premium);
        chatName = rootView.findViewById(R.id.chat_name);
        chatPreview = rootView.findViewById(R.id.chat_preview);
        fanNativeBannerAdContainer = rootView.findViewById(R.id.fan_native_banner_ad_container);
        ironSourceBannerContainer = rootView.findViewById(R.id.iron_source_banner_container);
        messagePreview = rootView.findViewById(R.id.message_preview);
        recentChatImage = rootView.findViewById(R.id.recent_chat_image);
        rvMoreApps = rootView.findViewById(R.id.rv_more_apps);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and added to the parent by hand, so the
        // returned view is always the inflated root. Inflating with attach true would return the
        // parent instead.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires fragment_home's root element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        return new FragmentHomeBinding((LinearLayout) root);
    }
}
