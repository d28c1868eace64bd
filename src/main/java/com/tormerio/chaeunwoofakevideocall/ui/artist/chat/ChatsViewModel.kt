/*
 * Declares an empty ViewModel for the chat screen that holds no state.
 */
package com.tormerio.chaeunwoofakevideocall.ui.artist.chat

import androidx.lifecycle.ViewModel

class ChatsViewModel : ViewModel()
