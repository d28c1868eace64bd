/*
 * Lists every artist from the view model as a row whose text is the latest message sent to that
 * artist. A tap stores the artist as activeArtist and moves the outer navigation to the chat
 * screen.
 */
package com.tormerio.chaeunwoofakevideocall.ui.artist.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.tormerio.chaeunwoofakevideocall.R
import com.tormerio.chaeunwoofakevideocall.ui.BaseFragment
import com.tormerio.chaeunwoofakevideocall.ui.MainViewModel
import com.tormerio.chaeunwoofakevideocall.ui.artist.ArtistFragmentDirections
import com.tormerio.chaeunwoofakevideocall.ui.artist.addArtistRow
import com.tormerio.chaeunwoofakevideocall.ui.artist.artistNavController

/**
 * The artists with the latest message sent to each; a tap opens the chat with that artist.
 */
class ChatsFragment : BaseFragment() {
    private val mainViewModel: MainViewModel by activityViewModels()
    private val chatsViewModel: ChatsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(R.id.list)
        // The map is keyed by artist name. With duplicate names the last entry wins, and an artist
        // with no messages gets an empty description.
        val latestMessages = mainViewModel.artistNameAndLatestMessageList.associate { it.artistName to it.latestMessage }
        for (artist in mainViewModel.listArtistApiForChats) {
            layoutInflater.addArtistRow(list, artist, latestMessages[artist.name].orEmpty()).setOnClickListener {
                // activeArtist is set first because the chat screen reads it when its view is
                // created.
                mainViewModel.activeArtist = artist
                // The action belongs to the outer graph, so artistNavController is used instead of
                // this tab's own controller.
                artistNavController().navigate(ArtistFragmentDirections.actionArtistFragmentToChatFragment())
            }
        }
    }
}
