/*
 * Robolectric tests of chat. Sending a message lists it in the chat, stores it in ChatDatabase,
 * and after a relaunch shows it in Home's preview and in the Chats tab. A chat's video button
 * rings that artist. openChat enters through Home's chat button, which opens the Chats tab, and
 * then taps the row at the given index.
 */
package com.tormerio.chaeunwoofakevideocall

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.tormerio.chaeunwoofakevideocall.ui.chat.ChatFragment
import com.tormerio.chaeunwoofakevideocall.ui.ringing.RingingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatTest : AppTest() {
    private fun openChat(index: Int) {
        openArtist(R.id.button_chat)
        row(index).performClick()
        AppHost.idleUntil { current() is ChatFragment }
    }

    /**
     * Fills the message field and taps send. The test's all-blank send must add nothing to the
     * list or the database.
     */
    private fun send(text: String) {
        activity.findViewById<EditText>(R.id.message).setText(text)
        click(R.id.button_send)
    }

    @Test
    fun sentMessageShowsInChatInChatsAndOnHome() {
        // With nothing stored, Home hides its chat preview.
        assertEquals(View.GONE, launchHome().binding.chatPreview.visibility)
        openChat(1)
        send("Hello")
        send("   ")
        val messages = activity.findViewById<ListView>(R.id.messages)
        assertEquals(listOf("Hello"), (0 until messages.adapter.count).map { messages.adapter.getItem(it) })
        assertEquals(listOf("Hello"), activity.viewModel.chatDatabase.messages("Artist B"))

        // A new activity reads the message back from the database that persisted through the test,
        // so Home's preview shows Artist B.
        val restarted = launchHome()
        assertEquals(View.VISIBLE, restarted.binding.chatPreview.visibility)
        assertEquals("Artist B", restarted.binding.chatName.text)
        assertEquals("Hello", restarted.binding.messagePreview.text)
        openArtist(R.id.button_chat)
        assertEquals("Hello", row(1).findViewById<TextView>(R.id.desc).text)
    }

    @Test
    fun videoButtonRingsTheArtist() {
        openChat(2)
        click(R.id.button_video)
        assertTrue(current() is RingingFragment)
        assertEquals("Artist C", activity.viewModel.activeArtist.name)
    }
}
