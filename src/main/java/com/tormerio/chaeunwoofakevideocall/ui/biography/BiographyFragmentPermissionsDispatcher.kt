/*
 * Puts the CAMERA permission in front of opening the ringing screen from the biography screen. If
 * the permission is already granted, the screen opens at once. Otherwise a rationale or a system
 * prompt follows, and the fragment's permission-result callback must forward to
 * onRequestPermissionsResult.
 */
@file:JvmName("BiographyFragmentPermissionsDispatcher")

package com.tormerio.chaeunwoofakevideocall.ui.biography

import android.Manifest
import permissions.dispatcher.PermissionUtils

/**
 * Request code 0 identifies this check in onRequestPermissionsResult; any other code falls through
 * the when and is ignored.
 */
internal const val REQUEST_MOVETORINGINGACTIVITY = 0
internal val PERMISSION_MOVETORINGINGACTIVITY = arrayOf(Manifest.permission.CAMERA)

fun BiographyFragment.moveToRingingActivityWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_MOVETORINGINGACTIVITY)) {
        moveToRingingActivity()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(
                this,
                *PERMISSION_MOVETORINGINGACTIVITY
            )
        ) {
            // Unlike the contact flow, nothing is stored here, and the request object lives only
            // in the rationale prompt.
            showRationaleForCamera(BiographyFragmentMoveToRingingActivityPermissionRequest(this))
        } else {
            requestPermissions(
                PERMISSION_MOVETORINGINGACTIVITY,
                REQUEST_MOVETORINGINGACTIVITY
            )
        }
    }
}

fun BiographyFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_MOVETORINGINGACTIVITY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // No pending state is needed because there is no argument to carry.
                moveToRingingActivity()
            } else {
                // If the permission is denied and no rationale should be shown, the user chose
                // never to be asked again; otherwise it is a plain denial.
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
        }
    }
}
