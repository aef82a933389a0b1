/*
 * Posts a visitor message and exposes the outcome as read-only LiveData: sendMessage enqueues
 * postMessage, and asLiveDataCallback writes into mutableResult.
 */
package misarix.visitor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torrato.base.network.legacy.ApiService
import app.net.Resource2
import app.net.asLiveDataCallback
import misarix.visitor.bean.VisitorMessageRequest

class VisitorMessageViewModel : ViewModel() {

    private val mutableResult = MutableLiveData<Resource2<Any?>>()
    val result: LiveData<Resource2<Any?>> = mutableResult

    fun sendMessage(request: VisitorMessageRequest) {
        ApiService.getDefaultInstance(VisitorMessageApi::class.java)
            .postMessage(request)
            .enqueue(mutableResult.asLiveDataCallback { request.content ?: "" })
    }

}
