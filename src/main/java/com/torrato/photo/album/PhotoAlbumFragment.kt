/*
 * Runs a media-picker screen: a three-page ViewPager2 for the all, video and picture tabs, a
 * sliding tab indicator, a folder drop-down popup, and a horizontal strip of selected items. The
 * fragment registers itself with the PhotoAlbumManager singleton, and the manager's callbacks for
 * folder binding, folder selection, selection changes and finish are turned into title text,
 * button labels and panel visibility here. currentPagePosition is the shared state: page selection
 * sets it, it decides which manager callbacks are acted on, and single mode pins it to 2. The
 * manager's immersive flag picks between two layouts, and onDestroy resets the manager.
 */
package com.torrato.photo.album

import app.core.album.photo.manager.PhotoAlbumListener
import app.core.album.photo.manager.PhotoAlbumManager
import com.cydanix.DensityUtil as DimenUtils

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.listener.OnAlbumItemClickListener
import com.luck.picture.lib.widget.FolderPopWindow
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.core.uikit.selector.R
import com.torrato.core.uikit.selector.databinding.YdPhotoAlbumFragmentBinding
import com.torrato.photo.album.adapter.PaGridAdapter
import com.torrato.photo.album.adapter.PaViewPagerAdapter
import com.torrato.photo.album.decoration.SpaceItemDecoration
import com.torrato.photo.album.itemtouch.PaTouchCallback

class PhotoAlbumFragment : BaseFragment(),
    OnAlbumItemClickListener,
    PhotoAlbumListener {

    private lateinit var mViewBinding: YdPhotoAlbumFragmentBinding

    /**
     * Index of the page the fragment treats as active, 0 to 2. Folder callbacks for any other page
     * are dropped, and the folder popup reports selections against it.
     */
    private var currentPagePosition = 0

    private var folderWindow: FolderPopWindow? = null

    private var adapter: PaViewPagerAdapter? = null

    /**
     * Set only in newInstance, from the "intent_category_type" argument with a default of 0, and
     * handed to PaViewPagerAdapter.
     */
    private var mDefaultSingleType = 0

    companion object {
        fun newInstance(arguments: Bundle): PhotoAlbumFragment {
            return PhotoAlbumFragment().apply {
                this.arguments = arguments
                this.mDefaultSingleType = arguments.getInt(
                    "intent_category_type",
                    0
                )
            }
        }
    }

    /**
     * Returns true only when the active page's list can still scroll upward, meaning it is not at
     * its top. It returns false when the adapter, that page's fragment or its binding is missing.
     */
    fun contentViewNeedTouchEvent(): Boolean {

        var scrollable = false

        adapter?.fragments?.let {
            it[currentPagePosition]?.let {
                it.mViewBinding?.let { bind ->
                    scrollable = bind.recyclerView.canScrollVertically(-1)
                }
            }
        }
        return scrollable
    }

    /**
     * Reads context, so the status-bar setup is skipped when no context is attached. In
     * non-immersive mode the status bar is colored black; otherwise immersive mode is turned on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            if (!PhotoAlbumManager.getInstance().isImmersive()) {
                setStatusColor(ContextCompat.getColor(it, R.color.black))
                setLightStatus(false)
            }else{
                setImmersive(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = YdPhotoAlbumFragmentBinding.inflate(inflater)
        mViewBinding = binding
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: views and folderWindow are built before initData registers the
        // manager listener, because onBindFolders and onFolderSelected write to both.
        initView(mViewBinding)

        initListener(mViewBinding)

        initData()
    }

    private fun initView(binding: YdPhotoAlbumFragmentBinding) {

        // Closes the host activity with the same up/down transition that onPhotoAlbumFinish uses.
        binding.titleBar.ivBack.setOnClickListener {
            activity?.finish()
            activity?.overridePendingTransition(R.anim.up_in, R.anim.down_out)
        }

        binding.titleBar.tvComplete.setOnClickListener {
            PhotoAlbumManager.getInstance().submit()
        }

        binding.nextText.text = getString(R.string.yd_pa_next)

        // The immersive layout pushes the root down by a 47dp top margin and gives it a white
        // background. It shows the drag handle and the title-bar complete button, and hides the
        // tabs, back button and bottom panel.
        if (PhotoAlbumManager.getInstance().isImmersive()) {
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).run {
                topMargin = DimenUtils.dp(47)
                binding.root.layoutParams = this
            }
            binding.dragView.visibility = View.VISIBLE
            binding.root.setBackgroundResource(com.torrato.core.uikit.selector.R.drawable.yd_pa_white_bg)
            binding.titleBar.tvComplete.visibility = View.VISIBLE
            binding.titleBar.llSelectorFolder.background = null
            binding.titleBar.root.setBackgroundColor(resources.getColor(R.color.white))
            binding.titleBar.tvTitle.setBackgroundColor(resources.getColor(R.color.white))
            binding.titleBar.tvComplete.setBackgroundColor(resources.getColor(R.color.white))
            context?.let {
                binding.titleBar.tvTitle.setTextColor(
                    it.resources.getColor(R.color.color_black_30)
                )
            }
            binding.titleBar.ivArrow.background = null
            binding.bottomPanel.visibility = View.GONE
            binding.titleBar.ivBack.visibility = View.GONE
            binding.tabLayout.visibility = View.GONE
        } else {
            // Single mode hides the tabs and fixes the active page at 2, the page the picText tab
            // selects.
            if (PhotoAlbumManager.getInstance().isSingleMode()) {
                binding.tabLayout.visibility = View.GONE
                currentPagePosition = 2
            }
        }

        // Called before any callback arrives, so the labels reflect items the manager already
        // holds.
        updatePanel()

        // Stays null when the fragment has no activity, which leaves the pager without an adapter.
        adapter = activity?.let {
            PaViewPagerAdapter(it, mDefaultSingleType)
        }

        binding.viewPager.adapter = adapter

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Moves the indicator in proportion to the swipe. Example: tabLayout 300, each tab
                // 60 and indicator 20 give x = 20 + 120 × 0.5 = 80 halfway from page 0 to page 1.
                // When the offset settles at exactly 0 or 1, updatePosition re-syncs the pager,
                // indicator and tab colors to currentPagePosition.
                if (!PhotoAlbumManager.getInstance().isImmersive()) {
                    setLightStatus(false)
                }
                onMoveIndicator(position, positionOffset)
                if (positionOffset == 1f || positionOffset == 0f) {
                    updatePosition(currentPagePosition)
                }
            }

            override fun onPageSelected(position: Int) {
                // In single mode every selection is reported to the manager as page 2, whatever
                // position the pager gives.
                currentPagePosition = if (PhotoAlbumManager.getInstance().isSingleMode()) {
                    2
                } else {
                    position
                }
                PhotoAlbumManager.getInstance().setCurrentPosition(currentPagePosition)
            }
        })

        binding.selectedRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The Int currentPagePosition is passed by value at this moment, so the strip adapter gets
        // 2 in single mode and 0 otherwise. Later page changes do not reach it through this
        // argument.
        val adapter = PaGridAdapter(activity, binding.selectedRecyclerView, currentPagePosition, true)
        binding.selectedRecyclerView.adapter = adapter
        binding.selectedRecyclerView.addItemDecoration(
            SpaceItemDecoration(LinearLayoutManager.HORIZONTAL, DimenUtils.dp(8))
        )
        // Attaches PaTouchCallback to the selected strip so its touch gestures go through the
        // adapter.
        val callback = PaTouchCallback(adapter)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(binding.selectedRecyclerView)

        binding.titleBar.llSelectorFolder.setOnClickListener {
            // Ignores taps until the popup exists and has at least one bound folder. Otherwise
            // each tap toggles the popup, and the arrow points up while it is open.
            if ((folderWindow?.folderData?.size ?: 0) <= 0) {
                return@setOnClickListener
            }
            if (folderWindow?.isShowing == true) {
                folderWindow?.dismiss()
            } else {
                context?.let {
                    mViewBinding.titleBar.ivArrow.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            it.resources,
                            R.drawable.ic_black_up,
                            it.theme
                        )
                    )
                }
                folderWindow?.showAsDropDown(mViewBinding.titleBar.root)
            }
        }

        // These run before layout, when the tab widths may still be 0. The indicator offset is
        // computed again from real widths on later scroll callbacks.
        updatePosition(0)
        updateIndicatorPosition(0)

        // Created after the click listener above, which tolerates a null folderWindow through safe
        // calls.
        folderWindow = FolderPopWindow(mContext).apply {
            setArrowImageView(binding.titleBar.ivArrow)
            setOnAlbumItemClickListener(this@PhotoAlbumFragment)
        }
        // Turns the arrow back down however the popup closes, whether from the toggle tap or from
        // onItemClick.
        folderWindow?.setOnDismissListener {
            context?.let {
                mViewBinding.titleBar.ivArrow.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        it.resources,
                        R.drawable.ic_black_down,
                        it.theme
                    )
                )
            }
        }

        binding.nextText.setOnClickListener {
            PhotoAlbumManager.getInstance().submit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PhotoAlbumManager.getInstance().reset()
    }

    /**
     * Base offset of the current tab plus the fraction of the distance to the next tab.
     */
    private fun onMoveIndicator(position: Int, positionOffset: Float) {
        mViewBinding.indicatorImage.translationX =
            getPositionOffsetX(position) + getNeedMovePosition(position) * positionOffset
    }

    private fun updateIndicatorPosition(position: Int) {
        val i = mViewBinding.tabLayout.width - (
                mViewBinding.allText.width + mViewBinding.videoText.width + mViewBinding.picText.width
                )
        val w = mViewBinding.indicatorImage.width
        // Snaps the indicator under the tab, with no movement fraction.
        mViewBinding.indicatorImage.translationX = getPositionOffsetX(position)
    }

    // Distance the indicator travels from the given tab's center to the next tab's center
    private fun getNeedMovePosition(position: Int): Float {
        // Only pages 0 and 1 have a next tab. The result is half of each neighboring tab's width
        // plus half the free space, for example 30 + 30 + 120/2 = 120. Page 2 and any other value
        // return 0.
        when (position) {
            0,
            1 -> {
                val dis = mViewBinding.tabLayout.width - (
                        mViewBinding.allText.width + mViewBinding.videoText.width + mViewBinding.picText.width
                        )
                val offset =
                    (if (position == 0) mViewBinding.allText.width else mViewBinding.videoText.width) / 2f + (if (position == 0) mViewBinding.videoText.width else mViewBinding.picText.width) / 2f
                return offset + dis / 2f
            }
            else -> {}
        }
        return 0f
    }

    // Indicator x offset that centers it under the given tab
    private fun getPositionOffsetX(position: Int): Float {
        // Assumes allText sits at the left edge, videoText is centered and picText sits at the
        // right edge. With tabLayout 300, tabs 60 and indicator 20, the results are 20, 140 and
        // 120 + 120 + 20 = 260. Each result matches the previous one plus getNeedMovePosition, so
        // swipes land exactly under a tab.
        return when (position) {
            0 -> {
                (mViewBinding.allText.width - (mViewBinding.indicatorImage.width)) / 2f
            }
            1 -> {
                // The videoText terms cancel, leaving tabLayout.width/2 minus half the indicator
                // width.
                mViewBinding.tabLayout.width / 2f - mViewBinding.videoText.width / 2f + mViewBinding.videoText.width / 2f - (mViewBinding.indicatorImage.width) / 2f
            }
            2 -> {
                val dis = mViewBinding.tabLayout.width - (
                        mViewBinding.allText.width + mViewBinding.videoText.width + mViewBinding.picText.width
                        )
                val offset =
                    mViewBinding.allText.width + mViewBinding.videoText.width
                val start = (mViewBinding.picText.width - (mViewBinding.indicatorImage.width)) / 2f
                dis + offset + start
            }
            else -> {
                0f
            }
        }
    }


    private fun initData() {
        PhotoAlbumManager.getInstance().addListener(this)
    }

    private fun initListener(binding: YdPhotoAlbumFragmentBinding) {
        // A tab tap jumps to its page without animation, and onPageSelected then updates
        // currentPagePosition.
        binding.allText.setOnClickListener {
            updatePosition(0)
        }
        binding.videoText.setOnClickListener {
            updatePosition(1)
        }
        binding.picText.setOnClickListener {
            updatePosition(2)
        }

    }

    private fun updatePosition(position: Int) {
        // Jumps without smooth scrolling. Positions outside 0 to 2 still move the pager and
        // indicator but leave the tab colors unchanged, and the colors also need an attached
        // context.
        mViewBinding.viewPager.setCurrentItem(position, false)
        updateIndicatorPosition(position)
        context?.let {
            val primary = ContextCompat.getColor(it, R.color.white)
            val half = ContextCompat.getColor(it, R.color.white_40)
            when (position) {
                0 -> {
                    mViewBinding.allText.setTextColor(primary)
                    mViewBinding.videoText.setTextColor(half)
                    mViewBinding.picText.setTextColor(half)
                }

                1 -> {
                    mViewBinding.allText.setTextColor(half)
                    mViewBinding.videoText.setTextColor(primary)
                    mViewBinding.picText.setTextColor(half)
                }

                2 -> {
                    mViewBinding.allText.setTextColor(half)
                    mViewBinding.videoText.setTextColor(half)
                    mViewBinding.picText.setTextColor(primary)
                }
            }
        }
    }

    /**
     * Of the popup's arguments only folderName is used; it is passed to the manager together with
     * the active page, and the popup is then closed.
     */
    override fun onItemClick(position: Int, isCameraFolder: Boolean, bucketId: Long, folderName: String?, data: MutableList<LocalMedia>?) {
        PhotoAlbumManager.getInstance().selectFolder(currentPagePosition, folderName)
        folderWindow?.dismiss()
    }

    override fun onPhotoAlbumFinish() {
        (activity as? PhotoAlbumActivity)?.dragLayout?.setBackgroundColor(Color.TRANSPARENT)
        activity?.finish()
        activity?.overridePendingTransition(R.anim.up_in, R.anim.down_out)
    }

    override fun onBindFolders(position: Int, folders: List<LocalMediaFolder>?) {
        // Acts only when the bound page is the active one. The title falls back to the camera-roll
        // string when the manager's current folder name is null or blank, and a null folder list
        // leaves the popup's data unchanged.
        if (currentPagePosition != position) {
            return
        }
        val folderName = PhotoAlbumManager
            .getInstance().currentFolderName()
            ?.takeIf { it.isNotBlank() }
            ?: getString(R.string.picture_camera_roll)
        val handlerFolderName = handlerFolderName(folderName)
        mViewBinding.titleBar.tvTitle.text = handlerFolderName
        folders?.let {
            folderWindow?.bindFolder(it)
        }
    }

    override fun onFolderSelected(
        position: Int,
        folderName: String?,
        data: List<LocalMedia>?
    ) {
        // Same page filter and blank-name fallback as onBindFolders, but it updates only the
        // title.
        if (currentPagePosition != position) {
            return
        }
        val handlerFolderName = handlerFolderName(
            folderName?.takeIf { it.isNotBlank() }
                ?: getString(R.string.picture_camera_roll)
        )
        mViewBinding.titleBar.tvTitle.text = handlerFolderName
    }

    // Truncates long names, counting non-ASCII characters as two columns
    private fun handlerFolderName(folderName: String): String {
        if (folderName.length > 10) {
            var i = 0
            var index = 0f
            val array = folderName.toCharArray()
            for (c in array) {
                index++
                if (c.code < 128) {
                    i++
                } else {
                    i += 2
                }
                if (i >= 20) {
                    break
                }
            }
            return if (i >= 20) {
                folderName.substring(0, index.toInt()) + "..."
            } else {
                folderName.substring(0, index.toInt())
            }
        }
        return folderName
    }

    /**
     * Any selection change refreshes the count labels and the panel visibility.
     */
    override fun onMediaSelected(media: LocalMedia) {
        updatePanel()
    }

    override fun onMediaUnSelected(media: LocalMedia) {
        updatePanel()
    }

    override fun onMediaSelectedPositionChanged(media: LocalMedia, src: Int, target: Int) {

    }

    /**
     * In immersive mode the count goes on the title-bar complete label, for example 3 selected
     * gives the complete string plus "(3)". Otherwise it goes on the next label, and the selected
     * strip and descText are shown only when at least one item is selected.
     */
    private fun updatePanel() {
        val selected = PhotoAlbumManager
            .getInstance().selectedList()
        val size = selected.size

        if (PhotoAlbumManager.getInstance().isImmersive()) {
            var action = getString(R.string.yd_pa_complete)
            if (size > 0) {
                action += "(${size})"
            }
            mViewBinding.titleBar.tvComplete.text = action
        } else {
            var action = getString(R.string.yd_pa_next)
            if (size > 0) {
                action += "(${size})"
                mViewBinding.selectedRecyclerView.visibility = View.VISIBLE
            } else {
                mViewBinding.selectedRecyclerView.visibility = View.GONE
            }
            mViewBinding.nextText.text = action

            if (size > 0) {
                mViewBinding.descText.visibility = View.VISIBLE
            } else {
                mViewBinding.descText.visibility = View.GONE
            }
        }
    }
}
