/*
 * Builds the navigation directions for the biography screen. Two methods wrap this screen's own
 * action ids in argument-free ActionOnlyNavDirections, and the chat-to-ringing action is taken
 * from NavGraphDirections.
 */
package com.tormerio.chaeunwoofakevideocall.ui.biography

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tormerio.chaeunwoofakevideocall.NavGraphDirections
import com.tormerio.chaeunwoofakevideocall.R

class BiographyFragmentDirections private constructor() {
    companion object {
        /**
         * This returns the same graph-level action that ArtistFragmentDirections exposes.
         */
        fun actionChatFragmentToRingingFragment(): NavDirections =
            NavGraphDirections.actionChatFragmentToRingingFragment()

        fun actionBiographyFragmentToChatFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_biographyFragment_to_chatFragment)

        fun actionBiographyFragmentToRingingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_biographyFragment_to_ringingFragment)
    }
}
