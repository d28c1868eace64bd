package com.tormerio.chaeunwoofakevideocall.ui.artist.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.tormerio.chaeunwoofakevideocall.R
import com.tormerio.chaeunwoofakevideocall.ui.BaseFragment
import com.tormerio.chaeunwoofakevideocall.ui.MainViewModel
import com.tormerio.chaeunwoofakevideocall.ui.artist.ArtistFragmentDirections
import com.tormerio.chaeunwoofakevideocall.util.bindCircleImageGlideFromUrl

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
        val latestMessages = mainViewModel.artistNameAndLatestMessageList.associate { it.artistName to it.latestMessage }
        for (artist in mainViewModel.listArtistApiForChats) {
            val row = layoutInflater.inflate(R.layout.item_artist, list, false)
            row.findViewById<TextView>(R.id.name).text = artist.name
            row.findViewById<TextView>(R.id.desc).text = latestMessages[artist.name].orEmpty()
            bindCircleImageGlideFromUrl(row.findViewById<ImageView>(R.id.image), artist.imageUrl)
            row.setOnClickListener {
                mainViewModel.activeArtist = artist
                requireParentFragment().requireParentFragment().findNavController()
                    .navigate(ArtistFragmentDirections.actionArtistFragmentToChatFragment())
            }
            list.addView(row)
        }
    }
}
