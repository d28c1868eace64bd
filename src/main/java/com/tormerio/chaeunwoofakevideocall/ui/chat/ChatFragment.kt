/*
 * Shows the conversation with the active artist: the artist's name and picture, the stored
 * messages in a list, and a box for sending more. A sent message is written to the chat database
 * under the artist's name and appended to the list in place. The back and video buttons navigate
 * away.
 */
package com.tormerio.chaeunwoofakevideocall.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.tormerio.chaeunwoofakevideocall.NavGraphDirections
import com.tormerio.chaeunwoofakevideocall.R
import com.tormerio.chaeunwoofakevideocall.ui.BaseFragment
import com.tormerio.chaeunwoofakevideocall.ui.MainViewModel
import com.tormerio.chaeunwoofakevideocall.util.bindCircleImageGlideFromUrl

/**
 * The conversation with the active artist.
 */
class ChatFragment : BaseFragment() {
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val artist = mainViewModel.activeArtist
        view.findViewById<TextView>(R.id.name).text = artist.name
        bindCircleImageGlideFromUrl(view.findViewById(R.id.image), artist.imageUrl)
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
            mainViewModel.chatDatabase.messages(artist.name).toMutableList())
        view.findViewById<ListView>(R.id.messages).adapter = adapter

        val message = view.findViewById<EditText>(R.id.message)
        view.findViewById<View>(R.id.button_send).setOnClickListener {
            // For example, "  hi " is stored as "hi", while input of only spaces is ignored and
            // left in the box.
            val text = message.text.toString().trim()
            if (text.isNotEmpty()) {
                // Messages are keyed by artist.name, the same key Chats uses to find each artist's
                // latest message.
                mainViewModel.chatDatabase.addMessage(artist.name, text)
                adapter.add(text)
                message.text.clear()
            }
        }
        view.findViewById<View>(R.id.button_back).setOnClickListener { findNavController().popBackStack() }
        view.findViewById<View>(R.id.button_video).setOnClickListener {
            // This is a global action of the top-level graph, reached through NavGraphDirections
            // rather than this screen's own directions.
            findNavController().navigate(NavGraphDirections.actionChatFragmentToRingingFragment())
        }
    }
}
