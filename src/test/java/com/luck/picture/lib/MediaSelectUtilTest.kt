/*
 * Checks MediaSelectUtil over PictureSelector and UCrop: opening the album from a fragment,
 * turning a selection result into paths, and starting a crop. Launches are observed as the next
 * activity started on the Robolectric shadow of the host activity. Album settings are read from
 * the PictureSelectionConfig singleton that the selection call fills.
 */
package com.luck.picture.lib

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.torrato.core.uikit.selector.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The album and crop through the project's MediaSelectUtil over the served PictureSelector. */
@RunWith(RobolectricTestRunner::class)
class MediaSelectUtilTest {

    /**
     * The fragment has no view and is added by tag; commitNow attaches it before it is asked to
     * start activities.
     */
    private fun hostedFragment(): Pair<FragmentActivity, Fragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "picker").commitNow()
        return activity to fragment
    }

    @Test
    fun singlePhotoOpensTheAlbumForOneImageWithTheAppCameraCell() {
        val (activity, fragment) = hostedFragment()
        MediaSelectUtil.selectSinglePhoto(fragment, 7)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PictureSelectorActivity::class.java.name, started.component?.className)
        // The config is a process-wide singleton, so it is read right after the selection call has
        // set it.
        val config = PictureSelectionConfig.getInstance()
        assertEquals(PictureMimeType.ofImage(), config.chooseMode)
        // Selection mode 1 together with a maximum of 1 allows exactly one image to be picked.
        assertEquals(1, config.selectionMode)
        assertEquals(1, config.maxSelectNum)
        assertEquals(4, config.imageSpanCount)
        // The camera cell in the album grid uses the app's own drawable.
        assertEquals(R.drawable.uikit_selector_ic_camera,
            PictureSelectionConfig.uiStyle.picture_adapter_item_camera_textTopDrawable)
    }

    @Test
    fun resultPrefersTheCompressedFileAndCropTargetsTheCache() {
        val plain = LocalMedia().apply { path = "/sdcard/a.png" }
        val compressed = LocalMedia().apply {
            path = "/sdcard/b.png"; isCompressed = true; compressPath = "/cache/b_small.png"
        }
        // putIntentResult packs the list into an Intent in the form the picker returns it.
        val result = PictureSelector.putIntentResult(arrayListOf(plain, compressed))
        // Order is kept; the compressed item reports its compressPath and the plain one its path.
        assertEquals(listOf("/sdcard/a.png", "/cache/b_small.png"), MediaSelectUtil.decodeSelectResult(result))

        val (activity, fragment) = hostedFragment()
        val out = MediaSelectUtil.generateCroppedPathForPhoto(activity, "/sdcard/DCIM/cat.jpg")
        // The crop target is "crop_" plus the source file's name, inside the activity's cache
        // directory.
        assertEquals(File(activity.cacheDir, "crop_cat.jpg").absolutePath, out)
        MediaSelectUtil.cropPhoto(activity, fragment, "/sdcard/DCIM/cat.jpg", out, 9)
        val crop = shadowOf(activity).nextStartedActivity
        assertEquals(UCropActivity::class.java.name, crop.component?.className)
        // UCrop writes to the file Uri of that cache path.
        assertEquals(Uri.fromFile(File(out)), crop.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI))
        // The cropped image is limited to 600 by 800.
        assertEquals(600, crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0))
        assertTrue(crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0) == 800)
    }
}
