/*
 * Observers of text receive each recognised line in turn; a new value replaces the previous one.
 */
package com.cydanix.msg.pet.interact

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The voice-chat input shared by the pet chat screen and its children: text holds what the speech
 * service recognised from the streamed audio, which the screen sends as a chat message.
 */
class AudioStreamConnectionViewModel : ViewModel() {
    val text = MutableLiveData<String>()
}
