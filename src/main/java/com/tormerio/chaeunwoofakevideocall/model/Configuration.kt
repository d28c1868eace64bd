package com.tormerio.chaeunwoofakevideocall.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The config server's answer: a list whose first item configures the ads.
 */
class Configuration : ArrayList<Configuration.ConfigurationItem>() {
    data class ConfigurationItem(
        @JsonProperty("isShowRewardedAdsBeforeArtist") val isShowRewardedAdsBeforeArtist: Boolean? = null,
        val adsNetwork: AdsNetwork? = null,
        val admobs: List<AdsProvider?>? = null,
        val facebookAudienceNetworks: List<AdsProvider?>? = null
    )

    /**
     * metrics is itself a JSON string holding a list of [AdsDtoItem].
     */
    data class AdsProvider(val metrics: String? = null)
}
