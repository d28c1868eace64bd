/*
 * Wraps a connectivity check along with the app's short toasts and snackbar. The message helpers
 * use the context or activity passed to them rather than the held context.
 */
package com.tormerio.chaeunwoofakevideocall.util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.tormerio.chaeunwoofakevideocall.R

class UiHelper(private val context: Context) {
    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    val connectivityStatus: Boolean
        get() = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true

    fun showToastNoInternet(context: Context) =
        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()

    fun showToastShortFailedToRetrieveData(context: Context) =
        Toast.makeText(context, R.string.failed_to_retrieve_data, Toast.LENGTH_SHORT).show()

    /**
     * Anchors to the activity's content root, so the activity must already have its content view
     * set.
     */
    fun showSnackBarShort(activity: Activity, text: String) =
        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show()
}
