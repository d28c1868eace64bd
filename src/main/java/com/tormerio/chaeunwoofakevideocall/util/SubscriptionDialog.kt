/*
 * Lists subscription products in a single-choice dialog. On Subscribe, it starts the billing flow
 * for the chosen product using its first offer's token, and the tapped index maps straight back
 * into productDetailsList.
 */
package com.tormerio.chaeunwoofakevideocall.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.tormerio.chaeunwoofakevideocall.R

/**
 * Lists the products with their price; subscribing launches the billing flow of the first offer.
 */
class SubscriptionDialog(
    private val activity: Activity,
    private val productDetailsList: List<ProductDetails>,
    private val billingClient: BillingClient,
    private val cancelable: Boolean
) {
    fun showDialog() {
        // Each label is the product name plus the formatted price of its first offer's first
        // pricing phase. A missing offer or phase makes the label read "name: null".
        val names = productDetailsList.map { details ->
            "${details.name}: ${details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice}"
        }
        // Starts at item 0 to match the preselected choice and changes on each tap, so Subscribe
        // without a tap buys the first product.
        var selected = 0
        AlertDialog.Builder(activity)
            .setTitle(R.string.buy_premium)
            .setCancelable(cancelable)
            .setSingleChoiceItems(names.toTypedArray(), selected) { _, which -> selected = which }
            .setPositiveButton(R.string.subscribe) { _, _ -> launchBillingFlow(productDetailsList[selected]) }
            .setNegativeButton(R.string.button_cancel, null)
            .show()
    }

    private fun launchBillingFlow(details: ProductDetails) {
        val params = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(details.subscriptionOfferDetails?.firstOrNull()?.offerToken.orEmpty())
            .build()
        // Launches a flow for this one product. Purchase outcomes arrive through the
        // BillingClient's purchases-updated listener, not here.
        billingClient.launchBillingFlow(activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
    }
}
