/*
 * PickerBuilder copies its limit and listener into a new instance and adds it to the host's child
 * fragment manager. onStart then opens the album once, guarded by launched, which is kept in the
 * saved state. The result callback turns each returned string into a Uri and copies up to
 * maxSelectCount of them into cache files. It reports the paths only when a copy worked, and
 * removes the fragment whatever the outcome.
 */
package com.torrato.core.uikit.picker

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException

/**
 * Picks photos for the screen that shows it: a fragment without a view, added to a container of the host,
 * that opens the app's photo album (ALBUM_ACTIVITY, at most maxSelectCount) once and hands the chosen pictures
 * back as files in the app's cache (their paths under KEY_PICK_PHOTO), then removes itself. Nothing is
 * handed back when the pick is cancelled.
 */
class PickerDelegateFragment : Fragment() {
    private var maxSelectCount = 9
    private var resultListener: ((String, Bundle) -> Unit)? = null
    private var launched = false

    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * fragment is created, as the Activity Result API requires.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uris = result.data?.getStringArrayListExtra(KEY_PICK_PHOTO).orEmpty()
            .map { if (it.startsWith("content:")) Uri.parse(it) else Uri.fromFile(File(it)) }
        // Strings starting with content: are parsed as URIs, any other as file paths. The limit is
        // applied before copying, so 12 returned with maxSelectCount 9 copy at most 9, and a
        // failed copy is dropped, not replaced.
        val paths = ArrayList(uris.take(maxSelectCount).mapNotNull { copyToCache(it) })
        if (paths.isNotEmpty()) {
            resultListener?.invoke(KEY_PICK_PHOTO, Bundle().apply { putStringArrayList(KEY_PICK_PHOTO, paths) })
        }
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring launched keeps a recreated fragment from opening the album again;
        // maxSelectCount and resultListener are set only by PickerBuilder and not saved, so after
        // recreation they are 9 and null.
        launched = savedInstanceState?.getBoolean(KEY_LAUNCHED) ?: false
    }

    override fun onStart() {
        super.onStart()
        if (!launched) {
            launched = true
            picker.launch(Intent().setClassName(requireContext(), ALBUM_ACTIVITY).putExtra(KEY_MAX_COUNT, maxSelectCount))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_LAUNCHED, launched)
    }

    private fun copyToCache(uri: Uri): String? = try {
        // Each copy gets a new name from System.nanoTime() with a .jpg suffix whatever the source;
        // a null stream or an IOException gives null, and that uri is skipped.
        val file = File(requireContext().cacheDir, "pick_${System.nanoTime()}.jpg")
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
            file.absolutePath
        }
    } catch (e: IOException) {
        null
    }

    class PickerBuilder {
        private var maxSelectCount = 9
        private var resultListener: ((String, Bundle) -> Unit)? = null

        fun setMaxSelectCount(count: Int) = apply { maxSelectCount = count }

        fun setResultListener(listener: (key: String, bundle: Bundle) -> Unit) = apply { resultListener = listener }

        fun show(host: Fragment, @IdRes containerId: Int) {
            val fragment = PickerDelegateFragment().also {
                it.maxSelectCount = maxSelectCount
                it.resultListener = resultListener
            }
            host.childFragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss()
        }
    }

    companion object {
        const val KEY_PICK_PHOTO = "key_pick_photo"
        /** The album and its limit extra (PhotoAlbumManager.KEY_MAX_COUNT); it answers the paths under KEY_PICK_PHOTO. */
        const val ALBUM_ACTIVITY = "com.torrato.photo.album.PhotoAlbumActivity"
        const val KEY_MAX_COUNT = "intent_max_count"
        private const val KEY_LAUNCHED = "launched"
    }
}
