/*
 * Gives the camera screen three navigation actions, each forwarding without arguments to the
 * same-named function in NavGraphDirections and returning its NavDirections.
 */
package com.tormerio.chaeunwoofakevideocall.ui.camera

import androidx.navigation.NavDirections
import com.tormerio.chaeunwoofakevideocall.NavGraphDirections

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class CameraFragmentDirections private constructor() {
    companion object {
        fun actionBiographyFragmentToChatFragment(): NavDirections = NavGraphDirections
            .actionBiographyFragmentToChatFragment()

        fun actionBiographyFragmentToRingingFragment(): NavDirections = NavGraphDirections
            .actionBiographyFragmentToRingingFragment()

        fun actionChatFragmentToRingingFragment(): NavDirections = NavGraphDirections
            .actionChatFragmentToRingingFragment()
    }
}
