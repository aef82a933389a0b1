/*
 * Profile upload view model. After the inherited upload flow finishes, it posts the picture list
 * to AppApi.uploadPictures and feeds the response into mutableUploadResult. A permanent observer
 * clears the picture list on the outcome. detachObservers removes a lifecycle's observers and
 * resets the result to Loading.
 */
package com.torrato.profile.fragment.take

import androidx.lifecycle.LifecycleOwner
import app.api2.AppApi
import com.misarix.common.upload.UploadViewModel
import com.torrato.base.network.legacy.ApiService
import com.torrato.profile.ProfileFeature
import app.log3.LogPrinter
import app.net.Resource2
import app.net.asLiveDataCallback

class ProfileUploadViewModel : UploadViewModel() {

    init {
        // Reset the picture list once an upload succeeds or fails
        mutableUploadResult.observeForever {
            // On Success the list is cleared to null, on Error to an empty list, and Loading
            // leaves it untouched.
            when (it) {
                is Resource2.Loading -> {}
                is Resource2.Success -> mutablePictures.value =
                    null

                is Resource2.Error -> mutablePictures.value =
                    mutableListOf()
                else -> {}
            }
        }
    }

    override fun getUserId(): Int {
        return 3
    }

    override fun getLogger(): LogPrinter {
        return ProfileFeature.logger
    }

    override fun getTag(): String {
        return "MeowProfile"
    }

    /**
     * The enqueued callback writes the server response into mutableUploadResult, which drives the
     * reset in init.
     */
    override fun onUploadSuccess(pictures: List<String>) {
        ApiService.getDefaultInstance(AppApi::class.java).uploadPictures(pictures.toMutableList())
            .enqueue(mutableUploadResult.asLiveDataCallback())
    }

    fun detachObservers(lifecycle: LifecycleOwner) {
        pictures.removeObservers(lifecycle)
        uploadResult.removeObservers(lifecycle)
        // LiveData redelivers its latest value to new observers, so a later observer sees Loading
        // rather than a stale Success or Error. The init observer ignores Loading.
        mutableUploadResult.value = Resource2.Loading
    }
}
