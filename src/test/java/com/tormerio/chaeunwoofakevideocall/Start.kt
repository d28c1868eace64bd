/*
 * Setup on AppHost (two cameras and an artist video) comes before the launch, and two waits, first
 * for HomeFragment and then for more-apps rows, come before the capture.
 */
package com.tormerio.chaeunwoofakevideocall

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.tormerio.chaeunwoofakevideocall.ui.home.HomeFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (see README): launches MainActivity as a device would, waits for Home, prints the
 * screen's visible texts and writes target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        AppHost.addCameras(2)
        AppHost.addArtistVideo()
        val activity = AppHost.launch().get()
        AppHost.idleUntil {
            // The ?. chain yields null, and so false, until the navigation host and its first
            // child exist.
            activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() is HomeFragment
        }
        val moreApps = activity.findViewById<RecyclerView>(R.id.rv_more_apps)
        // The list may still be empty once Home shows.
        AppHost.idleUntil { moreApps.childCount > 0 }
        val root = activity.window.decorView
        println("Visible texts: " + AppHost.visibleTexts(root))
        // createBitmap throws on a zero size, so this needs the laid-out decor view; NATIVE
        // graphics mode makes draw paint real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/home.png")
    }
}
