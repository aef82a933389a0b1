/*
 * Photo picker that caps selection at max, which defaults to nine and can be set by the route, and
 * shares an activity-scoped ProfileUploadViewModel.
 */
package com.torrato.profile.fragment.take

import androidx.fragment.app.activityViewModels
import com.misarix.common.upload.TakePhotoFragment
import com.misarix.common.upload.UploadViewModel

class ProfileTakePhotoFragment : TakePhotoFragment() {
    var max = 9

    override val mUploaderViewModel: UploadViewModel by activityViewModels<ProfileUploadViewModel>()

    override fun getSelectMax() = max
}
