/*
 * Exposes member request results as read-only LiveData backed by a private mutable instance.
 */
package com.torrato.core.member

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.Resource2

class MemberViewModel : ViewModel() {
    private val mutableResult = MutableLiveData<Resource2<Any>>()
    val result: LiveData<Resource2<Any>> = mutableResult

}
