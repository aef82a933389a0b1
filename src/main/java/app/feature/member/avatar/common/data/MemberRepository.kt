/*
 * Implements AvatarRepository; each method builds its API from ApiService.getDefaultInstance and
 * reports through the async onResult and onError handlers, whose failure paths both give the
 * callback an empty or failed answer.
 */
package app.feature.member.avatar.common.data

import app.avatar.repo.AvatarRepository
import app.network.adapter.ResponseCall
import com.cydanix.feature.member.avatar.bean.SysAvatarBean
import com.torrato.base.network.legacy.ApiService
import com.torrato.feature.login.register.repository.RegisterApi
import member.avatar.AvatarApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.http.GET
import java.io.File

/**
 * The avatar screen's repository: system avatars and avatar uploads through the app's ApiService.
 */
class MemberRepository : AvatarRepository {

    /**
     * A nested API whose single GET returns the three system avatar lists in one bean.
     */
    interface SysAvatarApi {
        @GET("members/v1/resource/avatars")
        fun fetchSysAvatars(): ResponseCall<SysAvatarBean>
    }

    /** Lists 0, 1 and 2 are celebrity, sprout and comic; an unknown index gives the first. */
    override fun getAvatars(index: Int, cb: (List<String>) -> Unit) {
        ApiService.getDefaultInstance(SysAvatarApi::class.java).fetchSysAvatars().async {
            onResult { success, response ->
                val bean = response.data
                val lists = listOf(bean?.celebrity, bean?.sprout, bean?.comic)
                // A failed result gives an empty list. The fallback also applies when the chosen
                // list is null: index 1 with no sprout list gives the celebrity list, and a null
                // first list then gives an empty one.
                cb(if (success) (lists.getOrNull(index) ?: lists[0]).orEmpty() else emptyList())
            }
            onError { cb(emptyList()) }
        }
    }

    override fun uploadAvatar(path: String, cb: (Boolean, String?) -> Unit) {
        val file = File(path)
        val part = MultipartBody.Part.createFormData("image", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        ApiService.getDefaultInstance(AvatarApi::class.java).uploadAvatar(part).async {
            // The message is the response's error field, which is passed on success too.
            onResult { success, response -> cb(success, response.error) }
            onError { cb(false, it.message) }
        }
    }

    override fun uploadSysAvatar(avatar: String, cb: (Boolean, String?) -> Unit) {
        ApiService.getDefaultInstance(RegisterApi::class.java).uploadAvatar(avatar, "").async {
            onResult { success, response -> cb(success, response.error) }
            onError { cb(false, it.message) }
        }
    }
}
