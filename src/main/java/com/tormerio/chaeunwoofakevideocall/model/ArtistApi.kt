package com.tormerio.chaeunwoofakevideocall.model

/**
 * An artist as listed in assets/artists.json.
 */
data class ArtistApi(
    val name: String = "",
    val position: String = "",
    val imageUrl: String = "",
    val videoUrl: String = "",
    val height: String = "",
    val weight: String = ""
)
