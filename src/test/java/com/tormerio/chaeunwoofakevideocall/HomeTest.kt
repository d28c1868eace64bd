/*
 * Robolectric tests of the Home screen. They cover storing the fetched configuration in
 * preferences and the failure toasts for bad, erroring, refused or absent connections. They also
 * cover the more-apps list, the meet-artist and chat buttons, and interstitials before the artist.
 * The rest cover camera-permission refusals, the review and share intents, rate-dialog timing, and
 * which network's ad shows. Tests relaunch Home within one test, because preferences and the
 * database persist between launches.
 */
package com.tormerio.chaeunwoofakevideocall

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.ironsource.mediationsdk.IronSource
import com.facebook.ads.AudienceNetworkAds
import com.tormerio.chaeunwoofakevideocall.ui.artist.ArtistFragment
import com.tormerio.chaeunwoofakevideocall.ui.artist.chat.ChatsFragment
import com.tormerio.chaeunwoofakevideocall.ui.artist.contact.ContactFragment
import com.tormerio.chaeunwoofakevideocall.ui.home.HomeFragment
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTest() {
    /**
     * A getter, so each read goes through the latest launched activity's view model.
     */
    private val prefs get() = activity.viewModel.sharedPreferences
    /**
     * Both review and share are expected to carry this store page for the app's package.
     */
    private val storeLink = "http://play.google.com/store/apps/details?id=com.tormerio.chaeunwoofakevideocall"

    @Test
    fun configurationIsStored() {
        // A slow server: Home shows before its answer is stored.
        configuration = MockResponse().setBody(File("stubs/config-server/api/configuration").readText())
            .setHeadersDelay(2, TimeUnit.SECONDS)
        // Launched directly so preferences can be checked before the delayed answer lands;
        // launchHome would wait until loading ends.
        activity = AppHost.launch().get()
        AppHost.idleUntil { current() is HomeFragment }
        // Nothing is stored while the two-second header delay runs.
        assertNull(prefs.getString("adsnetwork", null))
        // Once the answer is stored, each key holds the network and unit values from the
        // configuration file.
        AppHost.idleUntil { prefs.contains("adsnetwork") }
        assertEquals("ADMOB", prefs.getString("adsnetwork", null))
        assertEquals("admob-interstitial-unit", prefs.getString("admob_i", null))
        assertEquals("admob-native-unit", prefs.getString("admob_n", null))
        assertEquals("fan-interstitial-placement", prefs.getString("fan_i", null))
        assertEquals("fan-native-placement", prefs.getString("fan_n", null))
    }

    @Test
    fun configurationFailuresToast() {
        // A first good launch stores values. After the next launch with unreadable AdMob metrics,
        // admob_i and fan_n must be absent rather than kept from the first launch.
        launchHome()
        configure("ADMOB", admobMetrics = "not a list")
        launchHome()
        assertNull(prefs.getString("admob_i", null))
        assertNull(prefs.getString("fan_n", null))
        assertEquals("Failed to retrieve data", ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        // A 500 reply gives the same failure toast.
        configuration = MockResponse().setResponseCode(500)
        launchHome()
        assertEquals("Failed to retrieve data", ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        // A config host that refuses the connection.
        System.setProperty("config.url", "http://127.0.0.1:1/api/")
        launchHome()
        assertEquals("Failed to retrieve data", ShadowToast.getTextOfLatestToast())

        // With no active network, UiHelper.connectivityStatus is false, and the expected toast is
        // the no-internet one rather than the fetch failure.
        shadowOf(AppHost.context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        launchHome()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun moreAppsAreListedAndOpen() {
        launchHome()
        val list = activity.findViewById<RecyclerView>(R.id.rv_more_apps)
        // Waits for the two rows of the moreapps answer; tapping row 1 starts an intent for its
        // store page.
        AppHost.idleUntil { list.childCount == 2 }
        assertEquals("Another Chat", list.getChildAt(1).findViewById<TextView>(R.id.name).text)
        list.getChildAt(1).performClick()
        assertEquals("http://play.google.com/store/apps/details?id=com.tormerio.example.chat",
            shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun meetArtistAndChatOpenTheirTabs() {
        launchHome()
        grantCamera()
        click(R.id.btn_meet_artist)
        AppHost.idleUntil { current() is ArtistFragment }
        assertTrue(tab() is ContactFragment)
        // Back from Artist returns to Home, where the chat button opens the Chats tab instead.
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.idleUntil { current() is HomeFragment }
        click(R.id.button_chat)
        AppHost.idleUntil { current() is ArtistFragment }
        assertTrue(tab() is ChatsFragment)
    }

    @Test
    fun configuredNetworksInterstitialShowsBeforeTheArtist() {
        // Fill is on for all networks at once, and the configuration decides which one the app
        // uses.
        AdRequest.fillForTests = true
        AudienceNetworkAds.fillForTests = true
        IronSource.fillForTests = true
        for (network in listOf("ADMOB", "FACEBOOK_AUDIENCE_NETWORK", "INMOBI")) {
            configure(network)
            launchHome()
            grantCamera()
            click(R.id.btn_meet_artist)
            // Still on Home: the ad dialog holds up the navigation until it is dismissed.
            assertTrue(current() is HomeFragment)
            ShadowDialog.getLatestDialog().dismiss()
            AppHost.idle()
            assertTrue(current() is ArtistFragment)
        }
    }

    @Test
    fun cameraPermissionRefusals() {
        val home = launchHome()
        val packageManager = shadowOf(activity.packageManager)
        // With a rationale due, the meet-artist tap shows an explanation dialog before requesting.
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        click(R.id.btn_meet_artist)
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(AppHost.visibleTexts(rationale.window!!.decorView).contains("Camera permission is needed to perform video call"))
        // Refusing the dialog leaves the explanation text visible in Home's own window.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.idle()
        assertTrue(AppHost.visibleTexts(activity.window.decorView).contains("Camera permission is needed to perform video call"))

        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        // A denial without a rationale offers a dialog whose positive button opens this app's
        // details settings, while Home stays current.
        home.onRequestPermissionsResult(3, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        AppHost.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertTrue(current() is HomeFragment)
    }

    @Test
    fun reviewAndShareCarryTheStoreLink() {
        launchHome()
        click(R.id.action_review)
        assertEquals(storeLink, shadowOf(activity).nextStartedActivity.dataString)
        click(R.id.action_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(storeLink, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun rateDialogAfterOneDayAndTwoLaunches() {
        launchHome()
        val rating = AppHost.context.getSharedPreferences("rate_this_app", 0)
        // Backdates the first launch by one day plus 1 ms (86,400,001 ms). On this second launch,
        // the rate dialog is due.
        rating.edit().putLong("first", System.currentTimeMillis() - 86_400_001L).apply()
        launchHome()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(AppHost.visibleTexts(dialog.window!!.decorView).contains("Rate this app"))
        assertEquals(listOf("Yes", "No", "Later"), listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
            DialogInterface.BUTTON_NEUTRAL).map { dialog.getButton(it).text.toString() })
        // "Later" dismisses it. The shown-dialog list builds up over the test, so a count of one
        // after the third launch means no new rate dialog.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        AppHost.idle()
        launchHome()
        assertEquals(1, ShadowDialog.getShownDialogs().count {
            it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "Rate this app" })
    }

    @Test
    fun eachNetworkShowsItsAds() {
        AdRequest.fillForTests = true
        AudienceNetworkAds.fillForTests = true
        IronSource.fillForTests = true
        // For each network, records per ad container whether it is visible and has visible text.
        // OTHER must show no ads.
        val shown = listOf("ADMOB", "FACEBOOK_AUDIENCE_NETWORK", "INMOBI", "OTHER").map { network ->
            configure(network)
            val home = launchHome()
            AppHost.idle()
            listOf(home.binding.admobNativeTemplate, home.binding.fanNativeBannerAdContainer, home.binding.ironSourceBannerContainer)
                .map { it.visibility == View.VISIBLE && AppHost.visibleTexts(it).isNotEmpty() }
        }
        assertEquals(listOf(listOf(true, false, false), listOf(false, true, false), listOf(false, false, true),
            listOf(false, false, false)), shown)

        configure("INMOBI")
        val home = launchHome()
        // A pause and resume must not add a second banner to the IronSource container.
        controller.pause().resume()
        AppHost.idle()
        assertEquals(1, home.binding.ironSourceBannerContainer.childCount)
    }
}
