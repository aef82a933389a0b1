/*
 * Uploads a screenshot file named by a route and then reports the resulting image URL to one of
 * three endpoints, chosen by the route's action_type. uploadMeowScreenShot validates the path and
 * calls uploadImage, whose callback dispatches to the home-snapshot, pet-avatar or travel-picture
 * update. Only the travel update runs as a blocking call on AsyncExecutor; the others use the
 * request callback blocks. onReceiveCaptureComplete is separate and only forwards a captured image
 * path over EventBus.
 */
package com.torrato.friend

import androidx.annotation.WorkerThread
import app.capture.CapturePath
import app.net.enqueueResponseBean as request
import app.router.route.Route2
import app.storage.StorageManager2
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.network.legacy.ApiService
import com.cydanix.FileNameUtil
import event2.EventBus
import java.io.File
import app.session.SessionManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import upload.UploadApi

object MeowFriendModule {

    @WorkerThread
    private fun updateMeowTravelScreenshot(url: String, travelId: Int) {
        FriendFeature.d("MeowFriendModule", "updateMeowTravelScreenshot :: url = $url, travelId = $travelId")
        AsyncExecutor.submitSafely {
            updateMeowTravelScreenshotSync(url, travelId)
        }
    }

    /**
     * Blocks on execute(), which is why it is only reached through the AsyncExecutor submission
     * above; every failure, thrown or returned, ends in a log line and nothing is retried.
     */
    private fun updateMeowTravelScreenshotSync(url: String, travelId: Int) {
        try {
            val mediaType = "application/json".toMediaType()
            val body = mapOf("picture_url" to url, "travel_id" to travelId)
            val json = JsonUtil.toJson(body)
            val requestMediaBody = json.toRequestBody(mediaType)
            val response = ApiService.getDefaultInstance(UploadApi::class.java)
                .uploadTravelPicture(requestMediaBody)
                .execute()
            // A null body counts as failure because its code is null, not 0; so a 200 response
            // with code 5 or with no body both log the error and return.
            if (!response.isSuccessful || response.body()?.code != 0) {
                FriendFeature.e(
                    "MeowFriendModule",
                    "updateMeowTravelScreenshot :: failure,code : ${response.code()}, ${response.body()?.error}"
                )
                return
            }
            FriendFeature.d("MeowFriendModule", "updateMeowTravelScreenshot :: success")
        } catch (ex: Exception) {
            FriendFeature.logThrowable("MeowFriendModule", ex, "updateMeowTravelScreenshot :: failure")
        }
    }

    /**
     * Sends the file as a single "picture[]" multipart part and passes only a non-empty first URL
     * to callback. On an empty list, a blank URL, onError or onFailure the callback never runs, so
     * the caller's follow-up action is skipped.
     */
    private fun uploadImage(file: File, callback: (String) -> Unit) {
        val imgList: ArrayList<MultipartBody.Part> = arrayListOf()
        if (file.exists()) {
            val fileBody: RequestBody =
                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            imgList.add(
                MultipartBody.Part.createFormData(
                    "picture[]",
                    FileNameUtil.replaceFileNameWithChinese(file.name),
                    fileBody
                )
            )
        }
        ApiService.getDefaultInstance(UploadApi::class.java).uploadImage(imgList).request {
            response { _, urls ->
                if (urls.isNullOrEmpty()) {
                    FriendFeature.d("CocosWebBridge", "uploadImage :: failure, urls is null or empty")
                    return@response
                }
                // Only the first returned URL is used; any further entries are ignored.
                val imageUrl = urls.getOrNull(0)?.url

                if (imageUrl.isNullOrEmpty()) {
                    FriendFeature.d("CocosWebBridge", "uploadImage :: failure, urls is null or empty")
                    return@response
                }
                callback.invoke(imageUrl)
            }
            onError { _, result ->
                FriendFeature.e("CocosWebBridge", "uploadImage :: failure ${result?.result}")
            }
            onFailure { _, e ->
                FriendFeature.logThrowable("CocosWebBridge", e, "uploadImage :: failure")
            }
        }
    }

    /**
     * A null url is sent to the server as an empty string. On success the raw url, possibly null,
     * is written to the member's pet.
     */
    private fun updateMeowPetAvatar(url: String?, petId: String) {
        FriendFeature.d("MeowFriendModule", "updateMeowPetAvatar :: url = $url, petId = $petId")
        ApiService.getDefaultInstance(UploadApi::class.java).updatePetAvatar(url.orEmpty(), petId).request {
            response { _, _ ->
                FriendFeature.d("MeowFriendModule", "updateMeowPetAvatar :: success")
                // If the member has no pet, the safe call makes this a no-op even though the
                // server update succeeded.
                SessionManager.memberManager.editMember {
                    this.pet?.avatarUrl = url
                }
            }
            onError { _, result ->
                FriendFeature.e("MeowFriendModule", "updateMeowPetAvatar :: failure, ${result?.result}")
            }
            onFailure { _, e ->
                FriendFeature.e("MeowFriendModule", "updateMeowPetAvatar :: failure, ${e?.message}")
            }
        }
    }

    /**
     * A route without img_url still posts a CapturePath, with an empty string.
     */
    fun onReceiveCaptureComplete(requireRoute: Route2) {
        EventBus.post(CapturePath(requireRoute.getString("img_url") ?: ""))
    }

    private fun uploadMeowHomeScreenImage(url: String?) {
        FriendFeature.d("MeowFriendModule", "uploadMeowHomeScreenImage :: url = $url")
        ApiService.getDefaultInstance(UploadApi::class.java).uploadHomeSnapshot(url.orEmpty()).request {
            // The timestamp is written only after a successful upload, under a per-user key. For
            // user id 42 the key is "key_last_capture_ts42", holding the current epoch
            // milliseconds.
            response { _, _ ->
                SessionManager.getUserId().let { userId ->
                    StorageManager2.notClearCache.putLong(
                        "key_last_capture_ts$userId",
                        System.currentTimeMillis()
                    )
                }

                FriendFeature.d("CocosWebBridge", "uploadMeowHomeScreenImage :: success")
            }

            onError { _, result ->
                FriendFeature.d("CocosWebBridge", "uploadMeowHomeScreenImage :: ${result?.result}")
            }

            onFailure { _, e ->
                FriendFeature.d("CocosWebBridge", "uploadMeowHomeScreenImage :: ${e?.message}")
            }
        }
    }

    /**
     * Returns early, with only a log line, when screen_shot_path is missing or empty, or names
     * something that is not an existing regular file. So uploadImage always gets an existing file
     * from here.
     */
    fun uploadMeowScreenShot(route: Route2) {
        val screenShotPath: String? = route.getString("screen_shot_path")
        if (screenShotPath.isNullOrEmpty()) {
            FriendFeature.d("CocosWebBridge", "uploadMeowScreenShot :: failure, screenShotPath is null or empty")
            return
        }
        val screenShotFile = File(screenShotPath)
        if (!screenShotFile.exists() || !screenShotFile.isFile) {
            FriendFeature.d("CocosWebBridge", "uploadMeowScreenShot :: failure, screenShotFile is not exists or not file")
            return
        }
        // action_type defaults to 0, so a route without it updates the home snapshot. 1 updates
        // the pet avatar, using an empty pet id if pet_id is absent. 2 updates the travel picture.
        // Any other value throws RuntimeException inside the upload callback, after the image has
        // already been uploaded.
        uploadImage(screenShotFile) { url ->
            when (val actionType = route.getInt("action_type", 0)) {
                0 -> {
                    uploadMeowHomeScreenImage(url)
                }

                1 -> {
                    val petId = route.getString("pet_id")
                    updateMeowPetAvatar(url = url, petId = petId ?: "")
                }

                2 -> {
                    // A missing travel_id is sent as -1.
                    val travelId = route.getInt("travel_id", -1)
                    updateMeowTravelScreenshot(url, travelId)
                }

                else -> throw RuntimeException("unknown action type $actionType")
            }
        }
    }
}
