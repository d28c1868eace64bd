/*
 * Builds the navigation directions used by the artist screen. Three methods wrap this screen's own
 * action ids in ActionOnlyNavDirections, which carry no arguments. The other three return whatever
 * NavGraphDirections builds, so callers can reach the chat, biography and ringing actions through
 * this one class.
 */
package com.tormerio.chaeunwoofakevideocall.ui.artist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tormerio.chaeunwoofakevideocall.NavGraphDirections
import com.tormerio.chaeunwoofakevideocall.R

class ArtistFragmentDirections private constructor() {
    companion object {
        fun actionArtistFragmentToChatFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_artistFragment_to_chatFragment)

        fun actionArtistFragmentToRingingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_artistFragment_to_ringingFragment)

        fun actionArtistFragmentToBiographyFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_artistFragment_to_biographyFragment)

        /**
         * These three ids are defined in NavGraphDirections rather than here, so changing them
         * there changes what these methods return.
         */
        fun actionChatFragmentToRingingFragment(): NavDirections =
            NavGraphDirections.actionChatFragmentToRingingFragment()

        fun actionBiographyFragmentToChatFragment(): NavDirections =
            NavGraphDirections.actionBiographyFragmentToChatFragment()

        fun actionBiographyFragmentToRingingFragment(): NavDirections =
            NavGraphDirections.actionBiographyFragmentToRingingFragment()
    }
}
