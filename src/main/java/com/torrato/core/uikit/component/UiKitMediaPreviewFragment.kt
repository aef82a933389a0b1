/*
 * Shows a full-screen preview of one image, a paged set of images, or a video, depending on which
 * public fields are set before the view is created. onCreateView injects router values, inflates
 * the binding, then initView builds the pager adapter over viewList and runs initImage,
 * initImgList and initVideo in that order. Each step reveals its section only when its input is
 * non-empty. Every paged image also adds one dot to layoutMark, so dot i matches page i, and
 * oldPosition tracks which dot is highlighted. Tapping the background, the single image or the
 * video closes the preview.
 */
package com.torrato.core.uikit.component

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.image.GlideImageLoader
import app.runtime.getLogger
import app.router.Router
import service.locator.ServiceLocator
import app.datastore.api.DataStoreUpdater
import com.torrato.core.uikit.R
import com.torrato.core.uikit.component.adapter.UiKitPicturePreviewPagerAdapter
import com.torrato.core.uikit.databinding.UikitComponentMediaPreviewBinding
import com.torrato.core.uikit.view.UiKitVideoView

class UiKitMediaPreviewFragment : Fragment() {
    private val TAG = UiKitMediaPreviewFragment::class.java.simpleName
    private lateinit var binding: UikitComponentMediaPreviewBinding

    private var pagerAdapter: UiKitPicturePreviewPagerAdapter? = null
    /**
     * Index of the currently highlighted dot; the page callback resets this dot when another page
     * is selected.
     */
    private var oldPosition = 0

    // 传递图片List
    var imgList: MutableList<String> = ArrayList()

    // 本地照片列表
    var imageUriList : List<Uri>? = null

    // 传递图片Url
    var imageUrl: String? = null

    // 传递老图片Url,需要替换的链接
    var oldImageUrl: String? = null

    // 跳转类型，为 1 时视频四周留出边距
    var from = 0

    // 播放的视频路径地址
    var videoPath: String? = null
    var videoImageBgUrl: String? = null

    // 进页面默认展示页下标
    var position = 0
    /**
     * The adapter receives this same list, so entries added later appear only after
     * notifyDataSetChanged.
     */
    private val viewList = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before initView, because the init steps read the fields this call may fill.
        Router.inject(this)
        binding = UikitComponentMediaPreviewBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        // Cleared because onCreateView can run again on the same instance, and leftover entries
        // would duplicate pages.
        viewList.clear()
        pagerAdapter = UiKitPicturePreviewPagerAdapter(viewList)
        binding.viewPager.adapter = pagerAdapter
        binding.rootLayout.setOnClickListener {
            // The background pops the fragment manager's back stack, whereas the image and video
            // taps call close().
            fragmentManager?.popBackStack()
        }

        initImage()
        initImgList()
        initVideo()
    }

    private fun addImage(imgUrl: String) {
        viewList.add(imgUrl)
        // One dot per image keeps the dot row aligned with the pager pages.
        val v = View.inflate(context, R.layout.uikit_item_photo_mark, null)
        binding.layoutMark.addView(v)
    }

    private fun setBottomMark() {
        // No dots means no paged images, so there is nothing to position.
        if (binding.layoutMark.childCount <= 0) {
            return
        }
        binding.viewPager.currentItem = position
        oldPosition = position
        // If position is past the last dot, for example 3 with three images, the pager is still
        // moved, but no dot is highlighted and the visibility update is skipped.
        if (binding.layoutMark.getChildAt(position) == null) {
            return
        }
        val markView = binding.layoutMark.getChildAt(position).findViewById<View>(R.id.text_mark) as TextView
        markView.setBackgroundResource(R.drawable.uikit_shape_photo_mark1)
        pagerAdapter!!.notifyDataSetChanged()
        // A single image hides the dot row; two or more show it.
        binding.layoutMark.visibility =
            if (binding.layoutMark.childCount > 1) View.VISIBLE else View.GONE
        getLogger().e(
            TAG,
            "setBottomMark: ${binding.layoutMark.childCount}  viewpager ${binding.viewPager.childCount}"
        )
    }

    private fun initImage() {
        // 如果替换的图片URL，则用新替换的图片URL
        if (!TextUtils.isEmpty(oldImageUrl)) {
            imageUrl = oldImageUrl
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            binding.imageViewer.visibility = View.VISIBLE

            GlideImageLoader.loadUrlWithOptions(binding.imageViewer, imageUrl!!, R.drawable.uikit_img_avatar_default)

            binding.imageViewer.setOnClickListener { v: View? -> close() }
        }
    }

    private fun close() {
        val activity = activity
        if (activity != null) {
            activity.onBackPressed()
        }
    }

    private fun initImgList() {
        if (imageUriList != null && imageUriList!!.isNotEmpty()) {
            binding.layoutViewPager.visibility = View.VISIBLE
            for (i in imageUriList!!.indices) {
                // A null Uri or a null path adds an empty-string page.
                addImage(imageUriList?.getOrNull(i)?.path?:"")
            }
            pagerAdapter!!.notifyDataSetChanged()
            setBottomMark()

        }
        // Both lists can be set. imgList pages are appended after the Uri pages, and setBottomMark
        // runs again over the combined list.
        if (imgList.size > 0) {
            binding.layoutViewPager.visibility = View.VISIBLE
            for (i in imgList.indices) {
                addImage(imgList[i])
            }
            pagerAdapter!!.notifyDataSetChanged()
            setBottomMark()
        }
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val markView = binding.layoutMark.getChildAt(position).findViewById<View>(R.id.text_mark) as TextView
                markView.setBackgroundResource(R.drawable.uikit_shape_photo_mark1)
                // The previous dot returns to mark2, and the new index is stored for the next page
                // change.
                val oldMarkView = binding.layoutMark.getChildAt(oldPosition).findViewById<View>(R.id.text_mark) as TextView
                oldMarkView.setBackgroundResource(R.drawable.uikit_shape_photo_mark2)
                oldPosition = position
            }
        })
    }

    private fun initVideo() {
        if (!TextUtils.isEmpty(videoPath)) {
            binding.customVideoView.visibility = View.VISIBLE
            // from == 1 adds a margin around the video.
            if (from == 1) {
                setScreenRecordVideoPalyMargin()
            }

            // AUTO_PLAY starts playback as soon as the view is set up.
            binding.customVideoView.setUp(videoPath!!, videoImageBgUrl, UiKitVideoView.Mode.AUTO_PLAY)
            binding.customVideoView.setOnClickListener { v: View? -> close() }
        }
    }

    @RequiresApi
    private fun setScreenRecordVideoPalyMargin() {
        // Fresh MATCH_PARENT params replace the view's current ones; the values passed to
        // setMargins are pixels, not dp.
        val lp =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        lp.setMargins(
            (80),
            (80),
            (80),
            80
        )
        binding.customVideoView.layoutParams = lp
        binding.customVideoView.requestLayout()
    }

    override fun onResume() {
        super.onResume()
        // Clears currentTitle on every resume; if no DataStoreUpdater is registered, the call is
        // skipped.
        ServiceLocator.get(DataStoreUpdater::class.java)?.updateDataStore {
            currentTitle = ""
        }
    }

}
