/*
 * Photo picker for wish publishing; it uses the activity-scoped WishViewModel as its upload view
 * model and allows only one photo.
 */
package com.misarix.wish.publish

import androidx.fragment.app.activityViewModels
import com.misarix.common.upload.TakePhotoFragment
import com.misarix.common.upload.UploadViewModel
import com.misarix.wish.WishViewModel

class WishTakePhotoFragment : TakePhotoFragment() {
    override val mUploaderViewModel: UploadViewModel by activityViewModels<WishViewModel>()

    override fun getSelectMax(): Int = 1
}
