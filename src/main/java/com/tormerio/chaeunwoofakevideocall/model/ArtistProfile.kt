/*
 * Artist details shown by the biography screen, built from the active ArtistApi.
 */
package com.tormerio.chaeunwoofakevideocall.model

data class ArtistProfile(
    val name: String,
    val position: String,
    val imageUrl: String,
    val heightStr: String,
    val weightStr: String
)
