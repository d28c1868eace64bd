/*
 * Holds state that outlives any one screen: billing and subscription flags, the private
 * preferences file, the chat store and the artist list read from assets at construction. Fragments
 * set activeArtist before navigating, and the next screen reads it. getAllMoreApps fetches the
 * more-apps list off the main thread as a stream of ResultData.
 */
package com.tormerio.chaeunwoofakevideocall.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.android.billingclient.api.BillingClient
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.tormerio.chaeunwoofakevideocall.MyApplication
import com.tormerio.chaeunwoofakevideocall.model.ArtistApi
import com.tormerio.chaeunwoofakevideocall.model.ArtistNameAndLatestMessage
import com.tormerio.chaeunwoofakevideocall.model.MoreApps
import com.tormerio.chaeunwoofakevideocall.model.ResultData
import com.tormerio.chaeunwoofakevideocall.util.ChatDatabase
import com.tormerio.chaeunwoofakevideocall.util.RetrofitBuilder
import com.tormerio.chaeunwoofakevideocall.util.SubscriptionDialog
import com.tormerio.chaeunwoofakevideocall.util.UiHelper
import kotlinx.coroutines.Dispatchers

/**
 * State shared by MainActivity and its fragments.
 */
class MainViewModel(application: MyApplication) : AndroidViewModel(application) {
    var billingClient: BillingClient? = null
    var hasSubscription = false
    var subscriptionDialog: SubscriptionDialog? = null
    val uiHelper = UiHelper(application)
    val sharedPreferences: SharedPreferences =
        application.getSharedPreferences(application.packageName, Context.MODE_PRIVATE)

    // Whether the Artist screen opens on the Chats tab rather than Contact.
    var initWithChatsMenu = false

    val chatDatabase = ChatDatabase(application)
    /**
     * The list is parsed once, on the thread that creates the view model. An empty artists.json
     * makes first() below throw.
     */
    val listArtistApiForChats: List<ArtistApi> =
        application.assets.open("artists.json").use { jacksonObjectMapper().readValue(it) }
    var activeArtist: ArtistApi = listArtistApiForChats.first()

    val artistNameAndLatestMessageList: List<ArtistNameAndLatestMessage>
        get() = chatDatabase.latestMessages()

    /**
     * Each call returns a new LiveData whose block runs once it is observed. It emits Loading,
     * then one of three results: Success with the body, which may be null; Failed with the HTTP
     * message; or Exception for any thrown error.
     */
    fun getAllMoreApps(): LiveData<ResultData<MoreApps>> = liveData(Dispatchers.IO) {
        emit(ResultData.Loading)
        try {
            val response = RetrofitBuilder("http://config.example:8102/api/").buildRetrofit().getAllMoreApps()
            emit(if (response.isSuccessful) ResultData.Success(response.body()) else ResultData.Failed(response.message()))
        } catch (e: Exception) {
            emit(ResultData.Exception(e))
        }
    }
}
