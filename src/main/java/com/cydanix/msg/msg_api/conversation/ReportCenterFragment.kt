/*
 * Drives a report screen where the user picks one reason from a grid loaded by the presenter,
 * writes a note whose length is shown against 200, attaches up to nine photos and submits. Route
 * parameters are injected in onCreate, before initView uses mTargetId to request the reasons.
 * Picked photos come back through onActivityResult into two parallel lists: bitmaps for display
 * and file URIs for upload, and deletions remove the same index from both. The presenter answers
 * through notifyReportData and onSubmitReportResult.
 */
package com.cydanix.msg.msg_api.conversation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.msg.chat.presenter.ReportController
import app.util.text.KeyboardUtils
import com.luck.picture.lib.MediaSelectUtil
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.cydanix.msg.msg_api.conversation.adapter.ReportCenterDataAdapter
import com.cydanix.msg.msg_api.conversation.adapter.ReportCenterPhotoAdapter
import com.cydanix.msg.msg_api.databinding.MsgFragmentReportCenterBinding
import com.cydanix.msg.msg_api.view.GridDividerItemDecoration
import com.cydanix.msg.msg_common.bean.net.ReportCenterEntity
import app.base.common.util.feedback.ToastUtils
import app.core.ui.widget.loading.LoadingHelper
import app.core.ext.res.getString
import app.msg.chat.report.mvp.contract.ReportCenterPresenter
import app.msg.chat.report.mvp.contract.ReportCenterView
import app.router.core.inject.Injectors
import java.io.File

class ReportCenterFragment : BaseFragment(), ReportCenterView {

    /**
     * Filled by the injection from the "memberId" parameter, and used both to load the reasons and
     * as the target of the submitted report.
     */
    var mTargetId: String? = null

    var mReportSource: String? = null

    var mReportSourceID: String? = null

    private var binding: MsgFragmentReportCenterBinding? = null
    private var presenter: ReportCenterPresenter? = null
    /**
     * Backs the photo grid: the picked bitmaps followed by one trailing null entry, which is kept
     * only while fewer than nine bitmaps are held, e.g. [b1, b2, null].
     */
    private val mBitmapList = ArrayList<Bitmap?>()
    /**
     * URIs of the picked files, sent with the report; index i pairs with mBitmapList[i] as long as
     * every pick decoded.
     */
    private val mFileList = ArrayList<Uri>()
    private var mReportDataAdapter: ReportCenterDataAdapter? = null
    private var mPhotoAdapter: ReportCenterPhotoAdapter? = null
    private var mDecoration: GridDividerItemDecoration? = null
    /**
     * Index of the one checked reason in the adapter data, or -1 while none is chosen;
     * doReportData refuses to submit at -1.
     */
    private var mFirstSelectedPosition = -1
    private val REQUEST_CODE_CHOOSE_PHOTO = 0x10

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injectors.inject(this, ReportCenterFragment::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View? {
        // The binding is kept across view recreation, so inflation and initView, including the
        // reason request, run once per fragment instance.
        if (binding == null) {
            binding = MsgFragmentReportCenterBinding.inflate(inflater, parent, false)
            initView()
        }
        return binding?.root
    }

    private fun initView() {
        presenter = ReportController(this)

        // 返回按钮点击事件
        binding?.ivClose?.setOnClickListener {
            LoadingHelper.dismiss()
            activity?.onBackPressed()
        }

        val manager = GridLayoutManager(context, 3)
        mDecoration = GridDividerItemDecoration(8)
        mDecoration?.let { binding?.rvReportData?.addItemDecoration(it) }
        binding?.rvReportData?.layoutManager = manager
        mReportDataAdapter = ReportCenterDataAdapter(context, object : ReportCenterDataAdapter.OnItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // Single choice: reselecting the same row does nothing, otherwise the previous row
                // is unchecked and the new one checked, each refreshed on its own; e.g. picking 2
                // then 5 unchecks row 2 and checks row 5.
                if (mFirstSelectedPosition == position) {
                    return
                }
                if (mFirstSelectedPosition != -1) {
                    val p = mReportDataAdapter?.data?.get(mFirstSelectedPosition)
                    p?.setChecked(false)
                    mReportDataAdapter?.notifyItemChanged(mFirstSelectedPosition)
                }
                mFirstSelectedPosition = position
                mReportDataAdapter?.data?.get(mFirstSelectedPosition)?.setChecked(true)
                mReportDataAdapter?.notifyItemChanged(mFirstSelectedPosition)

            }

        })
        binding?.rvReportData?.adapter = mReportDataAdapter

        val manager2 = GridLayoutManager(context, 3)
        binding?.rvPhoto?.layoutManager = manager2
        // The grid starts out holding only the trailing null entry.
        mBitmapList.clear()
        mBitmapList.add(null)
        mPhotoAdapter = ReportCenterPhotoAdapter(context, mBitmapList)
        binding?.rvPhoto?.adapter = mPhotoAdapter
        mPhotoAdapter?.setOnPhotoActionListener(object : ReportCenterPhotoAdapter.OnPhotoActionListener {
            override fun onAddPhoto() {
                MediaSelectUtil.selectSinglePhoto(this@ReportCenterFragment, REQUEST_CODE_CHOOSE_PHOTO, 9)
            }

            override fun onDeletePhoto(position: Int) {
                // When the grid is full (nine bitmaps, no null), the null is appended first, so
                // removing one leaves eight bitmaps plus the null again.
                if (mBitmapList.size == 9 && mBitmapList[mBitmapList.size - 1] != null) {
                    mBitmapList.add(null)
                }
                // Both lists drop the same index, each behind its own bounds check.
                if (position in 0 until mBitmapList.size) {
                    mBitmapList.removeAt(position)
                }
                if (position in 0 until mFileList.size) {
                    mFileList.removeAt(position)
                }
                binding?.tvPhotoCount?.text = "${mFileList.size}/9"
                mPhotoAdapter?.notifyDataSetChanged()
            }

            override fun onPreviewPhoto(position: Int) {
            }

        })
        binding?.etContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                binding?.tvTextCount?.text = "${getEditTextContent().length}/200"
            }

            override fun afterTextChanged(editable: Editable) {

            }

        })
        binding?.tvSubmit?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                doReportData()
            }

        })
        // onCreate has already run the injection, so mTargetId holds the route value if one was
        // passed; otherwise an empty id is sent.
        presenter?.loadReportList(mTargetId ?: "")
    }


    /**
     * Inserts just before the last element, which is the trailing null: [b1, null] becomes [b1,
     * b2, null]. When the ninth bitmap brings the size to 10, the null is removed, leaving nine
     * bitmaps. A null bitmap from a failed decode only shows an error toast.
     */
    private fun addBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            mBitmapList.add(mBitmapList.size - 1, bitmap)
            if (mBitmapList.size == 10) {
                mBitmapList.removeAt(mBitmapList.size - 1)
            }
            mPhotoAdapter?.notifyDataSetChanged()
        } else {
            ToastUtils.showText(com.torrato.language_api.R.string.msg_api_select_error_and_reselect.getString())
        }
    }

    override fun notifyReportData(mReportData: ArrayList<ReportCenterEntity.ReportData>?) {
        mReportDataAdapter?.setData(mReportData)
        mReportDataAdapter?.notifyDataSetChanged()
    }

    override fun onSubmitReportResult(success: Boolean) {
        if (success) {
            // The toast appears only on success, while the loading indicator is dismissed and the
            // keyboard hidden on either outcome.
            ToastUtils.showRes(com.cydanix.msg.msg_api.R.string.msg_api_has_report)
        }
        LoadingHelper.dismiss()
        KeyboardUtils.hideKeyboardAndClear(activity, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Each returned path is decoded into the grid and its URI appended to mFileList, then
            // the counter is set from mFileList's size.
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                // 照片的原始资源地址
                val pathList = data?.let { MediaSelectUtil.decodeSelectResult(it) }
                if (pathList != null) {
                    var bitmap: Bitmap?
                    for (bu in pathList) {
                        bitmap = BitmapFactory.decodeFile(bu)
                        addBitmap(bitmap)
                        mFileList.add(Uri.fromFile(File(bu)))
                    }
                }
                binding?.tvPhotoCount?.text = "${mFileList.size}/9"
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideKeyboardAndClear(activity, null)
    }

    private fun doReportData() {
        val content = binding?.etContent?.text.toString()
        if (mFirstSelectedPosition == -1) {
            ToastUtils.showText(com.cydanix.msg.msg_api.R.string.msg_api_report_reason_can_not_be_null.getString())
            return
        }
        // The report is built from the checked row, e.g. title Spam with note hi gives the
        // description "Spam->hi". Title and cid fall back to "0" when missing.
        var reason = if (mReportDataAdapter != null && mReportDataAdapter?.data != null) {
            mReportDataAdapter?.data?.get(mFirstSelectedPosition)?.title
        } else {
            null
        }

        presenter?.submitReport(
            mTargetId,
            "${mReportDataAdapter?.data?.get(mFirstSelectedPosition)?.title ?: "0"}->$content",
            mReportDataAdapter?.data?.get(mFirstSelectedPosition)?.cid ?: "0",
            "0", reason, mReportSource, mReportSourceID, mFileList
        )
    }

    /**
     * Returns the note text, or an empty string when there is none, for the 200-character counter.
     */
    private fun getEditTextContent(): String {
        val content = binding?.etContent?.text.toString()
        return if (!TextUtils.isEmpty(content)) {
            content
        } else {
            ""
        }
    }
}
