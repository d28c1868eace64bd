/*
 * Lets a rationale prompt either ask again for camera permission or report the refusal to a
 * HomeFragment. The fragment is held only weakly, so a fragment already collected is skipped.
 */
package com.tormerio.chaeunwoofakevideocall.ui.home

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

internal class HomeFragmentMoveToArtistActivityPermissionRequest(target: HomeFragment) :
    PermissionRequest {
    private val weakTarget: WeakReference<HomeFragment> = WeakReference<HomeFragment>(target)

    override fun proceed() {
        // Both methods return quietly if the fragment is gone.
        val target: HomeFragment = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_MOVETOARTISTACTIVITY, REQUEST_MOVETOARTISTACTIVITY)
    }

    override fun cancel() {
        val target: HomeFragment = weakTarget.get() ?: return
        target.onCameraDenied()
    }

}
