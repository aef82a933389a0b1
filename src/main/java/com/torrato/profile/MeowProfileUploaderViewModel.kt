/*
 * Holds the picture list and the upload result as LiveData; results set on mutableResult drive the
 * list, with success clearing it to null and error replacing it with an empty list.
 */
package com.torrato.profile

import androidx.annotation.RestrictTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.Resource2
import com.cydanix.core.common.data.member.Picture

@RestrictTo
internal class MeowProfileUploaderViewModel : ViewModel() {

    private val mutablePictures = MutableLiveData<List<Picture>>()
    val pictures: LiveData<List<Picture>> = mutablePictures

    val mutableResult = MutableLiveData<Resource2<Any>>()
    val result: LiveData<Resource2<Any>> = mutableResult

    init {
        // Observes forever from init, so it reacts without a lifecycle owner; loading or other
        // states leave pictures unchanged.
        result.observeForever {
            when (it) {
                is Resource2.Success -> {
                    mutablePictures.value = null
                }
                is Resource2.Error -> {
                    mutablePictures.value = arrayListOf()
                }
                else -> {}
            }
        }
    }
}
