/*
 * Hosts the app's screens and connects Google Play Billing before showing any of them. On create
 * it builds the MainViewModel, sets the layout, then reuses or connects a billing client, queries
 * owned subscriptions and acknowledges purchased ones. The client and the subscription flag are
 * then stored in the view model. Only after that are subscription product details requested and
 * the navigation graph set. Product details feed a SubscriptionDialog kept in the view model, and
 * queryDetails relies on the client already being stored there.
 */
package com.tormerio.chaeunwoofakevideocall.ui

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.common.collect.ImmutableList
import com.tormerio.chaeunwoofakevideocall.MyApplication
import com.tormerio.chaeunwoofakevideocall.R
import com.tormerio.chaeunwoofakevideocall.util.SubscriptionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    lateinit var viewModel: MainViewModel
    /**
     * Held by the activity and reused by getClient while it is still ready; queryDetails reads the
     * copy stored in the view model instead.
     */
    var billingClient: BillingClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val myApplication = application as MyApplication
        val viewModelFactory = MainViewModelFactory(myApplication)
        // The factory is needed because MainViewModel takes the application as its constructor
        // argument.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)

        viewModel.viewModelScope.launch(Dispatchers.Main) {
            setContentView(R.layout.activity_parent)

            // Navigation waits for this callback, so the nav host has no graph until billing
            // connects and the purchase query returns. The purchases listener can also fire this
            // callback again on later purchase updates.
            getClient(applicationContext) { hasSubscription, billingClient ->
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.billingClient = billingClient
                    viewModel.hasSubscription = hasSubscription

                    queryDetails(getString(R.string.premium))

                    val navHost = supportFragmentManager
                        .findFragmentById(R.id.nav_host_fragment) as NavHostFragment

                    navHost.navController.setGraph(R.navigation.nav_graph)
                }
            }
        }
    }

    internal fun queryDetails(productID: String) {

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productID)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                )
                .build()

        // Precondition: viewModel.billingClient must already be set, as onCreate does before
        // calling this; otherwise the !! throws.
        viewModel.billingClient!!.queryProductDetailsAsync(queryProductDetailsParams) {
                billingResult, productDetailsList ->
            this@MainActivity.runOnUiThread {
                // A null or empty list shows a long toast and leaves subscriptionDialog unchanged.
                if (productDetailsList.isNullOrEmpty()) Toast.makeText(this, "Account unable to access products. Check if your gmail account is a license tester on Google Play Console",
                    Toast.LENGTH_LONG).show() else {
                    viewModel.subscriptionDialog = SubscriptionDialog(this,
                        productDetailsList, viewModel.billingClient!!, true)
                }
            }
        }
    }

    // Reuses a ready client or connects a new one, then reports whether a subscription exists.
    private fun getClient(context: Context, billingClientListener: (Boolean, BillingClient?) -> Unit) {

        // A client that exists but isn't ready falls through and is replaced by a newly built one.
        if (billingClient != null)
            if (billingClient!!.isReady) {
                queryPurchases { hasSubscription -> billingClientListener.invoke(hasSubscription, billingClient) }
                return
            }

        // Receives purchase updates after setup: it acknowledges each purchase and reports true if
        // any purchase in the list is purchased.
        billingClient = BillingClient.newBuilder(context).setListener { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                for (purchase in list)
                    handleIAPPurchase(purchase)
                billingClientListener.invoke(hasPurchased(list), billingClient)
            }
        }.enablePendingPurchases().build()

        if (billingClient != null)
            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Any setup result other than OK means the listener is never called.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                        queryPurchases { hasSubscription -> billingClientListener.invoke(hasSubscription, billingClient) }
                }

                override fun onBillingServiceDisconnected() = Unit
            })
    }

    private fun queryPurchases(billingClientListener: (Boolean) -> Unit) {

        // If the client isn't ready, nothing is queried and the listener is not called.
        if (billingClient!!.isReady) {
            val inAppParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)

            billingClient!!.queryPurchasesAsync(inAppParams.build()) { _, purchases ->
                for (purchase in purchases) handleIAPPurchase(purchase)
                billingClientListener.invoke(hasPurchased(purchases))
            }
        }
    }

    /**
     * Pending purchases don't count. For [PENDING, PURCHASED] this returns true, for [PENDING] it
     * returns false, and an empty list gives false.
     */
    private fun hasPurchased(purchases: List<Purchase>): Boolean =
        purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }

    /**
     * Only purchases that are purchased and not yet acknowledged get acknowledged; pending ones
     * are skipped.
     */
    private fun handleIAPPurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken).build()

                billingClient!!.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    billingResult.responseCode
                }
            }
        }
    }

    class MainViewModelFactory(private val application: MyApplication)
        : ViewModelProvider.Factory {
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes such as ViewModel itself, which also
            // receive a MainViewModel; any other class throws.
            if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MainViewModel(application) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
