package com.tormerio.chaeunwoofakevideocall.model

/**
 * One provider entry of an ad network's `metrics` JSON string; each metric names an ad unit
 * ("i" interstitial, "n" native) and its id.
 */
data class AdsDtoItem(val metrics: List<Metric?>? = null) {
    data class Metric(val name: String? = null, val value: String? = null)
}
