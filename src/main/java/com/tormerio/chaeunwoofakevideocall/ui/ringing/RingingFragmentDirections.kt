/*
 * Builds the navigation actions reachable from the ringing fragment. One local action leads to the
 * camera fragment with no arguments. The others pass through to the global actions in
 * NavGraphDirections, so callers can reach those through this class too.
 */
package com.tormerio.chaeunwoofakevideocall.ui.ringing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.tormerio.chaeunwoofakevideocall.NavGraphDirections
import com.tormerio.chaeunwoofakevideocall.R

/**
 * The private constructor allows use only through the companion object.
 */
class RingingFragmentDirections private constructor() {
    companion object {
        fun actionRingingFragmentToCameraFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_ringingFragment_to_cameraFragment)

        fun actionBiographyFragmentToChatFragment(): NavDirections =
            NavGraphDirections.actionBiographyFragmentToChatFragment()

        fun actionBiographyFragmentToRingingFragment(): NavDirections =
            NavGraphDirections.actionBiographyFragmentToRingingFragment()

        fun actionChatFragmentToRingingFragment(): NavDirections =
            NavGraphDirections.actionChatFragmentToRingingFragment()
    }
}
