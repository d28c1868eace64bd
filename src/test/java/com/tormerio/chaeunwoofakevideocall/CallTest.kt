/*
 * Robolectric tests of a video call. They cover ringing, accepting, the camera preview next to the
 * artist video, pauses mid-call, and ending with or without an interstitial. They also cover
 * switching cameras and the failures for missing cameras or a broken video.
 * CameraDeviceOnCallingLooper makes capture sessions report on the main looper. accept waits for
 * the video, then reports the preview surface so the camera session can form.
 */
package com.tormerio.chaeunwoofakevideocall

import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdRequest
import com.ironsource.mediationsdk.IronSource
import com.tormerio.chaeunwoofakevideocall.ui.artist.ArtistFragment
import com.tormerio.chaeunwoofakevideocall.ui.camera.CameraFragment
import com.tormerio.chaeunwoofakevideocall.ui.ringing.RingingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CameraDeviceOnCallingLooper::class])
class CallTest : AppTest() {
    /**
     * Calls row 1, Artist B, and waits for the ringing screen.
     */
    private fun ring() {
        openArtist()
        row(1).findViewById<View>(R.id.button_call).performClick()
        AppHost.idleUntil { current() is RingingFragment }
    }

    private fun call(): CameraFragment {
        ring()
        return accept()
    }

    /**
     * Waits for the artist video to play first, then makes the texture's surface available. The
     * final idle lets camera opening and session creation finish.
     */
    private fun accept(): CameraFragment {
        click(R.id.button_accept)
        val camera = current() as CameraFragment
        AppHost.idleUntil { camera.binding.videoViewScalable.isPlaying }
        AppHost.makeAvailable(camera.binding.texture)
        AppHost.idle()
        return camera
    }

    /**
     * Reads a private CameraFragment field by reflection, so renaming one of these fields breaks
     * the tests that name it.
     */
    private fun field(camera: CameraFragment, name: String): Any? =
        CameraFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(camera)

    @Test
    fun ringingShowsTheArtistAndDeclineReturns() {
        ring()
        assertTrue(AppHost.visibleTexts(activity.window.decorView).contains("Artist B"))
        click(R.id.button_decline)
        assertTrue(current() is ArtistFragment)
    }

    @Test
    fun acceptedCallPlaysTheVideoShowsThePreviewAndEndsBackAtTheCaller() {
        val camera = call()
        // A capture session exists only after the camera opened and the preview surface was ready.
        assertNotNull(field(camera, "captureSession"))
        assertEquals(View.VISIBLE, camera.binding.switchCamera.visibility)

        // To the background and back, then a pause while the camera is still opening.
        controller.pause().stop().start().resume().pause()
        AppHost.idle()
        // After the last pause, the device is expected to be released even though it was still
        // opening.
        assertNull(field(camera, "cameraDevice"))
        controller.resume()
        AppHost.idle()
        // On resume, the video plays again and a new capture session is built.
        assertTrue(camera.binding.videoViewScalable.isPlaying)
        assertNotNull(field(camera, "captureSession"))
        click(R.id.btnEndCall)
        assertTrue(current() is ArtistFragment)
    }

    @Test
    fun endCallShowsTheConfiguredNetworksReadyInterstitial() {
        // Fill is turned on only after ringing. With fill on, the ad before the Artist screen
        // would keep openArtist from reaching it (see HomeTest).
        for (network in listOf("ADMOB", "FACEBOOK_AUDIENCE_NETWORK", "INMOBI")) {
            configure(network)
            ring()
            AdRequest.fillForTests = true
            AudienceNetworkAds.fillForTests = true
            IronSource.fillForTests = true
            accept()
            click(R.id.btnEndCall)
            // The end-call interstitial is a dialog showing "Ad", and dismissing it completes the
            // return to Artist.
            val ad = ShadowDialog.getLatestDialog()
            assertTrue(AppHost.visibleTexts(ad.window!!.decorView).contains("Ad"))
            ad.dismiss()
            AppHost.idle()
            assertTrue(current() is ArtistFragment)
            // Reset so that the next iteration's openArtist is not held up by the ad shown before
            // the artist.
            AdRequest.fillForTests = false
            AudienceNetworkAds.fillForTests = false
            IronSource.fillForTests = false
        }
    }

    @Test
    fun subscriberEndsAnAudienceNetworkCallBackAtTheCaller() {
        // A purchased "premium" item; for this subscriber, ending the call must land directly on
        // Artist.
        BillingClient.setPurchasesForTest(listOf(Purchase("premium", "token", Purchase.PurchaseState.PURCHASED, false)))
        configure("FACEBOOK_AUDIENCE_NETWORK")
        call()
        click(R.id.btnEndCall)
        assertTrue(current() is ArtistFragment)
    }

    @Test
    fun switchCameraTogglesBetweenTwoCameras() {
        val camera = call()
        // The call starts on camera "1" of the two registered ids. A switch moves it to "0" and
        // builds a new session.
        assertEquals("1", field(camera, "currentCameraId"))
        click(R.id.switchCamera)
        assertEquals("0", field(camera, "currentCameraId"))
        assertNotNull(field(camera, "captureSession"))
    }

    @Test
    fun withoutCameraTheCallSaysSo() {
        val manager = shadowOf(AppHost.context.getSystemService(CameraManager::class.java))
        // Removing both ids leaves no cameras, so the call is expected to toast instead of showing
        // a preview.
        manager.removeCamera("0")
        manager.removeCamera("1")
        call()
        assertEquals("Camera not found on current device", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun videoErrorToastsAndLeaves() {
        // An error with what 1 and extra 0 fires 100 ms into the clip. Idling 200 ms of looper
        // time reaches it.
        video.scheduleErrorAtOffset(100, 1, 0)
        call()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        AppHost.idle()
        assertEquals("Error fetching video", ShadowToast.getTextOfLatestToast())
        assertTrue(current() is ArtistFragment)
    }
}
