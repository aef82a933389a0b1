/*
 * A screen where the user writes a wish of up to 140 characters, optionally attaches one photo,
 * and publishes it. It shares an activity-scoped WishViewModel that holds the picture path, the
 * publish result and the like count. onViewCreated binds the views, registers observers on those
 * three LiveData values, and then calls loadMyWishes. A successful publish closes the screen.
 * onDestroyView then clears the picture, caches the like count under "wish_pop_count" and reports
 * the publish flag and count to the Cocos runtime. The keyboard is shown only while the child back
 * stack is empty, meaning no records sheet covers the input.
 */
package com.misarix.wish.publish

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import com.altaza.cocos.CocosRuntime
import com.altaza.core.uikit.util.QMUIKeyboardHelper
import statusbar.StatusBarHelper
import com.misarix.moment.wish.R
import com.misarix.moment.wish.databinding.WishFragmentPublishBinding
import com.misarix.wish.WishViewModel
import com.misarix.wish.list.WishBottomListFragment
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.media.imageloader.ImageScaleType
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.component.showTitleDialog
import com.cydanix.view.setBackButton
import app.image.GlideImageLoader
import locale.LocaleUtils
import app.net.Resource2
import app.router.Router
import app.storage.StorageManager2
import textwatcher.SimpleTextWatcher
import app.util3.HtmlUtils
import app.util3.ToastUtils

/**
 * @Title WishPublishFragment
 */
class WishPublishFragment : Fragment() {

    /**
     * Scoped to the activity, so this state outlives this fragment's view. That is why
     * onDestroyView clears the picture explicitly.
     */
    private val mWishViewModel: WishViewModel by activityViewModels()
    /**
     * Assigned in onCreateView and never reset, so it must not be read before the view is
     * inflated.
     */
    private lateinit var mViewBinding: WishFragmentPublishBinding
    /**
     * Becomes true only on a Success publish result. onDestroyView sends it to Cocos as
     * "publicTag".
     */
    private var isPublish = false

    /**
     * Adds the records list to the child back stack. A back press therefore pops it, and the
     * back-stack listener in onViewCreated reacts to the depth change.
     */
    private fun displayWishListBottomFragment() {
        val bottomListFragment = WishBottomListFragment()
        val tag = WishBottomListFragment::class.java.name
        childFragmentManager
            .beginTransaction()
            .add(R.id.wish_fl_container, bottomListFragment, tag)
            .show(bottomListFragment)
            .addToBackStack(tag)
            .commit()
    }

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return super.getDefaultViewModelCreationExtras()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mViewBinding = WishFragmentPublishBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    /**
     * Runs on every view teardown, including the one after popBackStack on success. The stored
     * count becomes the baseline the like-count observer compares against the next time this
     * screen opens. A missing value is stored as 0.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mWishViewModel.clearPicture()
        val likeCount = mWishViewModel.getLikeCount().value ?: 0
        StorageManager2.defaultCache.putInt("wish_pop_count", likeCount)
        // The Cocos call is submitted to AsyncExecutor rather than run on the calling thread. The
        // map carries both the publish flag and the same count that was cached.
        AsyncExecutor.submitSafely {
            CocosRuntime.bridge.callCocosMethod(
                "androidWishPushSuccess",
                mapOf("publicTag" to isPublish, "count" to likeCount)
            )
        }
    }

    override fun onPause() {
        super.onPause()
        QMUIKeyboardHelper.hideKeyboard(mViewBinding.etContent)
    }

    override fun onResume() {
        super.onResume()
        // Skips the keyboard while a records sheet is on the child back stack, so it does not pop
        // up over the list.
        if (isVisible && childFragmentManager.backStackEntryCount == 0) {
            QMUIKeyboardHelper.showKeyboard(mViewBinding.etContent, false)
        }
    }

    /**
     * Built only on first use. The notice dialog chooses between this and instructionCn by app
     * language.
     */
    private val instructionEn by lazy {
        "<p>1、<b>Origin of the Wish Bubble</b><br/>   The magic of the fountain can turn a cat's wishes into bubbles, floating them far away.<br/>2、<b>How to Create a Wish Bubble</b><br/>   Go to the plaza fountain pool, write down your wish, and the bubble will float away with it.<br/>3、<b>Encountering Someone Else's Bubble?</b><br/>   Floating bubbles will pause in your plaza for a moment. Boost them to help them float further.<br/>4、<b>The Float of the Bubble</b><br/>   Each bubble has an initial magic that allows it to float for a while. A boost from others can extend its floating time.</p>"
    }
    private val instructionCn by lazy {
        "<p>1、<b>愿望气泡的来源</b><br/>   魔法的喷泉可以将猫的愿望变成气泡，浮空远去。<br/>2、<b>如何制作愿望气泡</b><br/>   去广场喷泉池，写下你的愿望，气泡就会浮空远去。<br/>3、<b>遇到别人气泡？</b><br/>   浮空气泡会在你的广场停留一会儿。从别人那里助力，可以让它继续浮空。<br/>4、<b>浮空气泡的浮动</b><br/>   每个气泡都有初始的魔法，可以让它浮动一会儿。来自别人的助力可以让它继续浮动。</p>"
    }

    /**
     * Suppresses the lint warning for the literal "$count / 140" text set on tvLimit.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //背景
        GlideImageLoader.setBackground(mViewBinding.root, R.drawable.wish_bg_publish)
        // swallow clicks on the background
        mViewBinding.root.setOnClickListener {  }

        //标题栏
        view.setBackButton(com.torrato.core.uikit.R.drawable.meow_ic_back_3)
        // Moves the back button down by the status bar height so it is not drawn beneath the
        // status bar.
        view.findViewById<View>(com.cydanix.widget.R.id.view_iv_back)
            ?.let { it.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = StatusBarHelper.getStatusBarHeight(it.context)
            } }
        mViewBinding.tvTitle.text = LocaleUtils.getString(com.torrato.language_api.R.string.wish)
        GlideImageLoader.loadResource(
            mViewBinding.ivNotice,
            com.torrato.core.uikit.R.drawable.meow_ic_question_mark_1
        )
        mViewBinding.ivNotice.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showTitleDialog {
                    setTitle(LocaleUtils.getString(com.torrato.language_api.R.string.instructions))
                    val formattedText: CharSequence =
                        if (LocaleUtils.getString(com.torrato.language_api.R.string.app_language) == "zh") {
                            HtmlUtils.fromHtml(instructionCn) ?: ""
                        } else {
                            HtmlUtils.fromHtml(instructionEn) ?: ""
                        }
                    setMessage(formattedText)
                }
            }
        })

        // A single listener instance is shared by ivRecords, tvRecords and vRecords.
        val onRecordsClickListener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                displayWishListBottomFragment()
            }
        }

        // Ties the keyboard to the child back stack depth. Opening the sheet takes the depth from
        // 0 to 1 and hides the keyboard; popping back to 0 shows it again.
        childFragmentManager.addOnBackStackChangedListener {
            if (childFragmentManager.backStackEntryCount == 0) {
                QMUIKeyboardHelper.showKeyboard(mViewBinding.etContent, false)
            } else {
                QMUIKeyboardHelper.hideKeyboard(mViewBinding.etContent)
            }
        }

        with(mViewBinding.ivRecords) {
            GlideImageLoader.loadResource(this, R.drawable.wish_ic_records)
            setOnClickListener(onRecordsClickListener)
        }

        with(mViewBinding.tvRecords) {
            GlideImageLoader.setBackground(this, R.drawable.wish_bg_records)
            text = LocaleUtils.getString(com.torrato.language_api.R.string.records)
            setOnClickListener(onRecordsClickListener)
        }

        //输入框
        GlideImageLoader.setBackground(
            mViewBinding.flInput,
            com.torrato.core.uikit.R.drawable.meow_common_dialog_all_r16
        )
        mViewBinding.etContent.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Only displays the length, for example "12 / 140". Nothing in this watcher
                // enforces the limit.
                val count = s?.length ?: 0
                mViewBinding.tvLimit.text = "$count / 140"
            }
        })

        with(mViewBinding.ivCamera) {
            GlideImageLoader.loadResource(this, com.torrato.core.uikit.R.drawable.meow_ic_camera_2)
            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Asks for at most one photo. This screen does not read a result from the
                    // route; the preview changes only through the getPicturePath observer.
                    Router.build3("/wish/take_photo")
                        .addParameterWithType("max", 1)
                        .go()
                }
            })
        }

        with(mViewBinding.ivPublish) {
            GlideImageLoader.loadResource(this, com.torrato.core.uikit.R.drawable.meow_ic_publish_2)
            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // The outcome is not returned here; it arrives later through the
                    // getPublishResult observer.
                    mWishViewModel.publishWish(mViewBinding.etContent.text.toString())
                }
            })
        }

        // Any non-null value shows the preview and delete button, but only a String path is loaded
        // into the image. The delete button clears the picture, which sends null back through this
        // observer and hides both views.
        mWishViewModel.getPicturePath().observe(viewLifecycleOwner) { picPath ->
            if (picPath != null) {
                mViewBinding.ivPreview.visibility = View.VISIBLE
                if (picPath is String) {
                    GlideImageLoader.loadUrlWithOptions(
                        mViewBinding.ivPreview,
                        picPath,
                        scaleType = ImageScaleType.CENTER_CROP
                    )
                }
                GlideImageLoader.loadResource(mViewBinding.ivDel, R.drawable.wish_ic_del)
                mViewBinding.ivDel.visibility = View.VISIBLE
                mViewBinding.ivDel.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        mWishViewModel.clearPicture()
                    }
                })
            } else {
                mViewBinding.ivPreview.visibility = View.GONE
                mViewBinding.ivDel.visibility = View.GONE
            }
        }

        mWishViewModel.getPublishResult().observe(viewLifecycleOwner) {
            when (it) {
                is Resource2.Success -> {
                    // Set before popping, so the onDestroyView triggered by the pop reports true.
                    isPublish = true
                    // Pops the parent back stack, closing this screen.
                    parentFragmentManager.popBackStack()
                }

                is Resource2.Error -> {
                    // Error shows its message. Every other state, such as loading, is ignored.
                    ToastUtils.showToastText(it.error)
                }

                else -> Unit
            }
        }

        mWishViewModel.getLikeCount().observe(viewLifecycleOwner) { count ->
            if (count == null || count != 0) {
                GlideImageLoader.setBackground(
                    mViewBinding.vRecords,
                    R.drawable.wish_ic_records_dot
                )
                mViewBinding.vRecords.visibility = View.VISIBLE
                mViewBinding.vRecords.setOnClickListener(onRecordsClickListener)
                val sPopCount = StorageManager2.defaultCache.getInt("wish_pop_count", 0)
                if (count == null || sPopCount != count) {
                    displayWishListBottomFragment()
                }
            } else {
                mViewBinding.vRecords.visibility = View.GONE
            }
        }

        // Called after every observer is registered, so the loaded values reach all of them.
        mWishViewModel.loadMyWishes()
    }

}
