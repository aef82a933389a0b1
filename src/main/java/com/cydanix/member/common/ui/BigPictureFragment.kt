/*
 * Shows picture URLs in a swipeable pager with a "position / total" counter and an optional delete
 * button. Router.inject in onCreate fills pictureUrls, currentPosition and useDeleteFunc before
 * onCreateView builds the pager. A confirmed delete only reports the current index to the
 * registered listener. The page is removed only when deletePicture is called. The back button, and
 * deleting the last picture, both dismiss through NavigatorHolder.
 */
package com.cydanix.member.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.router.Router
import com.torrato.core.uikit.component.DialogHelper
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.language_api.R
import com.cydanix.member.common.adapter.PhotoPagerAdapter
import com.cydanix.member.common.databinding.FragmentBigPictureCommonBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import locale.LocaleUtils
import navigation.NavigatorHolder

/**
 * 查看大图， 可设置几个参数
 */
class BigPictureFragment : BaseFragment() {

    /**
     * Filled by injection from "picture_urls". If it is null or empty, the pager gets no adapter
     * and no counter.
     */
    var pictureUrls : ArrayList<String>? = null


    /**
     * Index of the page on screen. onPageSelected and deletePicture keep it current, and it is
     * passed to the delete listener.
     */
    var currentPosition = 0


    /**
     * 是否开启删除功能
     */
    var useDeleteFunc = false


    private var mBinding: FragmentBigPictureCommonBinding? = null

    private var mPagerAdapter: PhotoPagerAdapter? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated only while mBinding is null, so a later onCreateView reuses the
        // same view tree.
        mBinding ?: FragmentBigPictureCommonBinding.inflate(inflater, container, false).also {
            mBinding = it
        }
        initTitleBar()
        initViewPager(pictureUrls)
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the caller's lambda so it is not held past the fragment's lifetime.
        mOnDeleteBtnClickedListener = null
    }

    /**
     * Receives the index of the page on screen when deletion is confirmed.
     */
    private var mOnDeleteBtnClickedListener : ((position :Int)->Unit)? = null

    fun setOnDeleteBtnClickedListener(listener :(position :Int)->Unit) {
        mOnDeleteBtnClickedListener = listener
    }

    private fun askDeletePicture(){
        DialogHelper.showMeowCommonDialog {
            setTitle(LocaleUtils.getString(R.string.profile_edit_ask_delete_picture))
            negativeButton(LocaleUtils.getString(R.string.common_dialog_btn_cancel))
            positiveButton(LocaleUtils.getString(R.string.common_dialog_btn_ok)) {
                // The listener fires on the OK button, with the current page.
                mOnDeleteBtnClickedListener?.invoke(currentPosition)
            }
        }
    }

    private fun initTitleBar() {
        mBinding?.ivBack?.setOnClickListener {
            NavigatorHolder.dismissDialog()
        }
    }

    private fun initViewPager(urls: ArrayList<String>?) {
        if (urls.isNullOrEmpty())
            return
        // This local shadows the field. Storing it in this.mPagerAdapter lets deletePicture reach
        // the adapter.
        val mPagerAdapter = PhotoPagerAdapter(context, urls)
        this.mPagerAdapter = mPagerAdapter
        mBinding?.viewPager?.adapter = mPagerAdapter
        mBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                currentPosition = position
                mBinding?.tvMiddleText?.text = LocaleUtils.getFormattedString(
                        R.string.member_common_pic_format, position + 1, urls.size
                )
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // The start page comes from the "currentPosition" argument and overwrites the injected
        // value. The counter is set directly because, for position 0, the pager's item does not
        // change and onPageSelected would not fire. Example: argument 2 with 5 URLs shows the
        // third page and formats 3 and 5.
        val position = arguments?.getInt("currentPosition", 0) ?: 0
        currentPosition = position
        mBinding?.viewPager?.setCurrentItem(position)
        mBinding?.tvMiddleText?.text = LocaleUtils.getFormattedString(
            R.string.member_common_pic_format, position + 1, urls.size
        )

        // useDeleteFunc is read only here, so it must be set before onCreateView runs.
        if (useDeleteFunc) {
            mBinding?.ivDelete?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    askDeletePicture()
                }
            })
            mBinding?.ivDelete?.visibility = View.VISIBLE
        } else {
            mBinding?.ivDelete?.visibility = View.GONE
        }

    }

    /**
     * Removes the page, then moves to the previous page, or to page 0 if none comes before it.
     * Example: with 4 pictures, deleting index 2 leaves 3, and currentPosition becomes 1 with the
     * counter formatted 2 and 3. Deleting index 0 clamps to 0.
     */
    fun deletePicture(position: Int){
        mPagerAdapter?.removePhoto(position)
        // A missing adapter counts as zero pages and also dismisses.
        if ((mPagerAdapter?.count ?: 0) <= 0){
            NavigatorHolder.dismissDialog()
            return
        }
        currentPosition = position-1
        if(currentPosition < 0)
            currentPosition = 0
        mBinding?.tvMiddleText?.text = LocaleUtils.getFormattedString(
                R.string.member_common_pic_format, (currentPosition+1), mPagerAdapter?.count ?: 0
        )
        mBinding?.viewPager?.setCurrentItem(currentPosition)
    }
}
