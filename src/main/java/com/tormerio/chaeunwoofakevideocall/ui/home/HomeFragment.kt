/*
 * Runs the app's home screen: it checks connectivity, fetches a remote configuration that picks
 * one ad network and stores that network's unit IDs in shared preferences, then wires the buttons
 * and, for non-subscribers, loads ads for the chosen network. The meet and chat buttons both pass
 * through a generated camera-permission check into moveToArtistActivity. That method may show a
 * ready interstitial, and the ad's close or failure callback then calls startArtistScreen to
 * navigate. State is shared through the adsNetwork string read back from preferences, the nullable
 * rewarded-ads flag and the lateinit ad objects, so loadAds and the button handlers depend on
 * onViewCreated's coroutine having set them first.
 */
package com.tormerio.chaeunwoofakevideocall.ui.home

import android.Manifest
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.facebook.ads.Ad
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd as FanInterstitialAd
import com.facebook.ads.InterstitialAdListener as FanInterstitialAdListener
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.facebook.ads.NativeBannerAdView
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd as AdmobInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback as AdmobInterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.kobakei.ratethisapp.RateThisApp
import com.shreyaspatil.MaterialDialog.MaterialDialog
import com.tormerio.chaeunwoofakevideocall.R
import com.tormerio.chaeunwoofakevideocall.databinding.FragmentHomeBinding
import com.tormerio.chaeunwoofakevideocall.model.AdsDtoItem
import com.tormerio.chaeunwoofakevideocall.model.AdsNetwork
import com.tormerio.chaeunwoofakevideocall.model.ResultData
import com.tormerio.chaeunwoofakevideocall.ui.BaseFragment
import com.tormerio.chaeunwoofakevideocall.ui.MainViewModel
import com.tormerio.chaeunwoofakevideocall.util.LoadingDialog
import com.tormerio.chaeunwoofakevideocall.util.RetrofitBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

private const val TAG = "MainActivity"

/**
 * PermissionsDispatcher generates, from the annotated camera methods below, the
 * moveToArtistActivityWithPermissionCheck extension and the
 * onRequestPermissionsResult(requestCode, grantResults) helper that this class calls.
 */
@RuntimePermissions
class HomeFragment : BaseFragment() {

    /**
     * Created in onViewCreated. onDestroyView and moveToArtistActivity dismiss it, so both assume
     * the view has been created.
     */
    private lateinit var loadingDialog: LoadingDialog

    internal lateinit var binding: FragmentHomeBinding
    private val mainViewModel: MainViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by viewModels()
    /**
     * Stays null until initConfigurations reads the first configuration entry. Null or false,
     * including after a failed request, makes moveToArtistActivity go straight to the artist
     * screen with no interstitial.
     */
    private var isShowRewardedAdsBeforeArtistActivity: Boolean? = null
    /**
     * Empty until read from preferences in onViewCreated. It is compared against AdsNetwork enum
     * names, so an empty or unknown value matches no branch and no ads load.
     */
    private var adsNetwork: String = ""
    /**
     * Set by the load callback in loadAds. It is cleared when loading fails or once the ad has
     * shown, so one loaded ad is shown at most once.
     */
    private var mAdmobInterstitialAd: AdmobInterstitialAd? = null

    /**
     * Only created when the network is INMOBI, so every destroy call outside its own listeners
     * checks isInitialized first.
     */
    private lateinit var ironSourceBanner: IronSourceBannerLayout

    /**
     * This and its listener are assigned only when the network is the Facebook one, and loadAds
     * and moveToArtistActivity touch them only in that branch.
     */
    private lateinit var fanInterstitialAd: FanInterstitialAd
    private lateinit var fanInterstitialAdListener: FanInterstitialAdListener

    /**
     * Replaced with a new adapter each time the more-apps request reports success.
     */
    private lateinit var adapter: MoreAppsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dialog stays up until every step of the coroutine below has finished, including the
        // configuration request.
        loadingDialog = LoadingDialog(parentActivity)
        loadingDialog.startLoadingDialog()

        // The configuration request suspends rather than blocks the main thread, while the loading
        // dialog shows; what depends on it runs once it is stored.
        viewLifecycleOwner.lifecycleScope.launch {
            // When offline, neither the configuration nor the more-apps list is fetched. The rest
            // still runs, using whatever network name and unit IDs an earlier run left in
            // preferences.
            if (!mainViewModel.uiHelper.connectivityStatus) {
                mainViewModel.uiHelper.showToastNoInternet(requireContext())
            } else {
                // Suspends until the request ends, so the preference read below sees the network
                // name it just stored.
                initConfigurations()

                // Observed with viewLifecycleOwner, so results stop arriving once the view is
                // destroyed.
                getAllMoreApps()
            }

            // toString turns the nullable result into a non-null String for the comparisons in
            // loadAds, onResume, onPause and moveToArtistActivity.
            adsNetwork = mainViewModel.sharedPreferences.getString("adsnetwork", "").toString()

            // The listener and interstitial must exist before loadAds, which loads with them, and
            // before a button tap, which checks isAdLoaded.
            if (adsNetwork == AdsNetwork.FACEBOOK_AUDIENCE_NETWORK.name) {
                fanInterstitialAdListener = object : FanInterstitialAdListener {
                    override fun onError(
                        ad: Ad?,
                        adError: com.facebook.ads.AdError?
                    ) {
                        Log.d(TAG, "onBillingInitialized: (INT) onFanError: ${adError?.errorMessage}")
                    }

                    override fun onAdLoaded(ad: Ad?) {
                        Log.d(TAG, "onBillingInitialized: (INT) onFanAdLoaded: ")
                    }

                    override fun onAdClicked(ad: Ad?) {
                        Log.d(TAG, "onBillingInitialized: (INT) onFanAdClicked: ")
                    }

                    override fun onLoggingImpression(ad: Ad?) {
                        Log.d(TAG, "onBillingInitialized: (INT) onFanLoggingImpression: ")
                    }

                    override fun onInterstitialDisplayed(ad: Ad?) {
                        Log.d(TAG, "onBillingInitialized: (INT) onFanInterstitialDisplayed: ")
                    }

                    override fun onInterstitialDismissed(ad: Ad?) {
                        Log.d(TAG, "onBillingInitialized: (INT) onFanInterstitialDismissed: ")

                        // Dismissing the interstitial is the only way the Facebook path reaches
                        // the artist screen after an ad has been shown.
                        startArtistScreen()
                    }
                }

                // The placement ID comes from the fan_i key that initConfigurations stores.
                fanInterstitialAd = FanInterstitialAd(
                    requireContext(),
                    mainViewModel.sharedPreferences.getString("fan_i", "").toString()
                )
            }

            // Runs on every view creation, not only at app start.
            rateThisApp()

            initViews()

            // Subscribers get no premium button and no native template, and loadAds is skipped, so
            // no ads are loaded for them.
            if (!mainViewModel.hasSubscription) {
                binding.buyPremium.visibility = View.VISIBLE

                loadAds()
            } else {
                binding.buyPremium.visibility = View.GONE
                binding.admobNativeTemplate.visibility = View.GONE
            }

            // Dismissed only after configuration, view setup and ad loading have all started.
            loadingDialog.dismissDialog()
        }
    }


    /**
     * The coroutine runs on Dispatchers.Main, so navigation happens on the main thread whichever
     * ad callback calls this.
     */
    private fun startArtistScreen() {
        homeViewModel.viewModelScope.launch(Dispatchers.Main) {
            // Several callbacks can call this for a single ad, for example an AdMob click followed
            // by its dismissal. After the first navigation the current destination is no longer
            // homeFragment, so later calls return instead of looking up an action that the new
            // destination lacks.
            if (findNavController().currentDestination?.id!! != R.id.homeFragment) {
                return@launch
            }

            findNavController().navigate(
                HomeFragmentDirections.actionHomeFragmentToArtistFragment()
            )

        }
    }

    /**
     * Starts loads for the network named in adsNetwork only. Results arrive later in callbacks
     * that fill the interstitial fields or add views to their containers.
     */
    fun loadAds() {
        if (adsNetwork == AdsNetwork.ADMOB.name) {
            // The template is shown before loading and hidden again by onAdFailedToLoad.
            binding.admobNativeTemplate.visibility = View.VISIBLE

            //AdMob Load Interstitial
            val adRequest = AdRequest.Builder().build()

            // Uses the admob_i value stored by initConfigurations as the interstitial unit ID.
            AdmobInterstitialAd.load(
                requireContext(),
                mainViewModel.sharedPreferences.getString("admob_i", "").toString(),
                adRequest,
                object : AdmobInterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d(TAG, "onBillingInitialized: onInterstitialAdFailedToLoad: ResponseInfo: ${adError.responseInfo}")
                        // With the field null, initIntAdmobMediationAdsBeforeNextActivity skips
                        // the ad and navigates directly.
                        mAdmobInterstitialAd = null
                    }

                    override fun onAdLoaded(interstitialAd: AdmobInterstitialAd) {
                        Log.d(TAG, "onBillingInitialized: onInterstitialAdLoaded: ")
                        mAdmobInterstitialAd = interstitialAd
                    }
                })

            //AdMob Load Native Template
            val adLoader = AdLoader.Builder(
                requireContext(),
                mainViewModel.sharedPreferences.getString("admob_n", "").toString()
            )
                .forNativeAd { ad: NativeAd ->
                    val nativeTemplate = NativeTemplateStyle.Builder()
                        .withMainBackgroundColor(
                            ColorDrawable(
                                0x00FFFFFF
                            )
                        )
                        .build()

                    // The style built above uses an ARGB color with zero alpha, so the template's
                    // main background is transparent.
                    val template = binding.admobNativeTemplate
                    template.setStyles(nativeTemplate)
                    template.setNativeAd(ad)

                    // If the fragment has been detached by the time the ad arrives, the ad is
                    // destroyed.
                    if (isDetached) {
                        ad.destroy()
                        return@forNativeAd
                    }
                }
                .withAdListener(
                    object : AdListener() {
                        override fun onAdLoaded() {
                            Log.d(TAG, "onBillingInitialized: onNativeAdLoaded: ")
                            super.onAdLoaded()
                        }

                        override fun onAdClicked() {
                            Log.d(TAG, "onBillingInitialized: onNativeAdClicked: ")
                            super.onAdClicked()
                        }

                        override fun onAdClosed() {
                            Log.d(TAG, "onBillingInitialized: onNativeAdClosed: ")
                            super.onAdClosed()
                        }

                        override fun onAdImpression() {
                            Log.d(TAG, "onBillingInitialized: onNativeAdImpression: ")
                            super.onAdImpression()
                        }

                        override fun onAdOpened() {
                            Log.d(TAG, "onBillingInitialized: onNativeAdOpened: ")
                            super.onAdOpened()
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Log.d(TAG, "onBillingInitialized: onNativeAdFailedToLoad: ResponseInfo: ${adError.responseInfo}")
                            // A failed native load leaves no empty template on screen.
                            binding.admobNativeTemplate.visibility = View.GONE
                        }
                    })
                .build()

            adLoader.loadAd(AdRequest.Builder().build())
        } else if (adsNetwork == AdsNetwork.FACEBOOK_AUDIENCE_NETWORK.name) {
            // The container is shown before the load, and the rendered banner is added to it only
            // in onAdLoaded.
            binding.fanNativeBannerAdContainer.visibility = View.VISIBLE

            // Callback mode sends integration errors to the listeners' onError methods, where they
            // are only logged.
            AdSettings.setIntegrationErrorMode(
                AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE
            )

            AudienceNetworkAds.initialize(requireContext())

            AudienceNetworkAds.InitListener {
                if (it.isSuccess) {
                    Log.d(
                        TAG,
                        "onBillingInitialized: init FAN ${
                            AudienceNetworkAds.isInitialized(
                                requireContext()
                            )
                        }"
                    )
                } else {
                    Log.d(
                        TAG,
                        "onBillingInitialized: init FAN ${
                            AudienceNetworkAds.isInitialized(
                                requireContext()
                            )
                        }"
                    )
                }
            }

            //Load InterstitialAd Ad
            fanInterstitialAd.loadAd(
                fanInterstitialAd
                    .buildLoadAdConfig()
                    .withAdListener(fanInterstitialAdListener)
                    .build()
            )

            //Load NativeBanner Ad
            val fanNativeAd = NativeBannerAd(
                requireContext(),
                mainViewModel.sharedPreferences.getString("fan_n", "").toString()
            )


            // Loads a native banner with the fan_n placement ID and renders it into the container
            // when it arrives.
            val fanNativeAdListener = object : NativeAdListener {
                override fun onMediaDownloaded(ad: Ad?) {
                    Log.d(TAG, "onBillingInitialized: onFanNativeMediaDownloaded: ")
                }

                override fun onError(ad: Ad?, adError: com.facebook.ads.AdError?) {
                    Log.d(TAG, "onBillingInitialized: onFanNativeError: ${adError?.errorMessage}")
                }

                override fun onAdLoaded(ad: Ad?) {
                    Log.d(TAG, "onBillingInitialized: onFanNativeAdLoaded: ")
                    // Callbacks for any ad other than the one created here are ignored, so only
                    // this banner is rendered.
                    if (fanNativeAd != ad) {
                        return
                    }
                    // The banner is rendered as a fixed HEIGHT_100 view before being added to the
                    // container.
                    val adView = NativeBannerAdView.render(
                        requireContext(),
                        fanNativeAd,
                        NativeBannerAdView.Type.HEIGHT_100
                    )
                    binding.fanNativeBannerAdContainer.addView(adView)
                }

                override fun onAdClicked(ad: Ad?) {
                    Log.d(TAG, "onBillingInitialized: onFanNativeAdClicked: ")
                }

                override fun onLoggingImpression(ad: Ad?) {
                    Log.d(TAG, "onBillingInitialized: onFanNativeLoggingImpression: ")
                }
            }

            fanNativeAd.loadAd(
                fanNativeAd
                    .buildLoadAdConfig()
                    .withAdListener(fanNativeAdListener)
                    .build()
            )
        } else if (adsNetwork == AdsNetwork.INMOBI.name) {
            // The INMOBI value selects the IronSource SDK: it is initialized with the app key from
            // resources, then a banner is created and loaded and an interstitial load starts.
            initIronSourceSdk()
            createIronSourceBanner()

            IronSource.loadInterstitial()

            //Inmobi Interstitial Listener
            IronSource.setInterstitialListener(object : InterstitialListener {
                override fun onInterstitialAdReady() {
                    Log.d(TAG, "onBillingInitialized: onIronSourceInterstitialAdReady: ")

                }

                override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
                    Log.d(TAG, "onBillingInitialized: onIronSourceInterstitialAdLoadFailed: ${error?.errorMessage}")
                }

                override fun onInterstitialAdOpened() {
                    Log.d(TAG, "onBillingInitialized: onIronSourceInterstitialAdOpened: ")
                }

                override fun onInterstitialAdClosed() {
                    Log.d(TAG, "onBillingInitialized: onIronSourceInterstitialAdClosed: ")
                    // The banner is destroyed before the artist screen replaces this view.
                    IronSource.destroyBanner(ironSourceBanner)

                    startArtistScreen()
                }

                override fun onInterstitialAdShowSucceeded() {
                    Log.d(TAG, "onBillingInitialized: onIronSourceInterstitialAdShowSucceeded: ")
                }

                // A failed show also navigates, so the tap still reaches the artist screen.
                override fun onInterstitialAdShowFailed(error: IronSourceError?) {
                    Log.d(TAG, "onBillingInitialized: onIronSourceInterstitialAdShowFailed: ${error?.errorMessage}")
                    IronSource.destroyBanner(ironSourceBanner)
                    startArtistScreen()
                }

                override fun onInterstitialAdClicked() {
                    Log.d(TAG, "onBillingInitialized: onIronSourceInterstitialAdClicked: ")
                }
            })
        } else {
            // Also reached when adsNetwork is empty, for example when no configuration was ever
            // stored.
            Log.d(TAG, "onBillingInitialized: No adsNetwork passed")
        }

    }

    override fun onDestroyView() {
        // The isInitialized check is needed because the banner exists only after an INMOBI path
        // created it.
        if (adsNetwork == AdsNetwork.INMOBI.name && ::ironSourceBanner.isInitialized) {
            IronSource.destroyBanner(ironSourceBanner)
        }
        // Covers a loading dialog started by moveToArtistActivity that is still showing when
        // navigation destroys this view.
        loadingDialog.dismissDialog()
        super.onDestroyView()
    }

    /**
     * For INMOBI, the resume is forwarded to IronSource, and non-subscribers get the SDK
     * initialized again and a fresh banner, because createIronSourceBanner destroys any earlier
     * one.
     */
    override fun onResume() {
        super.onResume()

        if (adsNetwork == AdsNetwork.INMOBI.name) {
            IronSource.onResume(parentActivity)
            if (!mainViewModel.hasSubscription) {
                initIronSourceSdk()
                createIronSourceBanner()
            }
        }

    }

    override fun onPause() {
        super.onPause()

        if (adsNetwork == AdsNetwork.INMOBI.name) {
            // The pause is forwarded to IronSource, paired with the onResume call above.
            IronSource.onPause(parentActivity)
        }

    }

    /**
     * Runs only once the camera permission is granted, reached through the generated
     * moveToArtistActivityWithPermissionCheck.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun moveToArtistActivity() {
        // Dismissing before starting ensures a dialog from an earlier tap is not left open beneath
        // the new one.
        loadingDialog.dismissDialog()

        loadingDialog.startLoadingDialog()

        // The flag comes from the first configuration entry. Only true lets the network branches
        // below show an interstitial.
        if (isShowRewardedAdsBeforeArtistActivity == true) {
            if (adsNetwork == AdsNetwork.ADMOB.name) {
                // Subscribers skip the interstitial and navigate directly.
                if (!mainViewModel.hasSubscription){
                    initIntAdmobMediationAdsBeforeNextActivity()
                } else {
                    startArtistScreen()
                }
            } else if (adsNetwork == AdsNetwork.FACEBOOK_AUDIENCE_NETWORK.name) {
                // For a subscriber loadAds never loaded this ad, so this check fails and
                // navigation follows directly. After show, navigation continues from
                // onInterstitialDismissed.
                if (fanInterstitialAd.isAdLoaded()) {
                    fanInterstitialAd.show()
                } else {
                    startArtistScreen()
                }
            } else if (adsNetwork == AdsNetwork.INMOBI.name) {
                if (IronSource.isInterstitialReady()) {
                    // Navigation continues from onInterstitialAdClosed or
                    // onInterstitialAdShowFailed in the listener set in loadAds.
                    IronSource.showInterstitial()
                } else {
                    // A subscriber has no banner.
                    if (::ironSourceBanner.isInitialized) IronSource.destroyBanner(ironSourceBanner)

                    startArtistScreen()
                }
            }
        } else {
            startArtistScreen()
        }
    }

    /**
     * A denial only shows a snackbar and does not navigate.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onCameraDenied() {
        mainViewModel.uiHelper.showSnackBarShort(
            parentActivity,
            getString(R.string.camera_permission_is_needed_to_perform_video_call)
        )
    }

    /**
     * Shown before the system prompt when a rationale is due. proceed lets the request continue,
     * and cancel reports it as denied, which leads to onCameraDenied.
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    fun showRationaleForCamera(request: PermissionRequest) {
        MaterialDialog.Builder(parentActivity)
            .setTitle(getString(R.string.permission_needed))
            .setMessage(getString(R.string.camera_permission_is_needed_to_perform_video_call))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.button_allow)) { dialogInterface, _ ->
                request.proceed()
                dialogInterface.dismiss()
            }
            .setNegativeButton(getString(R.string.button_cancel)) { dialogInterface, _ ->
                request.cancel()
                dialogInterface.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Once the user has chosen never to be asked again, the system prompt no longer appears, so
     * this dialog offers the app's settings page as the only way to grant the permission.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    fun onCameraNeverAskAgain() {
        MaterialDialog.Builder(parentActivity)
            .setTitle(getString(R.string.permission_needed))
            .setMessage(getString(R.string.camera_permission_is_needed_to_perform_video_call_please_allow_the_permission_in_the_application_s_setting))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.button_yes)) { dialogInterface, _ ->
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // NEW_TASK opens the settings screen in its own task.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // A package scheme URI built from this app's package name opens this app's
                        // details page.
                        data =
                            Uri.fromParts(
                                "package",
                                parentActivity.packageName,
                                null
                            )
                    }
                startActivity(intent)
                dialogInterface.dismiss()
            }
            .setNegativeButton(getString(R.string.button_cancel)) { dialogInterface, _ ->
                mainViewModel.uiHelper.showSnackBarShort(
                    parentActivity,
                    getString(R.string.camera_permission_is_needed_to_perform_video_call)
                )
                dialogInterface.dismiss()
            }
            .build()
            .show()
    }

    /**
     * Forwards the result to the generated helper, which calls moveToArtistActivity or the denied
     * and never-ask-again handlers.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * Called from loadAds and from every onResume for INMOBI non-subscribers. The completion
     * callback only logs.
     */
    private fun initIronSourceSdk() {
        // The IronSource SDK initialization request
        IronSource.init(parentActivity,
            resources.getString(R.string.iron_source_app_key)
        ) {
            Log.d(TAG, "onBillingInitialized: onIronSourceInitializationComplete: ")
        }
    }

    private fun createIronSourceBanner() {
        // A banner created before, at view creation or an earlier resume, is destroyed first.
        if (::ironSourceBanner.isInitialized) IronSource.destroyBanner(ironSourceBanner)
        // A new LARGE banner replaces the field, so later destroy calls act on this instance.
        ironSourceBanner = IronSource.createBanner(
            parentActivity, ISBannerSize.LARGE
        )
        ironSourceBanner.bannerListener = object : BannerListener {
            override fun onBannerAdLoaded() {
                Log.d(TAG, "onBillingInitialized: onIronSourceBannerAdLoaded: ")
                // The container is made visible only once a banner has loaded.
                binding.ironSourceBannerContainer.visibility = View.VISIBLE
            }

            override fun onBannerAdLoadFailed(error: IronSourceError?) {
                Log.d(TAG, "onBillingInitialized: onIronSourceBannerAdLoadFailed: ${error?.errorMessage}")
            }

            override fun onBannerAdClicked() {
                Log.d(TAG, "onBillingInitialized: onIronSourceBannerAdClicked: ")
            }

            override fun onBannerAdScreenPresented() {
                Log.d(TAG, "onBillingInitialized: onIronSourceBannerAdScreenPresented: ")
            }

            override fun onBannerAdScreenDismissed() {
                Log.d(TAG, "onBillingInitialized: onIronSourceBannerAdScreenDismissed: ")
            }

            override fun onBannerAdLeftApplication() {
                Log.d(TAG, "onBillingInitialized: onIronSourceBannerAdLeftApplication: ")
                // The banner is destroyed when a click leaves the app, and the next onResume
                // creates a new one.
                IronSource.destroyBanner(ironSourceBanner)
            }
        }

        // Loading the banner
        IronSource.loadBanner(ironSourceBanner);

        // Setting the layout parameters for the banner
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        // Adding the banner to the specified container
        val bannerContainer = binding.ironSourceBannerContainer
        // Index 0 puts the banner first in the container, ahead of any existing children.
        bannerContainer.addView(ironSourceBanner, 0, layoutParams)
    }

    /**
     * Fetches the configuration list and uses only its first entry: it stores the rewarded-ads
     * flag, writes the network name to preferences, and copies each network's unit IDs into
     * preferences for loadAds. An IOException shows a toast and returns, leaving the stored values
     * unchanged.
     */
    private suspend fun initConfigurations() {
        // A new Retrofit service is built on each call.
        val apiService = RetrofitBuilder("http://config.example:8102/api/").buildRetrofit()
        val response = try {
            apiService.getConfiguration()
        } catch (e: IOException) {
            mainViewModel.uiHelper.showToastShortFailedToRetrieveData(requireContext())
            return
        }

        // An unsuccessful status shows a toast and leaves the stored preferences unchanged.
        if (response.isSuccessful) {
            val configuration = response.body()

            try {
                // An empty list gives null through firstOrNull, which later skips interstitials.
                isShowRewardedAdsBeforeArtistActivity = configuration?.firstOrNull()?.isShowRewardedAdsBeforeArtist

                // Putting a null value removes the key, so an entry with no network clears it, and
                // adsNetwork then reads back empty.
                mainViewModel.sharedPreferences.edit().putString("adsnetwork", configuration?.firstOrNull()?.adsNetwork?.name).apply()
                Log.d(TAG, "onBillingInitialized: Using AdNetwork: ${configuration?.firstOrNull()?.adsNetwork?.name}")

                //AdMob
                val admobMetrics = configuration?.firstOrNull()?.admobs?.get(0)?.metrics

                // get(0) throws on an empty admobs list, and the catch below handles it.
                if (!admobMetrics.isNullOrEmpty()) {
                    // The metrics field is a JSON string that Jackson parses into AdsDtoItem
                    // objects.
                    val provider: List<AdsDtoItem> = jacksonObjectMapper().readValue(admobMetrics)

                    // Only the first parsed item's metrics are read, and first throws on an empty
                    // list. For example, metrics named i with value A and n with value B store A
                    // under admob_i and B under admob_n. Any other name is ignored.
                    provider.first().metrics?.forEach {
                        if (it?.name == "i") {
                            Log.d(TAG, "onBillingInitialized: Fetching admob_i from API : ${it.value}")
                            mainViewModel.sharedPreferences.edit().putString("admob_i", (it.value)).apply()
                        } else if (it?.name == "n") {
                            Log.d(TAG, "onBillingInitialized: Fetching admob_n from API : ${it.value}")
                            mainViewModel.sharedPreferences.edit().putString("admob_n", (it.value)).apply()
                        }
                    }
                }


                //Facebook Audience Network
                val fanMetrics = configuration?.firstOrNull()?.facebookAudienceNetworks?.get(0)?.metrics

                // Same handling as for AdMob, writing to fan_i and fan_n.
                if (!fanMetrics.isNullOrEmpty()) {
                    val provider: List<AdsDtoItem> = jacksonObjectMapper().readValue(fanMetrics)

                    provider.first().metrics?.forEach {
                        if (it?.name == "i") {
                            Log.d(TAG, "onBillingInitialized: Fetching fan_i from API : ${it.value}")
                            mainViewModel.sharedPreferences.edit().putString("fan_i", (it.value)).apply()
                        } else if (it?.name == "n") {
                            Log.d(TAG, "onBillingInitialized: Fetching fan_n from API : ${it.value}")
                            mainViewModel.sharedPreferences.edit().putString("fan_n", (it.value)).apply()
                        }
                    }
                }


            } catch (e: Exception) {
                // Any parsing or indexing failure clears all four unit-ID keys, so stale IDs are
                // not reused. The adsnetwork key written above is kept.
                mainViewModel.sharedPreferences.edit().remove("admob_i").apply()
                mainViewModel.sharedPreferences.edit().remove("admob_n").apply()
                mainViewModel.sharedPreferences.edit().remove("fan_i").apply()
                mainViewModel.sharedPreferences.edit().remove("fan_n").apply()

                mainViewModel.uiHelper.showToastShortFailedToRetrieveData(requireContext())
            }
        } else {
            mainViewModel.uiHelper.showToastShortFailedToRetrieveData(requireContext())
        }
    }

    /**
     * Wires the buttons and the recent-chat preview. It needs mainViewModel's chat lists to be
     * filled already, since it reads them once.
     */
    private fun initViews() {

        binding.btnMeetArtist.setOnClickListener {
            // The flag is set before the permission check so it is in place when the artist screen
            // opens.
            mainViewModel.initWithChatsMenu = false
            moveToArtistActivityWithPermissionCheck()
        }

        binding.buttonChat.setOnClickListener {
            mainViewModel.initWithChatsMenu = true
            moveToArtistActivityWithPermissionCheck()
        }

        binding.buyPremium.setOnClickListener {
            // The subscription dialog may not exist yet, in which case a toast asks the user to
            // try again.
            if (mainViewModel.subscriptionDialog != null){
                mainViewModel.subscriptionDialog!!.showDialog()
            } else {
                Toast.makeText(context, context?.getString(R.string.try_again_shortly), Toast.LENGTH_SHORT).show()
            }
        }

        val latestMessages = mainViewModel.artistNameAndLatestMessageList

        // Only the first entry in the list is previewed.
        if (latestMessages.isNotEmpty()) {
            binding.chatPreview.visibility = View.VISIBLE

            binding.chatName.text = latestMessages.first().artistName
            binding.messagePreview.text = latestMessages.first().latestMessage

            val requestOptions = RequestOptions()
            requestOptions.transform(CircleCrop())

            // The image URL is found by matching the artist name and is null when no artist
            // matches.
            val url = mainViewModel.listArtistApiForChats.firstOrNull { it.name == latestMessages.first().artistName }?.imageUrl
            Glide.with(this).load(url).apply(requestOptions).into(binding.recentChatImage)
        } else {
            binding.chatPreview.visibility = View.GONE
        }


        MaterialDialog.Builder(parentActivity)
            .setTitle(getString(R.string.exit))
            .setMessage(getString(R.string.confirm_to_exit))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.button_exit)) { _, _ ->
                parentActivity.finish()
            }
            .setNegativeButton(getString(R.string.button_cancel)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .build()

        binding.actionReview.setOnClickListener {
            // The trace wraps only the startActivity call, which returns at once, so it times the
            // launch request rather than the visit to the store.
            val appPerformance = Firebase.performance
            val reviewTrace = appPerformance.newTrace("reviewButton")
            reviewTrace.start()
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + parentActivity.packageName)
                )
            )
            reviewTrace.stop()
        }

        binding.actionShare.setOnClickListener {
            val appPerformance = Firebase.performance
            val shareTrace = appPerformance.newTrace("shareButton")
            shareTrace.start()
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "http://play.google.com/store/apps/details?id=" + parentActivity.packageName
            )
            // A chooser lets the user pick the target app each time.
            startActivity(Intent.createChooser(intent, "Share Via"))
            shareTrace.stop()
        }
    }

    //Interstitial Ad
    private fun initIntAdmobMediationAdsBeforeNextActivity() {

        // Shows the loaded AdMob interstitial if there is one, and navigation then follows from
        // its callbacks. With no loaded ad it logs and navigates directly.
        if (mAdmobInterstitialAd != null) {
            mAdmobInterstitialAd?.show(parentActivity)
            mAdmobInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    Log.d(TAG, "onBillingInitialized: onInterstitialAdClicked: ")
                    super.onAdClicked()

                    // Clicking the ad also navigates, and the destination check in
                    // startArtistScreen stops the later dismissal from navigating a second time.
                    startArtistScreen()
                }

                override fun onAdImpression() {
                    Log.d(TAG, "onBillingInitialized: onInterstitialAdImpression: ")
                    super.onAdImpression()
                }

                override fun onAdDismissedFullScreenContent() {
                    Log.d(TAG, "onBillingInitialized: onInterstitialAdDismissedFullScreenContent: ")

                    startArtistScreen()
                }

                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                    Log.d(TAG, "onBillingInitialized: onInterstitialAdFailedToShowFullScreenContent: ${adError.message}")

                    startArtistScreen()
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(TAG, "onBillingInitialized: onInterstitialAdShowedFullScreenContent: ")
                    // Clearing the field once the ad has shown means the next tap finds no ad and
                    // goes straight to the artist screen.
                    mAdmobInterstitialAd = null
                }
            }
        } else {
            Log.d("MainActivity", "Admob interstitial ad wasn't ready yet.")

            startArtistScreen()
        }

    }

    /**
     * Fills the more-apps list when the request succeeds. Loading, failure and exception states
     * are only logged.
     */
    private fun getAllMoreApps() = mainViewModel.getAllMoreApps().observe(viewLifecycleOwner){
        when(it){
            is ResultData.Loading -> {
                Log.d("MainActivity", "getAllMoreApps: Loading")
            }
            is ResultData.Success -> {

                // Null data leaves the current adapter in place.
                it.data?.let {

                    adapter = MoreAppsAdapter(it)
                    binding.rvMoreApps.adapter = adapter
                }

            }
            is ResultData.Failed -> {
                Log.d("MainActivity", "getAllMoreApps: Error")
            }
            is ResultData.Exception -> {
                Log.d("MainActivity", "getAllMoreApps: Error")
            }
        }
    }

    /**
     * Sets up and checks the rating prompt. RateThisApp.onCreate counts a launch, so the count
     * grows each time this view is created.
     */
    private fun rateThisApp() {
        val config = RateThisApp.Config(1, 2) // Show the dialog after 1 day and 2 launches
        config.setTitle(R.string.rate_this_app)
        config.setMessage(R.string.if_you_enjoy_using_this_app_would_you_mind_taking_a_moment_to_rate_it_it_won_t_take_more_than_a_minute_thanks_you_for_your_support)
        config.setYesButtonText(R.string.button_yes)
        config.setNoButtonText(R.string.button_no)
        config.setCancelButtonText(R.string.button_later)

        RateThisApp.init(config)

        RateThisApp.onCreate(requireContext())
        RateThisApp.showRateDialogIfNeeded(requireContext()) // Check if it's time to show the rating dialog
    }
}
