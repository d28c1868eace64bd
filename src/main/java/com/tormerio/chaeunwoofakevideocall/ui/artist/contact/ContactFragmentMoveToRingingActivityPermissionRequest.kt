/*
 * Holds a camera-permission request for a contact screen and remembers the artist. Once the
 * permission is granted, grant() opens the ringing screen for that artist. proceed() asks the
 * system again, and cancel() reports a denial.
 */
package com.tormerio.chaeunwoofakevideocall.ui.artist.contact

import com.tormerio.chaeunwoofakevideocall.model.ArtistApi
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

internal class ContactFragmentMoveToRingingActivityPermissionRequest(
    target: ContactFragment,
    private val artist: ArtistApi
) : GrantableRequest {
    /**
     * The fragment is held weakly so a pending request cannot keep a destroyed fragment alive;
     * each method does nothing once the fragment is gone.
     */
    private val weakTarget: WeakReference<ContactFragment> = WeakReference(target)

    override fun proceed() {
        val target: ContactFragment = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_MOVETORINGINGACTIVITY, REQUEST_MOVETORINGINGACTIVITY)
    }

    override fun cancel() {
        val target: ContactFragment = weakTarget.get() ?: return
        target.onCameraDenied()
    }

    override fun grant() {
        val target: ContactFragment = weakTarget.get() ?: return
        target.moveToRingingActivity(artist)
    }
}
