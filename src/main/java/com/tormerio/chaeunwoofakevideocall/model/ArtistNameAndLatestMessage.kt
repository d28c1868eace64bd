/*
 * An artist name with its latest message, keyed by name in ChatsFragment.
 */
package com.tormerio.chaeunwoofakevideocall.model

data class ArtistNameAndLatestMessage(val artistName: String, val latestMessage: String)
