/*
 * Holds state shared by the recorder fragment and its grandparent: permission status, the latest
 * recording result, a flag, a record state, a duration and a message holder. The setters for
 * permission, state and duration assign value, which LiveData allows only on the main thread.
 * postRecordResult uses postValue, so it can be called from any thread.
 */
package com.altaza.core.uikit.input.audio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrato.core.common.utils.lifecycle.WrapLivedata

open class AudioRecorderViewModel : ViewModel() {

    // 检查是否有录音权限
    private val _hasAudioPermission = MutableLiveData<Boolean>()
    val hasAudioPermission: MutableLiveData<Boolean>
        get() = _hasAudioPermission

    // path,duration
    private val _recordResult = MutableLiveData<Pair<String, Long>?>()
     val recordResult: MutableLiveData<Pair<String, Long>?>
        get() = _recordResult

    private val _flag = WrapLivedata<Int>()
    val flag: LiveData<Int>
        get() = _flag

    /**
     * Starts as RecordState.EmptyState, so observers get a value before any setState call.
     */
    private val _state = MutableLiveData<RecordState>(RecordState.EmptyState)
    val state: LiveData<RecordState>
        get() = _state

    private val _duration = MutableLiveData<Long>()
    val duration: LiveData<Long>
        get() = _duration

    val message = WrapLivedata<String>()

    fun postRecordResult(path: Pair<String, Long>?) {
        _recordResult.postValue(path)
    }

    fun setHasAudioPermission(hasPermission: Boolean) {
        _hasAudioPermission.value = hasPermission
    }

    fun setFlag(value: Int) {
        _flag.setValue(value)
    }

    /**
     * Maps 0 to 1, and maps 1 or any other current value to 0.
     */
    fun toggleFlag() {
        _flag.setValue(when (_flag.value) {
            0 -> 1
            1 -> 0
            else -> 0
        })
    }

    fun setState(value: RecordState) {
        _state.value = value
    }

    fun setDuration(value: Long) {
        _duration.value = value
    }
}
