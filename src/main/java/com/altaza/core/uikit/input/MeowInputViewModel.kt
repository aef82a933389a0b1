/*
 * Holds three LiveData streams shared by the input fragment and its parent: text to send, a flag
 * that allows sending again, and a draft text update. Each setter uses postValue, so callers on
 * any thread can use it and observers receive the value asynchronously.
 */
package com.altaza.core.uikit.input

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrato.core.common.utils.lifecycle.WrapLivedata

class MeowInputViewModel : ViewModel() {

    private val inputTextSource = WrapLivedata<String>()
    val inputText: MutableLiveData<String> = inputTextSource
    fun postInputText(text: String) {
        inputText.postValue(text)
    }

    private val sendEnabledSource = WrapLivedata<Boolean>()
    val sendEnabled: MutableLiveData<Boolean> = sendEnabledSource
    fun postSendEnabled(enabled: Boolean) {
        sendEnabled.postValue(enabled)
    }

    private val textUpdate = MutableLiveData<String>()
    val textUpdateLive: LiveData<String> = textUpdate
    fun postTextUpdate(text: String){
        textUpdate.postValue(text)
    }

}
