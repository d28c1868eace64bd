/*
 * The ad networks that a configuration item can name as adsNetwork.
 */
package com.tormerio.chaeunwoofakevideocall.model

enum class AdsNetwork {
    ADMOB, FACEBOOK_AUDIENCE_NETWORK, INMOBI
}
