/*
 * Builds navigation directions for three fixed screen-to-screen actions, each wrapping one action
 * ID and carrying no arguments.
 */
package com.tormerio.chaeunwoofakevideocall

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion's factory functions as the only entry points.
 */
class NavGraphDirections private constructor() {
  companion object {
    public fun actionBiographyFragmentToChatFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_biographyFragment_to_chatFragment)

    public fun actionBiographyFragmentToRingingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_biographyFragment_to_ringingFragment)

    public fun actionChatFragmentToRingingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chatFragment_to_ringingFragment)
  }
}
