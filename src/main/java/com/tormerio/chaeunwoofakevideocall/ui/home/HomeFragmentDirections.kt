/*
 * Builds the navigation action from Home to the Artist screen. It carries no arguments, so callers
 * pass the result straight to navigate.
 */
package com.tormerio.chaeunwoofakevideocall.ui.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tormerio.chaeunwoofakevideocall.R

class HomeFragmentDirections private constructor() {
    companion object {
        fun actionHomeFragmentToArtistFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_artistFragment)
    }
}
