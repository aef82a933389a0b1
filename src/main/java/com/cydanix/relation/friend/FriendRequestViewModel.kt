/*
 * Holds the friend screen's state. Each server call goes through FriendApi, and its outcome is
 * published to a LiveData that the UI observes. Loading the friend list emits display items and
 * also fills friendMap, keyed by member id, which later calls patch locally without refetching.
 * Dealing with requests adjusts the cached request count and badge, emits to dealResult and logs
 * an analytics event. When exactly one request was dealt with, an observer registered in init adds
 * that requester to friendMap. The id list and map getters read the current LiveData value, so
 * they hold no friends until a list load has posted.
 */
package com.cydanix.relation.friend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.core.common.utils.lifecycle.WrapLivedata
import com.cydanix.core.common.data.member.AchievementBean
import com.cydanix.core.common.data.member.FriendMemberWrapper
import com.cydanix.relation.friend.bean.FriendMember
import com.cydanix.relation.friend.bean.FriendRequestBean
import com.cydanix.relation.friend.bean.FriendRequestCount
import item.type.PetItem
import item.type.Type2Item
import service.locator.ServiceLocator
import app.net.Resource2
import app.net.asLiveDataCallback
import app.net.asCallbackWithHandlers as asLiveDataResultCallback
import friend.request.FriendRequestPage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.event.types.MutualClickEvent

class FriendRequestViewModel : ViewModel() {

    /**
     * Each private mutable holder is exposed only through a read-only LiveData view; outcome
     * holders carry a Resource2 Success or a failure built from the response or throwable.
     */
    private val applyResult = WrapLivedata<Resource2<Any?>>()
    val applyResultLiveData: LiveData<Resource2<Any?>> = applyResult

    private val dealResult = WrapLivedata<Resource2<Any?>>()
    val dealResultLiveData: LiveData<Resource2<Any?>> = dealResult

    private val dissolveResult = WrapLivedata<Resource2<Any?>>()
    val dissolveResultLiveData: LiveData<Resource2<Any?>> = dissolveResult

    //好友列表
    private val friendListResult = MutableLiveData<Resource2<Any?>>()
    val friendListResultLiveData: LiveData<Resource2<Any?>> = friendListResult

    //好友成员信息
    private val friendMap = MutableLiveData<MutableMap<String, FriendMemberWrapper>>()
    val friendMapLiveData: LiveData<MutableMap<String, FriendMemberWrapper>> = friendMap

    //申请记录
    private val applyRecords = WrapLivedata<Resource2<Any?>>()
    val applyRecordsLiveData: LiveData<Resource2<Any?>> = applyRecords

    //申请数量
    private val requestCount = MutableLiveData<Resource2<Any?>>()
    val requestCountLiveData: LiveData<Resource2<Any?>> = requestCount

    //搜索信息
    private val findMemberResult = WrapLivedata<Resource2<Any?>>()
    val findMemberResultLiveData: LiveData<Resource2<Any?>> = findMemberResult

    /**
     * Written only by updateRequestCount, with the remaining unread count after a deal.
     */
    private val badgeCount = WrapLivedata<Int>()
    val badgeCountLiveData: LiveData<Int> = badgeCount

    /**
     * observeForever needs no lifecycle owner, so every deal result reaches the observer whatever
     * the UI's state.
     */
    init {
        //同意单个申请后，把对方加入好友成员信息
        val observer: (Resource2<Any?>?) -> Unit = RequestActionObserver(this)
        dealResultLiveData.observeForever(observer)
    }

    fun applyFriend(targetId: String, reason: String) {
        val request = ApiService.getDefaultInstance(FriendApi::class.java).applyFriend(targetId, reason)
        request.enqueue(applyResult.asLiveDataResultCallback())
    }

    /**
     * type selects the action; the tracking code reads 1 as accept, 2 as reject and 3 as ignore
     * all.
     */
    fun dealFriendRequests(list: List<FriendRequestBean>, type: Int) {
        val applyIds = ArrayList<String>()
        val targetIds = ArrayList<String>()
        val targetMemberIds = ArrayList<String>()
        for (datum in list) {
            val member = datum.member
            val targetId = member?.id
            val applyId = datum.applyId
            // A pair is sent only when both ids exist, which keeps applyIds and targetIds aligned.
            // For example, three requests where one lacks applyId send two pairs.
            if (applyId != null && targetId != null) {
                applyIds.add(applyId)
                targetIds.add(targetId)
            }
            // member_id, not id, is collected for analytics, whether or not the pair was sent.
            val memberId = datum.member?.member_id
            if (memberId != null) {
                targetMemberIds.add(memberId)
            }
        }
        // With nothing to send, no request is made, dealResult stays unchanged and no event is
        // tracked.
        if (applyIds.isEmpty() || targetIds.isEmpty()) return

        val request = ApiService.getDefaultInstance(FriendApi::class.java).dealFriendApply(applyIds, targetIds, type)
        request.enqueue(object : Callback<ResponseBaseBean<Any>> {
            override fun onResponse(call: Call<ResponseBaseBean<Any>>, response: Response<ResponseBaseBean<Any>>) {
                // Success needs both an HTTP 2xx status and a body code of 0.
                if (response.isSuccessful && response.body()?.code == 0) {
                    // The adjustment uses list.size, the number of requests passed in, not the
                    // number of pairs actually sent.
                    updateRequestCount(list.size, type)
                    // Emitting the FriendRequestPage here is what triggers RequestActionObserver.
                    dealResult.setValue(Resource2.Success(FriendRequestPage(list, type)))

                    trackFriendRequestAction(targetMemberIds, type, true)

                } else {
                    dealResult.setValue(Resource2.fromResponse(response))

                    trackFriendRequestAction(targetMemberIds, type, false)
                }
            }

            override fun onFailure(call: Call<ResponseBaseBean<Any>>, t: Throwable) {
                dealResult.setValue(Resource2.fromThrowable(t))

                trackFriendRequestAction(targetMemberIds, type, false)
            }
        })
    }

    fun findMember(targetId: String) {
        val request = ApiService.getDefaultInstance(FriendApi::class.java).findMember(targetId)
        request.enqueue(findMemberResult.asLiveDataCallback())
    }

    fun dissolveFriend(targetId: String) {
        val request = ApiService.getDefaultInstance(FriendApi::class.java).dissolveFriend(targetId)
        request.enqueue(dissolveResult.asLiveDataResultCallback { targetId })
    }

    /**
     * Both async loaders only move the enqueue onto AsyncExecutor; the results still arrive
     * through their LiveData.
     */
    fun loadFriendListAsync() {
        AsyncExecutor.submitSafely {
            loadFriendList(this)
        }
    }

    fun loadRequestCountAsync() {
        AsyncExecutor.submitSafely {
            loadRequestCount(this)
        }
    }

    /** Reloads the request count and the friends (a list's pull to refresh). */
    fun refresh() {
        loadRequestCountAsync()
        loadFriendListAsync()
    }

    fun friendRequestCount(): LiveData<Resource2<Any?>> = requestCountLiveData

    /** The friends' member ids. */
    fun friendSet(): LiveData<Set<String>> = Transformations.map(friendMapLiveData) { it.keys }

    fun loadApplyRecords() {
        val request = ApiService.getDefaultInstance(FriendApi::class.java).getApplyRecords()
        request.enqueue(applyRecords.asLiveDataCallback())
    }

    fun getFriendIds(): List<String> {
        // The keys are copied into a new list, so appending below leaves the map untouched. With
        // no map loaded, the list holds only the appended id.
        val set = friendMapLiveData.value?.keys?.toMutableList() ?: mutableListOf()
        //始终追加的固定 id
        set.add("2d472d49b128ef094bc954e41f826272")
        return set
    }

    fun getFriendMap(): Map<String, FriendMemberWrapper> {
        // When loaded, this is the live map object itself, so later in-place changes are visible
        // through it.
        return friendMapLiveData.value ?: mutableMapOf()
    }

    /**
     * If memberId is not yet in the map, a placeholder holding only the id is created and
     * inserted, so this call can also add a friend.
     */
    fun updateAchievementLevel(memberId: String?, aLevel: Int, aColor: String?) {
        friendLogger.d("FriendRequestModule", "manualChangeAchLevel: ${memberId}, ${aLevel}, ${aColor}")
        memberId ?: return
        val map = friendMap.value ?: mutableMapOf()
        val friend = map[memberId] ?: FriendMemberWrapper().apply {
            member = FriendMember().apply {
                id = memberId
            }
        }.also {
            map[memberId] = it
        }
        val achievement = friend.achievement ?: AchievementBean()
        achievement.achieveLv = aLevel
        achievement.levelColor = aColor
        friend.achievement = achievement

        // postValue notifies observers asynchronously, whereas removeFriend and the deal observer
        // use setValue, which LiveData allows only on the main thread.
        friendMap.postValue(map)
    }

    fun removeFriend(targetId: String) {
        val map = friendMap.value ?: mutableMapOf()
        // The sizes before and after are logged only; they match when targetId was absent, yet the
        // value is still set again.
        val oC = map.size
        map.remove(targetId)
        val dC = map.size
        friendLogger.d("FriendRequestModule", "manualDissolveFriendList: o : $oC, d : $dC")
        friendMap.value = map
    }

    /**
     * The lambda turns the response body into the item list that becomes friendListResult's value.
     * As a side effect, it replaces friendMap.
     */
    private fun loadFriendList(model: FriendRequestViewModel) {
        val request = ApiService.getDefaultInstance(FriendApi::class.java).getFriendList()
        request.enqueue(model.friendListResult.asLiveDataCallback {
            val friendMap = mutableMapOf<String, FriendMemberWrapper>()
            val items = mutableListOf<Any>()

            //在家为 4，否则为 3；推荐为 5
            it?.friends?.forEach { friend ->
                val id = friend?.member?.id
                // Entries with a null or empty id are still shown as items but are not keyed. With
                // duplicate ids, the last entry wins.
                if (id != null && friend != null && id.isNotEmpty()) {
                    friendMap[id] = friend
                }

                // A null friend also gets type 3, and its PetItem holds null.
                val type = if (friend?.inHome == true) {
                    4
                } else {
                    3
                }
                items.add(PetItem(type, friend))
            }

            val recommends = it?.recommends
            // The Type2Item separator is added whenever recommends is non-null, even if the list
            // is empty.
            if (recommends != null) {
                items.add(Type2Item())
                recommends.forEach { stranger ->
                    items.add(PetItem(5, stranger))
                }
            }
            // Posting a fresh map discards any local patches made since the previous load.
            model.friendMap.postValue(friendMap)
            return@asLiveDataCallback items
        })
    }

    private fun loadRequestCount(model: FriendRequestViewModel) {
        val request = ApiService.getDefaultInstance(FriendApi::class.java).getApplyRecordCount()
        request.enqueue(model.requestCount.asLiveDataCallback())
    }

    private fun updateRequestCount(count: Int, type: Int) {
        // Works only when the cached count is a Success holding a FriendRequestCount; otherwise
        // neither the count nor the badge changes.
        val requestCount = ((this.requestCount.value as? Resource2.Success<*>)?.data as? FriendRequestCount) ?: return
        // Example: with unread 5 and have 2, dealing 2 requests as type 1 gives unread 3 and have
        // 4; as type 2, it gives unread 3 and have 2.
        requestCount.unreadCount = requestCount.unreadCount - count
        //1 为同意
        if (type == 1) {
            requestCount.haveCount = requestCount.haveCount + count
        }
        // This posts the updated unread count.
        badgeCount.postValue(requestCount.unreadCount)
        // The same object, mutated in place, is wrapped in a new Success so that observers are
        // notified.
        this.requestCount.value = Resource2.Success(requestCount)
    }

    /**
     * Implements the observer's function type directly, so it can be passed to observeForever and
     * keep a reference to the model.
     */
    private class RequestActionObserver(val model: FriendRequestViewModel) : (Resource2<out Any?>?) -> Unit {

        override fun invoke(o: Resource2<out Any?>?) {
            handleDealResult(o)
        }

        private fun handleDealResult(o: Resource2<out Any?>?) {
            if (o !is Resource2.Success<*>) return
            val data = o.data
            if (data !is FriendRequestPage) return
            // Only single-request deals add a member; batches are ignored, and type is not
            // checked.
            if (data.total != 1) return
            val page = data as FriendRequestPage
            val request = page.requests.getOrNull(0) ?: return
            val member = request.member ?: return
            val id = member.id ?: return
            val map = model.friendMap.value ?: mutableMapOf()
            // The new wrapper holds only the id and replaces any existing entry for it.
            val wrapper = FriendMemberWrapper()
            val member1 = FriendMember()
            member1.id = id
            wrapper.member = member1
            map[id] = wrapper
            model.friendMap.value = map
        }
    }

    /**
     * Types 1 and 2 report only the first id, while type 3 joins all ids. Any other type sends
     * only the title and success flag.
     */
    private fun trackFriendRequestAction(targetMemberIds: List<String>, type: Int, result: Boolean) {
        // Returning here also keeps the index 0 lookup and the substring below from running on an
        // empty list.
        if (targetMemberIds.isEmpty()) {
            return
        }

        val track = MutualClickEvent().put("\$title", "friend_request")
            .put("mutual_click_is_success", result)

        when (type) {
            1 -> {
                track.put("\$element_content", "accept")
                    .put("mutual_object_ID", targetMemberIds[0])
            }

            2 -> {
                track.put("\$element_content", "reject")
                    .put("mutual_object_ID", targetMemberIds[0])
            }

            3 -> {
                track.put("\$element_content", "ignore_all")

                val builder = StringBuilder()
                for (id in targetMemberIds) {
                    builder.append(id).append(",")
                }
                // Drops the trailing comma, so ids a and b become "a,b".
                track.put("attachment_id", builder.substring(0, builder.length - 1))
            }
        }

        // Without a LoginService, the event is silently dropped.
        ServiceLocator.getService(LoginService::class.java)?.handleEvent(track)
    }
}
