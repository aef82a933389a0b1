/*
 * Shows a four-column grid for one folder, whose index comes from the arguments that newInstance
 * sets. When its view is created, the page registers as a PhotoAlbumManager listener and requests
 * media permissions; if they are granted, the manager loads the media. The callback for this index
 * hides the loading view and shows the empty layout when the folder has no media. The listener is
 * removed and the binding dropped in onDestroyView.
 */
package com.torrato.photo.album

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.core.album.photo.manager.PhotoAlbumListener
import app.core.album.photo.manager.PhotoAlbumManager
import app.permission.PermissionModule
import com.cydanix.DensityUtil
import com.luck.picture.lib.entity.LocalMedia
import com.torrato.core.uikit.selector.databinding.YdPhotoAlbumCategoryBinding
import com.torrato.photo.album.adapter.PaGridAdapter
import com.torrato.photo.album.decoration.SpaceItemDecoration

/** One page of the album: the grid of its current folder (the grid adapter follows the folder itself). */
class PhotoAlbumGridListFragment : Fragment(), PhotoAlbumListener {

    var mViewBinding: YdPhotoAlbumCategoryBinding? = null

    /**
     * Missing arguments default to folder 0.
     */
    private val folderIndex get() = arguments?.getInt(KEY_FOLDER_INDEX) ?: 0

    companion object {
        private const val KEY_FOLDER_INDEX = "folder_index"

        /**
         * From API 33, images and videos need their own read permissions; earlier releases use the
         * single storage permission.
         */
        val MEDIA_PERMISSIONS = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        fun newInstance(folderIndex: Int) = PhotoAlbumGridListFragment().apply {
            arguments = Bundle().apply { putInt(KEY_FOLDER_INDEX, folderIndex) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = YdPhotoAlbumCategoryBinding.inflate(inflater, container, false)
        mViewBinding = binding
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(DensityUtil.dp(2), DensityUtil.dp(2)))
        // The adapter gets the same folderIndex, so it fills this page's folder.
        binding.recyclerView.adapter = PaGridAdapter(activity, binding.recyclerView, folderIndex, false)
        // Registered before the permission request, so a load started on grant can report back to
        // this page.
        PhotoAlbumManager.getInstance().addListener(this)
        // the host's media can be read only with the user's leave; refused, the page shows it is empty
        PermissionModule.permissionManager.requestPermissions(requireContext(), MEDIA_PERMISSIONS) {
            // context is checked because the answer may arrive after the fragment has detached.
            onGranted { context?.let { PhotoAlbumManager.getInstance().load(it) } }
            // The index passed is the page's own, so the check in onFolderSelected passes and a
            // null list shows the empty layout.
            onDenied { onFolderSelected(folderIndex, null, null) }
        }
        return binding.root
    }

    override fun onFolderSelected(position: Int, folderName: String?, medias: List<LocalMedia>?) {
        // Every page hears every folder's callback and ignores the others; for example, page 2
        // ignores position 0.
        if (position != folderIndex) return
        // The binding is null after onDestroyView, so a late callback does nothing.
        val binding = mViewBinding ?: return
        binding.loadingView.visibility = View.GONE
        // Both a null list and an empty list show the empty layout.
        binding.emptyLayout.visibility = if (medias.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with addListener in onCreateView, so each created view registers exactly once.
        PhotoAlbumManager.getInstance().removeListener(this)
        mViewBinding = null
    }
}
