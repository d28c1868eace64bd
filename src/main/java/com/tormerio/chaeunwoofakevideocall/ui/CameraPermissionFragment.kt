/*
 * Base class for screens that start a video call. It exposes the activity-wide MainViewModel and
 * the messages shown when the camera permission is explained, refused, or refused for good. The
 * rationale dialog resumes or cancels the pending PermissionRequest, and the settings dialog sends
 * the user to this app's system details page. bindPremiumButton sets the premium button's
 * visibility from the view model's subscription flag.
 */
package com.tormerio.chaeunwoofakevideocall.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.shreyaspatil.MaterialDialog.MaterialDialog
import com.tormerio.chaeunwoofakevideocall.R
import permissions.dispatcher.PermissionRequest

/**
 * The camera permission handlers that the Contact and Biography dispatchers call, as HomeFragment
 * has them, and the premium button of their screens.
 */
open class CameraPermissionFragment : BaseFragment() {
    /**
     * The view model is scoped to the activity, so every fragment deriving from this class sees
     * the same instance and the same activeArtist.
     */
    protected val mainViewModel: MainViewModel by activityViewModels()

    fun onCameraDenied() {
        mainViewModel.uiHelper.showSnackBarShort(
            parentActivity,
            getString(R.string.camera_permission_is_needed_to_perform_video_call)
        )
    }

    fun showRationaleForCamera(request: PermissionRequest) {
        // The dialog cannot be cancelled, so it closes only through a button. Allow calls
        // request.proceed() to ask the system again, and cancel calls request.cancel().
        MaterialDialog.Builder(parentActivity)
            .setTitle(getString(R.string.permission_needed))
            .setMessage(getString(R.string.camera_permission_is_needed_to_perform_video_call))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.button_allow)) { dialogInterface, _ ->
                request.proceed()
                dialogInterface.dismiss()
            }
            .setNegativeButton(getString(R.string.button_cancel)) { dialogInterface, _ ->
                request.cancel()
                dialogInterface.dismiss()
            }
            .build()
            .show()
    }

    fun onCameraNeverAskAgain() {
        // For a permanent refusal, the only way forward offered is the settings screen. Cancel
        // ends with the same snackbar as onCameraDenied.
        MaterialDialog.Builder(parentActivity)
            .setTitle(getString(R.string.permission_needed))
            .setMessage(getString(R.string.camera_permission_is_needed_to_perform_video_call_please_allow_the_permission_in_the_application_s_setting))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.button_yes)) { dialogInterface, _ ->
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The package URI selects this app's own details screen, where the camera
                    // permission can be switched on again.
                    data = Uri.fromParts("package", parentActivity.packageName, null)
                })
                dialogInterface.dismiss()
            }
            .setNegativeButton(getString(R.string.button_cancel)) { dialogInterface, _ ->
                onCameraDenied()
                dialogInterface.dismiss()
            }
            .build()
            .show()
    }

    /** Hidden with its word for a subscriber; otherwise opens the subscription dialog, as Home's buy-premium does. */
    fun bindPremiumButton(premium: View) {
        premium.visibility = if (mainViewModel.hasSubscription) View.GONE else View.VISIBLE
        (premium.parent as View).findViewById<View>(R.id.premium_label).visibility = premium.visibility
        // subscriptionDialog may still be null when the button is tapped; in that case a short
        // toast asks the user to try again instead.
        premium.setOnClickListener {
            mainViewModel.subscriptionDialog?.showDialog()
                ?: Toast.makeText(context, R.string.try_again_shortly, Toast.LENGTH_SHORT).show()
        }
    }
}
