/*
 * Shows the active artist's profile through the layout's artist variable and offers chat, video
 * call, back and premium buttons. Chat and video navigate within the same graph without changing
 * activeArtist, since the artist was stored before arriving. The video button passes the camera
 * permission check first.
 */
package com.tormerio.chaeunwoofakevideocall.ui.biography

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.tormerio.chaeunwoofakevideocall.databinding.FragmentBiographyBinding
import com.tormerio.chaeunwoofakevideocall.model.ArtistProfile
import com.tormerio.chaeunwoofakevideocall.ui.CameraPermissionFragment
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * The active artist's profile, with chat and video buttons.
 */
@RuntimePermissions
class BiographyFragment : CameraPermissionFragment() {
    private lateinit var binding: FragmentBiographyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBiographyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val artist = mainViewModel.activeArtist
        // Copies the five display fields; height and weight become heightStr and weightStr.
        binding.artist = ArtistProfile(artist.name, artist.position, artist.imageUrl, artist.height, artist.weight)
        binding.buttonChat.setOnClickListener {
            findNavController().navigate(BiographyFragmentDirections.actionBiographyFragmentToChatFragment())
        }
        // If the permission is already granted, this navigates directly. Otherwise the permission
        // is requested, and the result arrives through onRequestPermissionsResult below.
        binding.buttonVideo.setOnClickListener { moveToRingingActivityWithPermissionCheck() }
        binding.buttonBack.setOnClickListener { findNavController().popBackStack() }
        bindPremiumButton(binding.premium)
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun moveToRingingActivity() {
        findNavController().navigate(BiographyFragmentDirections.actionBiographyFragmentToRingingFragment())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the PermissionsDispatcher helper for this class, which calls
        // moveToRingingActivity when the permission is granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
