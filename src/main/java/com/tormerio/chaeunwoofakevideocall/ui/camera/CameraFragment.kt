/*
 * Plays the active artist's video on a loop next to a live Camera2 preview in a texture view, and
 * leaves through an interstitial from the ad network named in shared preferences. The camera path
 * runs openCamera, stateCallback.onOpened, startPreview, the session's onConfigured, then
 * updatePreview, while configureTransform fits the buffer to the view. closeCamera undoes this on
 * pause and before each switch. Camera, transform and navigation work is posted to the main thread
 * in the camera view model's scope, and a one-permit semaphore keeps open and close apart. Every
 * exit path ends in finish, which pops the back stack.
 */
package com.tormerio.chaeunwoofakevideocall.ui.camera

import android.content.Context
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.facebook.ads.Ad
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.tormerio.chaeunwoofakevideocall.R
import com.tormerio.chaeunwoofakevideocall.databinding.FragmentCameraBinding
import com.tormerio.chaeunwoofakevideocall.model.AdsNetwork
import com.tormerio.chaeunwoofakevideocall.ui.BaseFragment
import com.tormerio.chaeunwoofakevideocall.ui.MainViewModel
import com.tormerio.chaeunwoofakevideocall.util.CompareSizesByArea
import com.tormerio.chaeunwoofakevideocall.util.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.concurrent.Semaphore
import kotlin.math.max

/**
 * Holds two separate groups of state: camera state (manager, chosen id, sizes, device, session,
 * recorder), which openCamera fills and closeCamera clears, and ad state (network name, loaded
 * interstitials), which loadAds fills and initIntAds uses.
 */
class CameraFragment : BaseFragment(), ActivityCompat.OnRequestPermissionsResultCallback {

    private val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var manager: CameraManager
    /**
     * The camera id in use. It is null only when the device lists no cameras, and then
     * cameraNotFound turns every open into a toast and an early return.
     */
    private var currentCameraId: String? = null
    private val cameraViewModel: CameraViewModel by viewModels()
    lateinit var binding: FragmentCameraBinding

    private var sensorOrientation = 0
    /**
     * Both sizes are first set in openCamera. configureTransform checks previewSize before using
     * it because it can run before any camera has opened.
     */
    private lateinit var previewSize: Size
    private lateinit var videoSize: Size
    private var isRecordingVideo = false
    /**
     * True when the video was still playing at onStop; onResume restarts playback only in that
     * case.
     */
    private var isVideoPaused = false
    /**
     * Only ever assigned null here, so capture-session callbacks are delivered on the calling
     * thread's looper, which is the main thread.
     */
    private var backgroundHandler: Handler? = null
    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Built by startPreview and reused by updatePreview, so updatePreview must only run after
     * startPreview has built it.
     */
    private lateinit var previewRequestBuilder: CaptureRequest.Builder
    /**
     * The AdMob interstitial that is ready to show. A successful load in loadAds sets it, and a
     * failed load or the ad being shown resets it to null.
     */
    private var mAdmobInterstitialAd : com.google.android.gms.ads.interstitial.InterstitialAd? = null
    /**
     * Created only when the network is FACEBOOK_AUDIENCE_NETWORK, which is why initIntAds checks
     * isInitialized before touching it.
     */
    private lateinit var fanInterstitialAd: com.facebook.ads.InterstitialAd
    /**
     * The name of an AdsNetwork constant read from preferences in onViewCreated. A value that
     * matches no constant leaves every ad branch untaken.
     */
    private lateinit var adsNetwork : String
    lateinit var loadingDialog: LoadingDialog



    /**
     * Links the texture's lifecycle to the camera. onResume installs this listener only when the
     * texture is not yet available, and the first availability then opens the camera at the view's
     * size.
     */
    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(
            texture: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            openCamera(width, height)
        }

        override fun onSurfaceTextureSizeChanged(
            texture: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            // A resized view keeps the chosen preview size and only recomputes the display matrix.
            configureTransform(width, height)
        }

        // Returning true lets the view release the SurfaceTexture itself once it is destroyed.
        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            return true
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        }
    }
    /**
     * One permit guards camera open and close. openCamera takes it and holds it until onOpened,
     * onDisconnected or onError gives it back, so a second open or a close attempted while an open
     * is pending is dropped rather than queued; onOpened closes the device if the screen has paused.
     */
    private val cameraOpenCloseLock = Semaphore(1)

    /**
     * Receives the result of manager.openCamera. Each of the three callbacks returns the permit
     * first, so the permit taken in openCamera comes back whichever way the camera answers.
     */
    private val stateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(cameraDevice: CameraDevice) {
            cameraOpenCloseLock.release()
            this@CameraFragment.cameraDevice = cameraDevice
            // A close dropped while this open was pending (the screen paused meanwhile) runs now.
            if (!isResumed) {
                closeCamera()
                return
            }
            startPreview()
            // The transform is recomputed with the texture's current size, which can differ from
            // the size openCamera was called with.
            configureTransform(binding.texture.width, binding.texture.height)
        }

        override fun onDisconnected(cameraDevice: CameraDevice) {
            cameraOpenCloseLock.release()
            cameraDevice.close()
            this@CameraFragment.cameraDevice = null
        }

        // An error closes the device and also leaves the screen, whereas a disconnect only drops
        // the device.
        override fun onError(cameraDevice: CameraDevice, error: Int) {
            cameraOpenCloseLock.release()
            cameraDevice.close()
            this@CameraFragment.cameraDevice = null
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        manager = (parentActivity.getSystemService(Context.CAMERA_SERVICE) as CameraManager)

        // Prefers the second listed id when there are several, otherwise the only one, otherwise
        // null. Example: ids ["0", "1"] select "1", ids ["0"] select "0", and an empty list leaves
        // no camera.
        currentCameraId = when {
            (manager.cameraIdList.size > 1) -> {
                manager.cameraIdList[1]
            }
            manager.cameraIdList.size == 1 -> {
                manager.cameraIdList[0]
            }
            else -> {
                null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingDialog = LoadingDialog(parentActivity)
        // The dialog stays up until the video is prepared or until an error path dismisses it.
        loadingDialog.startLoadingDialog()
        if (!mainViewModel.uiHelper.connectivityStatus) mainViewModel.uiHelper.showToastNoInternet(
            requireContext()
        )
        adsNetwork = mainViewModel.sharedPreferences.getString("adsnetwork","").toString()


        try {
            val uri = Uri.parse(
                mainViewModel.activeArtist.videoUrl
            )
            binding.videoViewScalable.setDataSource(requireContext(),uri)
            binding.videoViewScalable.isLooping = true
            // prepare is invoked from an IO coroutine, and its callback switches back to Main
            // before touching the dialog or the view. The error listener is only attached after
            // playback has started.
            cameraViewModel.viewModelScope.launch(Dispatchers.IO){
                binding.videoViewScalable.prepare { mediaPlayer ->
                    cameraViewModel.viewModelScope.launch(Dispatchers.Main) {
                        loadingDialog.dismissDialog()
                        binding.videoViewScalable.start()
                        // From here on, any playback error shows a toast, dismisses the dialog and
                        // leaves the screen.
                        binding.videoViewScalable.setOnErrorListener { _, _, _ ->
                            Toast.makeText(requireContext(), "Error fetching video", Toast.LENGTH_SHORT)
                                .show()
                            loadingDialog.dismissDialog()
                            finish()
                            true
                        }
                    }
                }
            }


        } catch (e: Exception) {
            // A bad URL or data source is logged and, as a playback error, leaves the screen.
            Log.d("CameraActivity", "onCreate: error : ${e.message}")
            Toast.makeText(requireContext(), "Error fetching video", Toast.LENGTH_SHORT).show()
            loadingDialog.dismissDialog()
            finish()
        }



        // Ending the call shows a ready interstitial, whose callbacks then finish. If no
        // interstitial is ready, it finishes directly.
        binding.btnEndCall.setOnClickListener {
            initIntAds()
        }

        // switchCamera picks the new id first. closeCamera and openCamera each post a Main
        // coroutine, and these run in the order posted, so the old device is closed and the permit
        // freed before the new open tries to take it.
        binding.switchCamera.setOnClickListener {
            switchCamera()
            closeCamera()
            openCamera(
                binding.texture.width,
                binding.texture.height
            )
        }
        // Ads are loaded only for users without a subscription, and loadAds repeats that check.
        if (!mainViewModel.hasSubscription) loadAds()


    }

    /**
     * Starts loading one interstitial for the network named by adsNetwork so that initIntAds can
     * show it later. Loading is asynchronous, and the result only lands in a field or in the SDK's
     * own state.
     */
    private fun loadAds()
    {
        if (!mainViewModel.hasSubscription) {
            if (adsNetwork == AdsNetwork.ADMOB.name) {
                val adRequest = AdRequest.Builder().build()
                com.google.android.gms.ads.interstitial.InterstitialAd.load(requireContext(),
                    mainViewModel.sharedPreferences.getString("admob_i","").toString(),
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Log.d(
                                "CameraActivity",
                                "onBillingInitialized: onInterstitialAdFailedToLoad: ${adError.message}"
                            )
                            mAdmobInterstitialAd = null
                        }

                        override fun onAdLoaded(admobInterstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                            Log.d("CameraActivity", "onBillingInitialized: onInterstitialAdLoaded: ")
                            mAdmobInterstitialAd = admobInterstitialAd
                        }
                    })
            }
            else if (adsNetwork == AdsNetwork.FACEBOOK_AUDIENCE_NETWORK.name)
            {
                AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE)
                AudienceNetworkAds.initialize(requireContext())
                val listener = AudienceNetworkAds.InitListener {
                    if (it.isSuccess)
                    {
                        Log.d("CameraActivity", "onBillingInitialized: init FAN " + AudienceNetworkAds.isInitialized(requireContext()))
                    }
                    else
                        Log.d("CameraActivity", "onBillingInitialized: init FAN " + AudienceNetworkAds.isInitialized(requireContext()))
                }

                // The ad is created with the unit id stored under "fan_i". Its listener leaves the
                // screen when the ad is clicked, displayed or dismissed, so the screen is popped
                // as soon as the ad appears.
                fanInterstitialAd = com.facebook.ads.InterstitialAd(requireContext(),mainViewModel.sharedPreferences.getString("fan_i","").toString())
                val fanListener =  object : com.facebook.ads.InterstitialAdListener{
                    override fun onError(ad: Ad?, adError: com.facebook.ads.AdError?) {
                        Log.d("CameraActivity", "onBillingInitialized: (INT) onFanError: ${adError?.errorMessage}")

                    }

                    override fun onAdLoaded(ad: Ad?) {
                        Log.d("CameraActivity", "onBillingInitialized: (INT) onFanAdLoaded: ")

                    }

                    override fun onAdClicked(ad: Ad?) {
                        Log.d("CameraActivity", "onBillingInitialized: (INT) onFanAdClicked: ")
                        finish()
                    }

                    override fun onLoggingImpression(ad: Ad?) {
                        Log.d("CameraActivity", "onBillingInitialized: (INT) onFanLoggingImpression: ")

                    }

                    override fun onInterstitialDisplayed(ad: Ad?) {
                        Log.d("CameraActivity", "onBillingInitialized: (INT) onFanInterstitialDisplayed: ")
                        finish()
                    }

                    override fun onInterstitialDismissed(ad: Ad?) {
                        Log.d("CameraActivity", "onBillingInitialized: (INT) onFanInterstitialDismissed: ")
                        finish()
                    }

                }
                val loadAdConfig = fanInterstitialAd.buildLoadAdConfig().withAdListener(fanListener).build()
                fanInterstitialAd.loadAd(loadAdConfig)
            }
            else if (adsNetwork == AdsNetwork.INMOBI.name)
            {
                // The INMOBI setting is served through IronSource, using the app key from
                // resources. The load is requested right after init and the listener is installed
                // after that; a closed ad or a failed show leaves the screen.
                IronSource.init(parentActivity,resources.getString(R.string.iron_source_app_key)) {
                    Log.d("MainActivity", "onBillingInitialized: onIronSourceInitializationComplete: ")
                }
                IronSource.loadInterstitial()
                IronSource.setInterstitialListener(object : InterstitialListener{
                    override fun onInterstitialAdReady() {
                        Log.d("CameraActivity", "onBillingInitialized: onIronSourceInterstitialAdReady: ")
                    }

                    override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
                        Log.d("CameraActivity", "onBillingInitialized: onIronSourceInterstitialAdLoadFailed: ${error?.errorMessage}")
                    }

                    override fun onInterstitialAdOpened() {
                        Log.d("CameraActivity", "onBillingInitialized: onIronSourceInterstitialAdOpened: ")
                    }

                    override fun onInterstitialAdClosed() {
                        Log.d("CameraActivity", "onBillingInitialized: onIronSourceInterstitialAdClosed: ")
                        finish()
                    }

                    override fun onInterstitialAdShowSucceeded() {
                        Log.d("CameraActivity", "onBillingInitialized: onIronSourceInterstitialAdShowSucceeded: ")

                    }

                    override fun onInterstitialAdShowFailed(error: IronSourceError?) {
                        Log.d("CameraActivity", "onBillingInitialized: onIronSourceInterstitialAdShowFailed: ${error?.errorMessage}")
                        finish()
                    }

                    override fun onInterstitialAdClicked() {
                        Log.d("CameraActivity", "onBillingInitialized: onIronSourceInterstitialAdClicked: ")
                    }

                })
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Playback pauses while the fragment is not visible, and onResume starts it again.
        isVideoPaused = binding.videoViewScalable.isPlaying
        binding.videoViewScalable.pause()
    }

    /**
     * Detaching also calls initIntAds, so a ready interstitial is shown as the fragment leaves.
     * Any finish this triggers checks isAdded before navigating.
     */
    override fun onDetach() {
        initIntAds()
        super.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        // IronSource is told about resume and pause only when it is the chosen network.
        if (adsNetwork == AdsNetwork.INMOBI.name) IronSource.onResume(parentActivity)
        if (isVideoPaused) binding.videoViewScalable.start()
        // If the texture already exists, as when returning from a pause, the camera opens now.
        // Otherwise the listener opens it once the surface is ready.
        if (binding.texture.isAvailable)
            openCamera(
            binding.texture.width,
            binding.texture.height
            )
        else
            binding.texture.surfaceTextureListener = surfaceTextureListener
    }


    override fun onPause() {
        // The close is requested before the superclass pauses, but the work itself runs later as a
        // posted coroutine.
        closeCamera()
        super.onPause()
        if (adsNetwork == AdsNetwork.INMOBI.name) IronSource.onPause(parentActivity)
    }

    /**
     * For the chosen network, shows the interstitial if it is ready and lets the ad callbacks
     * finish, or finishes at once if it is not. When adsNetwork names no known network, nothing
     * happens and the screen stays.
     */
    private fun initIntAds()
    {
        if (adsNetwork == AdsNetwork.ADMOB.name) {
            if (mAdmobInterstitialAd != null) {
                mAdmobInterstitialAd!!.show(parentActivity)
                // The callback is attached after show is called. It finishes on click, dismissal,
                // failure to show and on showing, and on showing it also clears the stored ad so
                // the same ad is not shown twice.
                mAdmobInterstitialAd!!.fullScreenContentCallback = object: FullScreenContentCallback(){
                    override fun onAdClicked() {
                        super.onAdClicked()
                        Log.d("CameraActivity", "onBillingInitialized: onInterstitialAdClicked: ")

                        finish()
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        Log.d(
                            "CameraActivity",
                            "onBillingInitialized: onInterstitialAdImpression: "
                        )


                    }

                    override fun onAdDismissedFullScreenContent() {
                        Log.d(
                            "CameraActivity",
                            "onBillingInitialized: onInterstitialAdDismissedFullScreenContent: "
                        )

                        finish()
                    }

                    override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
                        Log.d(
                            "CameraActivity",
                            "onBillingInitialized: onInterstitialAdFailedToShowFullScreenContent: ${error.message}"
                        )
                        finish()
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d(
                            "CameraActivity",
                            "onBillingInitialized: onInterstitialAdShowedFullScreenContent: "
                        )
                        mAdmobInterstitialAd =
                            null
                        finish()
                    }
                }
            } else {
                Log.d(
                    "CameraActivity",
                    "onBillingInitialized: Admob interstitial ad wasn't ready yet."
                )
                finish()
            }
        }
        else if (adsNetwork == AdsNetwork.FACEBOOK_AUDIENCE_NETWORK.name)
        { if (::fanInterstitialAd.isInitialized && fanInterstitialAd.isAdLoaded) fanInterstitialAd.show()
        else finish()
        }
        else if (adsNetwork == AdsNetwork.INMOBI.name)
        {
            if (IronSource.isInterstitialReady()) IronSource.showInterstitial()
            else finish()
        }


    }


    /**
     * Can be called from ad and camera callbacks alike. Navigation is posted to Main and skipped
     * once the fragment is no longer added.
     */
    fun finish() {
        cameraViewModel.viewModelScope.launch(Dispatchers.Main) {
            if(isAdded) {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * With several ids, takes the first one that differs from the current id; with a single id,
     * keeps it. Example: for ids ["0", "1", "2"], current "1" gives "0" and current "0" gives "1",
     * so from the start chosen in onCreate only the first two ids are reached.
     */
    private fun switchCamera() {
        val ids = manager.cameraIdList

        currentCameraId = when  {
            (ids.size > 1) -> {
                ids.firstOrNull { it != currentCameraId }!!
            }
            else -> {
                ids.first()
            }
        }
    }

    /**
     * Shows a toast and returns TRUE if no camera is available on the device.
     */
    private fun cameraNotFound(): Boolean {
        return if (currentCameraId == null) {
            Toast.makeText(requireContext(), "Camera not found on current device", Toast.LENGTH_LONG)
                .show()
            true
        } else{
            false
        }
    }

    /**
     * Tries to open a [CameraDevice]. The result is listened by `stateCallback`.
     */
    private fun openCamera(width: Int, height: Int) {
        // Runs on Main and returns early when there is no camera, when the fragment is detached,
        // or when the permit is held, so an open during another open or a close is dropped. On
        // success the permit stays taken until stateCallback answers.
        cameraViewModel.viewModelScope.launch(Dispatchers.Main) {
            if (cameraNotFound() || !isAdded)
                return@launch
            if (!cameraOpenCloseLock.tryAcquire()) {
                return@launch
            }
            try {
                binding.switchCamera.visibility = View.VISIBLE
                // currentCameraId is non-null here because cameraNotFound has just returned false.
                val characteristics = manager.getCameraCharacteristics(currentCameraId!!)
                val map = characteristics
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    ?: throw RuntimeException("Cannot get available preview/video sizes")
                sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
                // Sizes are picked before the device opens: first a 4:3 video size, then the
                // smallest preview output with that aspect that covers the requested view size.
                videoSize = chooseVideoSize(map.getOutputSizes(MediaRecorder::class.java))
                previewSize = chooseOptimalSize(
                    map.getOutputSizes(SurfaceTexture::class.java),
                    width,
                    height,
                    videoSize
                )

                // In portrait the preview's width and height are swapped for the view's ratio.
                // Example: preview 1280x960 sets 1280:960 in landscape and 960:1280 in portrait.
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    binding.texture.setAspectRatio(previewSize.width, previewSize.height)
                } else {
                    binding.texture.setAspectRatio(previewSize.height, previewSize.width)
                }
                configureTransform(width, height)

                mediaRecorder = MediaRecorder()
                // A null handler delivers stateCallback on this thread's looper, which is the main
                // thread.
                manager.openCamera(currentCameraId!!, stateCallback, null)
            }

            catch (_: CameraAccessException) {
                showToast("Cannot access the camera.")
                finish()
            } catch (_: NullPointerException) {
            } catch (e: InterruptedException) {
                throw RuntimeException("Interrupted while trying to lock camera opening.")
            }
        }
    }

    /**
     * Close the [CameraDevice].
     */
    private fun closeCamera() {
        cameraViewModel.viewModelScope.launch(Dispatchers.Main) {
            // If an open is still pending the permit is held elsewhere, and this close does
            // nothing; onOpened then closes the device if the screen is no longer resumed.
            if (!cameraOpenCloseLock.tryAcquire())
                return@launch
            // The session is closed before its device, and the recorder created in openCamera is
            // released too. The permit is returned only after all three are cleared.
            closePreviewSession()
            cameraDevice?.close()
            cameraDevice = null
            mediaRecorder?.release()
            mediaRecorder = null
            cameraOpenCloseLock.release()
        }
    }

    /**
     * Start the camera preview.
     */
    private fun startPreview() {
        // Needs both an opened device and an available texture; if either is missing, the preview
        // is not started.
        if (null == cameraDevice) {
            return
        }
        if (!binding.texture.isAvailable) {
            return
        }
        try {
            // Any earlier session is closed first, so captureSession refers only to the one
            // created below.
            closePreviewSession()
            val texture = binding.texture.surfaceTexture
            // The buffer is sized to previewSize so the frames match the size configureTransform
            // works with.
            texture?.setDefaultBufferSize(previewSize.width, previewSize.height)
            previewRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            val previewSurface = Surface(texture)
            previewRequestBuilder.addTarget(previewSurface)
            // Set up Surface for the capture session.
            cameraDevice?.createCaptureSession(
                listOf(previewSurface),
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                        captureSession = cameraCaptureSession
                        updatePreview()
                    }

                    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                        showToast("Failed")
                    }
                }, backgroundHandler
            )
        } catch (e: CameraAccessException) {
            Log.e("CameraActivity",e.toString())
        }
    }

    /**
     * Update the camera preview. [startPreview] needs to be called in advance.
     */
    private fun updatePreview() {
        if (null == cameraDevice) {
            return
        }
        try {
            // Auto control mode is set on the shared builder before it is built, and the request
            // then repeats until the session is closed or replaced.
            setUpCaptureRequestBuilder(previewRequestBuilder)
            val thread = HandlerThread("CameraPreview")
            thread.start()
            captureSession?.setRepeatingRequest(
                previewRequestBuilder.build(),
                null, backgroundHandler
            )
        } catch (e: CameraAccessException) {
           Log.e("CameraActivity",e.toString())
        }
    }

    /**
     * Accepts a nullable builder and leaves it untouched when it is null.
     */
    private fun setUpCaptureRequestBuilder(builder: CaptureRequest.Builder?) {
        if (builder != null) {
            builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO)
        }
    }

    /**
     * Configures the necessary [android.graphics.Matrix] transformation to the texture view.
     * This method should be called after the camera preview size is determined in
     * [openCamera] and also the size of the texture view is fixed.
     *
     * @param viewWidth  The width of the texture view
     * @param viewHeight The height of the texture view
     */
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        // Posted to Main and skipped when the fragment is detached. A matrix is built only for
        // ROTATION_90 and ROTATION_270; for 0 and 180 the identity matrix is applied.
        cameraViewModel.viewModelScope.launch(Dispatchers.Main) {
            val activity = activity ?: return@launch
            // Without an opened camera (none on the device) there is no preview size to fit.
            if (!::previewSize.isInitialized) return@launch
            var rotation = activity.windowManager.defaultDisplay.rotation
            val matrix = Matrix()
            val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
            val bufferRect =
                RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
            val centerX = viewRect.centerX()
            val centerY = viewRect.centerY()
            if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
                bufferRect.offset(
                    centerX - bufferRect.centerX(),
                    centerY - bufferRect.centerY()
                )
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
                // Example: a 1920x1080 view at ROTATION_90 with a 1280x960 preview. The 960x1280
                // buffer rectangle is centred on (960, 540) and the view is mapped onto it. Then
                // scale = max(1080/960, 1920/1280) = 1.5, and the rotation is 90*(1-2) = -90
                // degrees; ROTATION_270, which has value 3, gives +90.
                val scale: Float = max(
                    viewHeight.toFloat() / previewSize.height,
                    viewWidth.toFloat() / previewSize.width
                )
                with(matrix) {
                    postScale(scale, scale, centerX, centerY)
                    postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
                }
            }
            binding.texture.setTransform(matrix)
        }
    }


    /**
     * Stop the current preview.
     */
    private fun closePreviewSession() {
        captureSession?.close()
        captureSession = null
    }

    private fun showToast(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

    /**
     * Takes the first 4:3 size no wider than 1080, otherwise the last listed size. The ratio test
     * uses integer division: 960x720 passes since 720*4/3 = 960, 1440x1080 fails on width, and
     * 1920x1080 fails since 1080*4/3 = 1440.
     */
    private fun chooseVideoSize(choices: Array<Size>) = choices.firstOrNull {
        it.width == it.height * 4 / 3 && it.width <= 1080
    } ?: choices[choices.size - 1]


    /**
     * Keeps the choices that have the same integer aspect as aspectRatio and are at least width by
     * height, returns the smallest of them by area, and falls back to the first choice. Example:
     * aspect 960x720, request 1280x720, choices 1440x1080, 1280x960 and 800x600; 800x600 is too
     * narrow, both others keep 4:3 and cover the request, so 1280x960 wins.
     */
    private fun chooseOptimalSize(
        choices: Array<Size>,
        width: Int,
        height: Int,
        aspectRatio: Size
    ): Size {
        // Collect the supported resolutions that are at least as big as the preview Surface
        val w = aspectRatio.width
        val h = aspectRatio.height
        val bigEnough = choices.filter {
            it.height == it.width * h / w && it.width >= width && it.height >= height
        }
        // Pick the smallest of those, assuming we found any
        return if (bigEnough.isNotEmpty()) {
            Collections.min(bigEnough, CompareSizesByArea())
        } else {
            choices[0]
        }
    }
}
