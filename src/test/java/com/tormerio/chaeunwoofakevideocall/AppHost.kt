package com.tormerio.chaeunwoofakevideocall

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Looper
import android.util.Size
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.tormerio.chaeunwoofakevideocall.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.util.DataSource

/**
 * The host's part under Robolectric: the device's cameras, the video decoder's media info, the
 * compositor's surface for a TextureView, and waiting for the main looper.
 */
object AppHost {
    val context: Context get() = RuntimeEnvironment.getApplication()

    fun addCameras(count: Int) {
        val manager = context.getSystemService(CameraManager::class.java)
        repeat(count) { id ->
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(Size(1280, 960)).addOutputSize(Size(640, 480)).build())
            shadowOf(manager).addCamera(id.toString(), characteristics)
        }
    }

    fun addArtistVideo() {
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(context, Uri.parse("android.resource://${context.packageName}/raw/artist_video")),
            ShadowMediaPlayer.MediaInfo(1000, 0))
    }

    fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    fun idleUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    fun idle() = idleUntil { true }

    /** As the compositor does once a TextureView is drawn. */
    fun makeAvailable(texture: TextureView) {
        val surface = SurfaceTexture(false)
        texture.setSurfaceTexture(surface)
        texture.surfaceTextureListener?.onSurfaceTextureAvailable(surface, 640, 480)
    }

    fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
