/*
 * Gives fragments typed access to their hosting MainActivity through a cast.
 */
package com.tormerio.chaeunwoofakevideocall.ui

import androidx.fragment.app.Fragment

open class BaseFragment :Fragment() {
    val parentActivity: MainActivity
        get() = activity as MainActivity
}
