/*
 * Carries a camera-permission request for the biography screen through a rationale prompt.
 * proceed() asks the system again and cancel() reports a denial. There is no grant step, because
 * the result handler opens the ringing screen itself.
 */
package com.tormerio.chaeunwoofakevideocall.ui.biography

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class BiographyFragmentMoveToRingingActivityPermissionRequest(target: BiographyFragment) :
    PermissionRequest {
    /**
     * The fragment is held weakly so the prompt cannot keep a destroyed fragment alive; calls made
     * after the fragment is gone do nothing.
     */
    private val weakTarget: WeakReference<BiographyFragment> = WeakReference(target)

    override fun proceed() {
        val target: BiographyFragment = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_MOVETORINGINGACTIVITY, REQUEST_MOVETORINGINGACTIVITY)
    }

    override fun cancel() {
        val target: BiographyFragment = weakTarget.get() ?: return
        target.onCameraDenied()
    }
}
