package com.tormerio.chaeunwoofakevideocall.ui.artist.contact

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.tormerio.chaeunwoofakevideocall.R
import com.tormerio.chaeunwoofakevideocall.model.ArtistApi
import com.tormerio.chaeunwoofakevideocall.ui.CameraPermissionFragment
import com.tormerio.chaeunwoofakevideocall.ui.artist.ArtistFragmentDirections
import com.tormerio.chaeunwoofakevideocall.util.bindCircleImageGlideFromUrl
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * The artists, each with a call button; a picture opens the artist's biography.
 */
@RuntimePermissions
class ContactFragment : CameraPermissionFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(R.id.list)
        for (artist in mainViewModel.listArtistApiForChats) {
            val row = layoutInflater.inflate(R.layout.item_artist, list, false)
            row.findViewById<TextView>(R.id.name).text = artist.name
            row.findViewById<TextView>(R.id.desc).text = artist.position
            val image = row.findViewById<ImageView>(R.id.image)
            bindCircleImageGlideFromUrl(image, artist.imageUrl)
            image.setOnClickListener {
                mainViewModel.activeArtist = artist
                artistNavController().navigate(ArtistFragmentDirections.actionArtistFragmentToBiographyFragment())
            }
            row.findViewById<View>(R.id.button_call).apply {
                visibility = View.VISIBLE
                setOnClickListener { moveToRingingActivityWithPermissionCheck(artist) }
            }
            list.addView(row)
        }
    }

    // The outer graph's controller, held by ArtistFragment (parent of this graph's host).
    private fun artistNavController() = requireParentFragment().requireParentFragment().findNavController()

    @NeedsPermission(Manifest.permission.CAMERA)
    fun moveToRingingActivity(artist: ArtistApi) {
        mainViewModel.activeArtist = artist
        artistNavController().navigate(ArtistFragmentDirections.actionArtistFragmentToRingingFragment())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
