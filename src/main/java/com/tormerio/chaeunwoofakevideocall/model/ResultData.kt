/*
 * Outcome of a load: Loading first, then Success with optional data, Failed with a server message,
 * or Exception.
 */
package com.tormerio.chaeunwoofakevideocall.model

sealed class ResultData<out T> {
    object Loading : ResultData<Nothing>()
    data class Success<out T>(val data: T? = null) : ResultData<T>()
    data class Failed(val message: String? = null) : ResultData<Nothing>()
    data class Exception(val exception: Throwable? = null) : ResultData<Nothing>()
}
