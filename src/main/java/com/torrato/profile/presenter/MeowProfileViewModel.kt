/*
 * Drives a member profile screen: each public method sends one AppApi request through ApiService
 * and reports the outcome on one of six LiveData streams, which the UI reads through the read-only
 * properties. Results are published with postValue, so callbacks may run off the main thread. The
 * chat lookup and the greeting share the sayHi stream, and goToChat falls back to sayHi when no
 * conversation can be used. submitMember fills the profile stream without any request.
 */
package com.torrato.profile.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api2.AppApi
import app.net.Resource2
import app.net.asCallbackWithHandlers
import app.net.asUpdateCallback
import com.torrato.base.network.legacy.ApiService
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.Picture
import app.request.RequestConverter
import app.session.SessionManager
import text.utils.StringUtils

class MeowProfileViewModel : ViewModel() {

    /**
     * 首页数据
     */
    private val _profileData = MutableLiveData<Resource2<Any>>()
    val profile: LiveData<Resource2<Any>> = _profileData

    // 更新基本资料
    private val _jsonData = MutableLiveData<Resource2<Any>>()
    val json: LiveData<Resource2<Any>> = _jsonData

    // 重命名小咪
    private val _petNameData = MutableLiveData<Resource2<Any>>()
    val petName: LiveData<Resource2<Any>> = _petNameData

    // 重命名用户
    private val _aliasData = MutableLiveData<Resource2<Any>>()
    val alias: LiveData<Resource2<Any>> = _aliasData

    // 编辑相册
    private val _pictureData = MutableLiveData<Resource2<Any>>()
    val picture: LiveData<Resource2<Any>> = _pictureData

    // 打招呼
    private val _sayHiData = MutableLiveData<Resource2<Any?>>()
    val sayHi: LiveData<Resource2<Any?>> = _sayHiData

    // 删除实况图片
    fun requestPicture(picture: Picture) {
        ApiService.getDefaultInstance(AppApi::class.java)
            .deletePicture(picture.id)
            .enqueue(asCallbackWithHandlers(_pictureData))
    }

    // 跳转聊天
    fun goToChat(uid: String, chatSource: String) {
        ApiService.getDefaultInstance(AppApi::class.java)
            .getChatInfo(uid, "Normal")
            .async {
                onResult { hasBody, response ->
                    val data = response.data
                    // An existing conversation is used only when a body arrived and
                    // conversation_id is not a null literal; otherwise a greeting is sent with the
                    // same chatSource.
                    if (hasBody && !StringUtils.isNullLiteral(data?.conversation_id)) {
                        _sayHiData.postValue(Resource2.success(response.data))
                    } else {
                        sayHi(uid, chatSource)
                    }
                }
                onError {
                    // On failure the greeting is still attempted, but without chatSource, so it
                    // goes out as an empty string.
                    sayHi(uid)
                }
            }
    }

    fun submitMember(member: Member) {
        // Publishes an already loaded member as a success on the same stream that loadProfile
        // fills.
        _profileData.postValue(Resource2.success(member))
    }

    /**
     * 首页数据
     */
    fun loadProfile(memberId: String?, referPage: String) {
        ApiService.getDefaultInstance(AppApi::class.java)
            .getMemberInfo(memberId ?: "", referPage)
            .enqueue(asCallbackWithHandlers(_profileData) {
                // Pictures become deletable only when the requested id equals the signed-in uid,
                // while every picture gets saving disabled and viewType reset to 0.
                val isMe = memberId == SessionManager.uid
                it.friends_circle?.pictures?.forEach { picture ->
                    picture.viewType = 0
                    picture.isCanDelete = isMe
                    picture.isCanSave = false
                }
                // The edited member object itself is the lambda's result.
                it
            })
    }

    fun renameAlias(newAlias: String) {
        ApiService.getDefaultInstance(AppApi::class.java)
            .getPetAuxiliary(newAlias)
            .enqueue(asUpdateCallback(_aliasData) { newAlias })
    }

    fun renamePet(type: Int, newName: String) {
        ApiService.getDefaultInstance(AppApi::class.java)
            .submitAffiliation(type, newName)
            .enqueue(asUpdateCallback(_petNameData) { newName })
    }

    fun sayHi(memberId: String?, chatSource: String? = "") {
        ApiService.getDefaultInstance(AppApi::class.java)
            .sayHi(memberId ?: "", chatSource ?: "")
            .async {
                onResult { hasBody, response ->
                    if (hasBody) {
                        _sayHiData.postValue(Resource2.success(response.data))
                    } else {
                        // A missing body yields an error with the response code, and a null error
                        // message becomes an empty string.
                        _sayHiData.postValue(Resource2.error(response.code, response.error ?: ""))
                    }
                }
                onError {
                    _sayHiData.postValue(Resource2.fromThrowable(it))
                }
            }
    }

    fun submitJson(map: Map<String, String>) {
        ApiService.getDefaultInstance(AppApi::class.java)
            .updateMemberInfo(RequestConverter.toRequestBody(map))
            .enqueue(asUpdateCallback(_jsonData))
    }

}
