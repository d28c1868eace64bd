/*
 * Puts the CAMERA permission in front of opening the ringing screen from the contact screen. If
 * the permission is missing, a request object carrying the artist is stored, and then either a
 * rationale is shown or the system is asked. The fragment's permission-result callback must
 * forward to onRequestPermissionsResult to finish or fail the request. Results with other request
 * codes are ignored.
 */
@file:JvmName("ContactFragmentPermissionsDispatcher")

package com.tormerio.chaeunwoofakevideocall.ui.artist.contact

import android.Manifest
import com.tormerio.chaeunwoofakevideocall.model.ArtistApi
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_MOVETORINGINGACTIVITY = 2
internal val PERMISSION_MOVETORINGINGACTIVITY = arrayOf(Manifest.permission.CAMERA)
/**
 * This is one shared slot for the outstanding request, so a second call made before the result
 * arrives replaces the first artist.
 */
private var PENDING_MOVETORINGINGACTIVITY: GrantableRequest? = null

fun ContactFragment.moveToRingingActivityWithPermissionCheck(artist: ArtistApi) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_MOVETORINGINGACTIVITY)) {
        moveToRingingActivity(artist)
    } else {
        // The request is stored before either branch so that the result handler can call grant()
        // with this artist.
        PENDING_MOVETORINGINGACTIVITY = ContactFragmentMoveToRingingActivityPermissionRequest(this, artist)
        if (PermissionUtils.shouldShowRequestPermissionRationale(
                this,
                *PERMISSION_MOVETORINGINGACTIVITY
            )
        ) {
            PENDING_MOVETORINGINGACTIVITY?.let { showRationaleForCamera(it) }
        } else {
            requestPermissions(PERMISSION_MOVETORINGINGACTIVITY,
                REQUEST_MOVETORINGINGACTIVITY
            )
        }
    }
}

fun ContactFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_MOVETORINGINGACTIVITY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_MOVETORINGINGACTIVITY?.grant()
            } else {
                // If the permission is denied and no rationale should be shown, the user chose
                // never to be asked again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *PERMISSION_MOVETORINGINGACTIVITY
                    )
                ) {
                    onCameraNeverAskAgain()
                } else {
                    onCameraDenied()
                }
            }
            // The slot is cleared after every result for this code, whether granted or not, so a
            // stale artist is never reused.
            PENDING_MOVETORINGINGACTIVITY = null
        }
    }
}
