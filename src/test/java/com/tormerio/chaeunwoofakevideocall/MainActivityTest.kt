/*
 * Robolectric tests launch MainActivity to Home and check the premium offer, its purchase dialog,
 * the toast when no dialog is ready, and the hiding of premium and ads for a subscriber. The stub
 * billing and ad SDKs give fixed answers: each offer costs 1.99 USD, each billing flow fails, and
 * purchases exist only as set before launch.
 */
package com.tormerio.chaeunwoofakevideocall

import android.content.DialogInterface
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.ironsource.mediationsdk.IronSource
import com.tormerio.chaeunwoofakevideocall.ui.views.FontTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {
    @Test
    fun startEndsOnHomeWithPremiumOffered() {
        val home = launchHome()
        assertEquals(View.VISIBLE, home.binding.buyPremium.visibility)
        assertNotNull(activity.viewModel.subscriptionDialog)
        // isReady turns true only inside the stub's posted connection callback, so this also shows
        // that the main looper ran during launchHome.
        assertTrue(activity.viewModel.billingClient!!.isReady)
    }

    @Test
    fun buyPremiumShowsTheProductAndItsFlowAnswersUnpaid() {
        launchHome()
        click(R.id.buy_premium)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.listView.adapter.getItem(0).toString().contains("1.99 USD"))
        // The stub flow reports BILLING_UNAVAILABLE in a posted callback, so the idle comes before
        // checking that buy_premium is still offered.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.buy_premium).visibility)
    }

    @Test
    fun buyPremiumWithoutDialogAsksToTryAgain() {
        launchHome()
        // Clearing the dialog after launch forces the click onto the path where no dialog is
        // ready.
        activity.viewModel.subscriptionDialog = null
        click(R.id.buy_premium)
        assertEquals("Please try again shortly", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun subscriptionHidesPremiumAndAds() {
        // This is set before launchHome because the stub's purchase query copies this list at call
        // time.
        BillingClient.setPurchasesForTest(listOf(Purchase("premium", "token", Purchase.PurchaseState.PURCHASED, false)))
        val home = launchHome()
        assertTrue(activity.viewModel.hasSubscription)
        assertEquals(View.GONE, home.binding.buyPremium.visibility)
        assertEquals(View.GONE, home.binding.admobNativeTemplate.visibility)

        // This is a second launch with IronSource fill on, followed by a pause and resume; for a
        // subscriber, no visible text may equal the stub ad label Ad.
        IronSource.fillForTests = true
        configure("INMOBI")
        launchHome()
        controller.pause().resume()
        AppHost.idle()
        assertTrue(AppHost.visibleTexts(activity.window.decorView).none { it == "Ad" })
    }

    @Test
    fun fontTextViewTakesSemiboldForTypefaceOne() {
        val home = LayoutInflater.from(AppHost.context).inflate(R.layout.fragment_home, null)
        assertTrue(fontOf(home.findViewById<FontTextView>(R.id.chat_name).typeface).endsWith("publicsans_semibold.ttf"))
        assertTrue(fontOf(home.findViewById<FontTextView>(R.id.message_preview).typeface).endsWith("publicsans_regular.ttf"))
    }

    private fun fontOf(typeface: Typeface) = shadowOf(typeface).fontDescription.familyName
}
