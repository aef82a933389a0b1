/*
 * Exposes three read-only LiveData streams: block or unblock results, block list pages and
 * relation updates. The two network calls are enqueued through ApiService and their results land
 * in private MutableLiveData via asLiveDataCallback; updateRelation posts locally supplied data.
 */
package com.cydanix.member.relation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.net.Resource2
import app.net.asLiveDataCallback
import com.torrato.base.network.legacy.ApiService
import com.cydanix.core.common.data.member.MemberRelation

class MemberRelationViewModel : ViewModel() {

    // 拉黑列表
    private val mBlockList = MutableLiveData<Resource2<Any?>>()
    val blockList: LiveData<Resource2<Any?>>
        get() = mBlockList

    private val mBlockResult = MutableLiveData<Resource2<Any?>>()
    val blockResult: LiveData<Resource2<Any?>>
        get() = mBlockResult

    private val mRelationUpdate = MutableLiveData<Resource2<Any?>>()
    val relationUpdate: LiveData<Resource2<Any?>>
        get() = mRelationUpdate


    fun blockOrUnblock(action: String, targetId: String) {
        // The transform lambda ignores its input and yields targetId.
        ApiService.getDefaultInstance(MemberRelationApi::class.java)
            .blockMember(action, targetId)
            .enqueue(mBlockResult.asLiveDataCallback(transform = { targetId }))
    }

    fun loadBlockList(page: Int) {
        ApiService.getDefaultInstance(MemberRelationApi::class.java)
            .fetchBlockList(page)
            .enqueue(mBlockList.asLiveDataCallback())
    }

    fun updateRelation(relation: MemberRelation?) {
        // A null relation posts nothing; postValue lets this be called from any thread.
        if (relation == null)return
        mRelationUpdate.postValue(Resource2.success(relation))
    }

}
