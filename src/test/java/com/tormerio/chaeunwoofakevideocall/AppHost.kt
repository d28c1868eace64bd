/*
 * Scaffolding for Robolectric runs of the whole app. AppHost registers cameras and the artist
 * video with the shadow services, fires a TextureView's surface callback, polls the main looper
 * until a condition holds, and collects visible text. AppTest is the base of every test class
 * here: per test it starts a MockWebServer, points config.url at it, clears purchases and ad fill,
 * and registers the cameras and video. It also gives helpers to launch Home, click, and find the
 * current screen and tab rows. CameraDeviceOnCallingLooper gives capture sessions a default
 * handler.
 */
package com.tormerio.chaeunwoofakevideocall

import android.Manifest
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.impl.CameraDeviceImpl
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.BillingClient
import com.facebook.ads.AudienceNetworkAds
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.android.gms.ads.AdRequest
import com.ironsource.mediationsdk.IronSource
import com.tormerio.chaeunwoofakevideocall.ui.MainActivity
import com.tormerio.chaeunwoofakevideocall.ui.artist.ArtistFragment
import com.tormerio.chaeunwoofakevideocall.ui.home.HomeFragment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraDeviceImpl
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * The host's part under Robolectric: the device's cameras, the video decoder's media info, the
 * compositor's surface for a TextureView, and waiting for the main looper.
 */
object AppHost {
    /**
     * Looked up on every access, so it always follows the application that Robolectric created for
     * the current test.
     */
    val context: Context get() = RuntimeEnvironment.getApplication()

    fun addCameras(count: Int) {
        val manager = context.getSystemService(CameraManager::class.java)
        // Camera ids are the strings "0" up to count-1. Each camera reports a 90-degree sensor
        // orientation and two 4:3 output sizes, 1280×960 and 640×480.
        repeat(count) { id ->
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(Size(1280, 960)).addOutputSize(Size(640, 480)).build())
            shadowOf(manager).addCamera(id.toString(), characteristics)
        }
    }

    /**
     * Registers a 1000 ms clip with no preparation delay under the raw artist_video resource URI.
     * The returned MediaInfo lets a test schedule errors on it.
     */
    fun addArtistVideo() = ShadowMediaPlayer.MediaInfo(1000, 0).also {
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(context, Uri.parse("android.resource://${context.packageName}/raw/artist_video")), it)
    }

    /**
     * setup() drives the new activity through create, start, post-create, resume and visible.
     */
    fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * Tries up to 400 times, each time running due main-looper tasks and then checking, with a 25
     * ms sleep between tries. That gives background work about 10 seconds before the
     * AssertionError.
     */
    fun idleUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * The condition holds at once, so this runs the main looper a single time and never sleeps.
     */
    fun idle() = idleUntil { true }

    /** As the compositor does once a TextureView is drawn. */
    fun makeAvailable(texture: TextureView) {
        // Attaches a new SurfaceTexture and reports it available at 640×480 to the view's
        // listener. With no listener set, the texture is only attached.
        val surface = SurfaceTexture(false)
        texture.setSurfaceTexture(surface)
        texture.surfaceTextureListener?.onSurfaceTextureAvailable(surface, 640, 480)
    }

    /**
     * Collects text depth-first, skipping blank text and anything under a hidden parent, since
     * isShown checks every ancestor. Buttons and EditTexts count, being TextViews.
     */
    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/**
 * Serves stubs/config-server (or a test's own configuration answer) from a local MockWebServer,
 * resets the stand-ins, and launches the app.
 */
abstract class AppTest {
    /**
     * One server per test, since JUnit creates a new instance for each test method.
     */
    private val server = MockWebServer()
    /**
     * When set, this answers /api/configuration in place of the file; configure and some tests
     * fill it.
     */
    var configuration: MockResponse? = null
    lateinit var video: ShadowMediaPlayer.MediaInfo

    @Before
    fun startHost() {
        // With base /api/, a request for moreapps has path /api/moreapps and reads
        // stubs/config-server/api/moreapps. A path with no such file gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path == "/api/configuration") configuration?.let { return it }
                val file = File("stubs/config-server" + request.path)
                return if (file.isFile) MockResponse().setBody(file.readText()) else MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Must be set before the app builds its Retrofit client, since RetrofitBuilder reads
        // config.url at that point.
        System.setProperty("config.url", server.url("/api/").toString())
        // Every test starts with no purchases and no ad fill, and tests turn fill on where they
        // need an ad.
        BillingClient.setPurchasesForTest(emptyList())
        AdRequest.fillForTests = false
        AudienceNetworkAds.fillForTests = false
        IronSource.fillForTests = false
        // Two cameras, ids "0" and "1", so the switch-camera test has a pair to toggle.
        AppHost.addCameras(2)
        video = AppHost.addArtistVideo()
    }

    @After
    fun stopHost() {
        server.shutdown()
        // Cleared so the next test, including one whose test changed the property, does not
        // inherit this server's URL.
        System.clearProperty("config.url")
    }

    /**
     * Builds a one-element configuration array. admobMetrics is embedded as a JSON string, so "not
     * a list" still gives valid JSON that the app then fails to read as metrics.
     */
    fun configure(adsNetwork: String, admobMetrics: String = "[]") {
        configuration = MockResponse().setBody("""[{"isShowRewardedAdsBeforeArtist": true, "adsNetwork": "$adsNetwork",
            "admobs": [{"metrics": ${jacksonObjectMapper().writeValueAsString(admobMetrics)}}],
            "facebookAudienceNetworks": [{"metrics": "[{\"metrics\": [{\"name\": \"i\", \"value\": \"f\"}]}]"}]}]""")
    }

    lateinit var controller: ActivityController<MainActivity>
    lateinit var activity: MainActivity

    /** Home, once its loading dialog (up while the configuration loads) is gone. */
    fun launchHome(): HomeFragment {
        // Each call launches a new activity, so a test can relaunch to see what earlier launches
        // stored.
        controller = AppHost.launch()
        activity = controller.get()
        // The loading spinner goes in through AlertDialog.setView, which places it in the custom
        // panel. Waiting for no shown dialog with a shown custom panel therefore waits out the
        // loading.
        AppHost.idleUntil { current() is HomeFragment && ShadowDialog.getShownDialogs().none {
            it.isShowing && it.findViewById<View>(androidx.appcompat.R.id.custom)?.isShown == true } }
        return current() as HomeFragment
    }

    /**
     * The activity's primary navigation fragment is its nav host, and that host's own primary
     * fragment is the current destination; either may be null.
     */
    fun current(): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    /**
     * Running queued main-thread work after the click means any navigation it started has finished
     * on return.
     */
    fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        AppHost.idle()
    }

    /**
     * Grants at the application level, so later permission checks report CAMERA as granted.
     */
    fun grantCamera() = shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)

    /** Home's "meet artist" or "chat" button with the camera granted. */
    fun openArtist(button: Int = R.id.btn_meet_artist) {
        // Grants before the click, so the Artist screen opens without a permission prompt.
        launchHome()
        grantCamera()
        click(button)
        AppHost.idleUntil { current() is ArtistFragment }
    }

    /** The Contact or Chats tab of the Artist screen. */
    fun tab(): Fragment = (current()!!.childFragmentManager.findFragmentById(R.id.artist_nav_host_fragment)
        as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * The index-th child of the current tab's list, in laid-out order.
     */
    fun row(index: Int): View = tab().requireView().findViewById<LinearLayout>(R.id.list).getChildAt(index)
}

/**
 * As on a device, a capture session created without a handler reports on the calling thread's
 * looper (Robolectric's camera needs one).
 */
@Implements(CameraDeviceImpl::class, isInAndroidSdk = false)
class CameraDeviceOnCallingLooper : ShadowCameraDeviceImpl() {
    /**
     * A session created with a null handler gets a Handler on the calling thread's looper. The !!
     * requires that caller to run on a looper thread, such as the main thread.
     */
    @Implementation
    override fun createCaptureSession(outputs: List<Surface>, callback: CameraCaptureSession.StateCallback, handler: Handler?) =
        super.createCaptureSession(outputs, callback, handler ?: Handler(Looper.myLooper()!!))
}
