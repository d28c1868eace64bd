/*
 * Lists every artist as a row showing their position, with the call button made visible. Tapping
 * the picture stores the artist and opens the biography. Tapping call goes through a camera
 * permission check first and reaches the ringing screen only once the permission is held.
 */
package com.tormerio.chaeunwoofakevideocall.ui.artist.contact

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tormerio.chaeunwoofakevideocall.R
import com.tormerio.chaeunwoofakevideocall.model.ArtistApi
import com.tormerio.chaeunwoofakevideocall.ui.CameraPermissionFragment
import com.tormerio.chaeunwoofakevideocall.ui.artist.ArtistFragmentDirections
import com.tormerio.chaeunwoofakevideocall.ui.artist.addArtistRow
import com.tormerio.chaeunwoofakevideocall.ui.artist.artistNavController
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
            val row = layoutInflater.addArtistRow(list, artist, artist.position)
            row.findViewById<View>(R.id.image).setOnClickListener {
                mainViewModel.activeArtist = artist
                artistNavController().navigate(ArtistFragmentDirections.actionArtistFragmentToBiographyFragment())
            }
            row.findViewById<View>(R.id.button_call).apply {
                // The same row layout also serves Chats, which leaves this button untouched.
                visibility = View.VISIBLE
                // The PermissionsDispatcher wrapper calls moveToRingingActivity at once when the
                // camera permission is granted; otherwise it requests the permission.
                setOnClickListener { moveToRingingActivityWithPermissionCheck(artist) }
            }
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun moveToRingingActivity(artist: ArtistApi) {
        // The artist passes through the permission request as an argument, so it becomes active
        // only once the call can proceed.
        mainViewModel.activeArtist = artist
        artistNavController().navigate(ArtistFragmentDirections.actionArtistFragmentToRingingFragment())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the dispatcher for this class, which runs moveToRingingActivity when
        // the camera permission was granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
