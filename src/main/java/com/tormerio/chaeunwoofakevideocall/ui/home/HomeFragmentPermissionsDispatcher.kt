/*
 * Gates the move to the artist screen on camera permission for HomeFragment. If the permission is
 * granted, it proceeds at once. If the system advises a rationale, it shows one with a request
 * object. Otherwise it asks directly. The fragment must pass results to
 * onRequestPermissionsResult, which matches the request code and then proceeds or reports the
 * denial.
 */
@file:JvmName("HomeFragmentPermissionsDispatcher")

package com.tormerio.chaeunwoofakevideocall.ui.home

import android.Manifest

import permissions.dispatcher.PermissionUtils

internal const val REQUEST_MOVETOARTISTACTIVITY = 3

internal val PERMISSION_MOVETOARTISTACTIVITY = arrayOf(Manifest.permission.CAMERA)

fun HomeFragment.moveToArtistActivityWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_MOVETOARTISTACTIVITY)) {
        moveToArtistActivity()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_MOVETOARTISTACTIVITY)) {
        showRationaleForCamera(HomeFragmentMoveToArtistActivityPermissionRequest(this))
    } else {
        requestPermissions(PERMISSION_MOVETOARTISTACTIVITY, REQUEST_MOVETOARTISTACTIVITY)
    }
}

fun HomeFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_MOVETOARTISTACTIVITY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                moveToArtistActivity()
            } else {
                // After a refusal, a false rationale flag means the user chose never to be asked
                // again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_MOVETOARTISTACTIVITY)) {
                    onCameraNeverAskAgain()
                } else {
                    onCameraDenied()
                }
            }
        }
    }
}
