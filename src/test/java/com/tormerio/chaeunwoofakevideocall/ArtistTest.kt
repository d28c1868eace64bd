/*
 * Robolectric tests of the Artist screen. They cover switching between the Contact and Chats tabs,
 * the premium dialog's price, calling or opening a biography from a contact row, and the
 * camera-permission results. They also check the biography screen's chat, video and back buttons.
 * Each test enters from Home through openArtist, so CAMERA is granted unless the test denies it.
 */
package com.tormerio.chaeunwoofakevideocall

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tormerio.chaeunwoofakevideocall.ui.artist.ArtistFragment
import com.tormerio.chaeunwoofakevideocall.ui.artist.chat.ChatsFragment
import com.tormerio.chaeunwoofakevideocall.ui.artist.contact.ContactFragment
import com.tormerio.chaeunwoofakevideocall.ui.biography.BiographyFragment
import com.tormerio.chaeunwoofakevideocall.ui.chat.ChatFragment
import com.tormerio.chaeunwoofakevideocall.ui.home.HomeFragment
import com.tormerio.chaeunwoofakevideocall.ui.ringing.RingingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ArtistTest : AppTest() {
    /**
     * Goes back through the dispatcher as the system back key would, then drains the looper so the
     * pop has finished.
     */
    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.idle()
    }

    /**
     * Text of the activity window only; dialogs have their own windows and are read separately.
     */
    private fun texts() = AppHost.visibleTexts(activity.window.decorView)

    @Test
    fun artistScreenSwitchesTabsOffersPremiumAndGoesBack() {
        openArtist()
        assertTrue(tab() is ContactFragment)
        // Setting the selected item as a tap would; the assertion after idling shows the tab host
        // moved to Chats.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.chatsFragment
        AppHost.idle()
        assertTrue(tab() is ChatsFragment)
        click(R.id.premium)
        // SubscriptionDialog labels each product as "name: price", so the price shows up in the
        // dialog's visible text.
        assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).any { "1.99 USD" in it })
        ShadowDialog.getLatestDialog().dismiss()
        click(R.id.btnBack)
        assertTrue(current() is HomeFragment)
    }

    @Test
    fun contactCallsAnArtistAndOpensABiography() {
        openArtist()
        // Rows follow the artist list order: row 0 is Artist A, row 1 is Artist B and row 2 is
        // Artist C, as the assertions show.
        row(1).findViewById<View>(R.id.button_call).performClick()
        AppHost.idle()
        assertTrue(current() is RingingFragment)
        // The tapped row's artist becomes the view model's active artist, which the ringing screen
        // then shows.
        assertEquals("Artist B", activity.viewModel.activeArtist.name)
        back()
        row(2).findViewById<View>(R.id.image).performClick()
        AppHost.idle()
        assertTrue(current() is BiographyFragment)
        assertEquals("Artist C", activity.viewModel.activeArtist.name)
    }

    @Test
    fun contactKeepsTheArtistOfAPendingRequest() {
        openArtist()
        // With CAMERA denied, the call tap has to request permission instead of going straight to
        // ringing.
        shadowOf(activity.application).denyPermissions(Manifest.permission.CAMERA)
        val contact = tab() as ContactFragment
        row(2).findViewById<View>(R.id.button_call).performClick()
        // Delivers a grant directly, as the system would after the prompt. The fragment must still
        // know that row 2's artist was the one tapped before the request.
        contact.onRequestPermissionsResult(2, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppHost.idle()
        assertTrue(current() is RingingFragment)
        assertEquals("Artist C", activity.viewModel.activeArtist.name)
        back()

        val denied = intArrayOf(PackageManager.PERMISSION_DENIED)
        // With a rationale due, a denial shows the explanation text in the activity window.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        (tab() as ContactFragment).onRequestPermissionsResult(2, arrayOf(Manifest.permission.CAMERA), denied)
        AppHost.idle()
        assertTrue(texts().contains("Camera permission is needed to perform video call"))
        // Without a rationale, a denial brings up a "Permission needed" dialog and leaves the
        // Artist screen in place.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false)
        (tab() as ContactFragment).onRequestPermissionsResult(2, arrayOf(Manifest.permission.CAMERA), denied)
        AppHost.idle()
        assertTrue(AppHost.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Permission needed"))
        assertTrue(current() is ArtistFragment)
    }

    @Test
    fun biographyShowsTheArtistAndLeadsToChatAndCall() {
        openArtist()
        // Tapping row 0's image opens the biography of Artist A, whose details must all be
        // visible.
        row(0).findViewById<View>(R.id.image).performClick()
        AppHost.idle()
        assertTrue(texts().containsAll(listOf("Artist A", "Lead vocalist", "170 cm", "55 kg")))
        click(R.id.button_chat)
        assertTrue(current() is ChatFragment)
        back()
        // Chat and video each open their own screen, and back returns to the biography. The
        // biography's own back button returns to Artist.
        click(R.id.button_video)
        assertTrue(current() is RingingFragment)
        back()
        click(R.id.button_back)
        assertTrue(current() is ArtistFragment)
    }
}
