/*
 * Lets layouts bind circleImageUrl on an ImageView. Glide loads the URL, crops the image to a
 * circle and sets it into the view.
 */
package com.tormerio.chaeunwoofakevideocall.util

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

@BindingAdapter("circleImageUrl")
fun bindCircleImageGlideFromUrl(view: ImageView, url: String?) {
    Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).into(view)
}
