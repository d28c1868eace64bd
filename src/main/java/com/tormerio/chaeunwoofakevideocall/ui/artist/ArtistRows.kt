package com.tormerio.chaeunwoofakevideocall.ui.artist

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.tormerio.chaeunwoofakevideocall.R
import com.tormerio.chaeunwoofakevideocall.model.ArtistApi
import com.tormerio.chaeunwoofakevideocall.util.bindCircleImageGlideFromUrl

/**
 * The outer graph's controller, held by ArtistFragment, the parent of the tabs' host.
 */
fun Fragment.artistNavController(): NavController = requireParentFragment().requireParentFragment().findNavController()

/**
 * Adds a row with the artist's round picture, name and [desc] to [list], and returns it.
 */
fun LayoutInflater.addArtistRow(list: LinearLayout, artist: ArtistApi, desc: String): View =
    inflate(R.layout.item_artist, list, false).apply {
        findViewById<TextView>(R.id.name).text = artist.name
        findViewById<TextView>(R.id.desc).text = desc
        bindCircleImageGlideFromUrl(findViewById<ImageView>(R.id.image), artist.imageUrl)
        list.addView(this)
    }
