/*
 * Shows a non-cancelable progress dialog over the activity and later dismisses it. Dismissing when
 * no dialog is held does nothing.
 */
package com.tormerio.chaeunwoofakevideocall.util

import android.app.Activity
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog

class LoadingDialog(private val activity: Activity) {
    private var dialog: AlertDialog? = null

    fun startLoadingDialog() {
        dialog = AlertDialog.Builder(activity).setView(ProgressBar(activity)).setCancelable(false).show()
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
