/*
 * Lets a user report a target: it loads report categories for mTargetId, shows them as a
 * three-column grid, optionally shows a second grid of subcategories and an extra amount or ID
 * field, collects up to 9 photos and a reason of up to 200 characters, then submits everything
 * through ReportViewModel. Data flows from the targetResult observer into mReportList, from item
 * clicks into the two selected positions plus the mChoosePicture and mConnect flags, and from the
 * submit button through validation, report() and reportApi() into submitReport. The reportResult
 * observer finishes the flow by restoring the submit button, closing the dialog and showing a
 * toast.
 */
package com.cydanix.feature.report

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import report.api.StartCallback
import com.torrato.base.common.utils.KeyboardUtils
import com.torrato.core.common.api.ApiResult
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.core.uikit.picker.PickerDelegateFragment
import com.torrato.language_api.R
import com.cydanix.feature.report.adapter.ReportCenterAdapter
import com.cydanix.feature.report.adapter.ReportPhotoAdapter
import com.cydanix.feature.report.bean.Report
import com.cydanix.feature.report.bean.ReportData
import com.cydanix.feature.report.databinding.ReportCenterFragmentBinding
import com.cydanix.feature.report.view.GridDividerItemDecoration
import com.daltavia.core.router.route.parameter.SerializeType
import app.image.GlideImageLoader
import locale.LocaleUtils
import app.log3.LogFacade
import navigation.NavigatorHolder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.net.Resource2
import app.router.Router
import app.util3.ToastUtils
import java.io.File

class ReportCenterFragment : BaseFragment() {
    private val TAG = ReportCenterFragment::class.java.simpleName
    private var binding: ReportCenterFragmentBinding? = null
    /**
     * Localized strings compared against item titles to choose the extra input field and its
     * validation; they are read once when the fragment instance is constructed.
     */
    private val TRUMPET_BLINDDATE = LocaleUtils.getString(R.string.feedback_report_item_trumpet_blinddate)
    private val MONEY_SWINDLED = LocaleUtils.getString(R.string.feedback_report_item_money_swindled)

    var mTargetId: String? = null

    /**
     * True when the selected first-level item's cid contains "6"; submit then rejects an empty
     * reason text.
     */
    var mConnect = false

    /**
     * True when at least one image is required; set on each first-level click from
     * isReportUpLoadImgRequired and checked in report().
     */
    var mChoosePicture = false

    /**
     * Compared with "1" to decide whether the target request is for a user; reportApi() may
     * rewrite it to "4" or "" before submitting.
     */
    var report_source: String? = null

    var report_meta_id: String? = null

    var report_content_category: String? = null

    var report_source_id: String? = null

    var wishId = 0

    /**
     * Filled by the targetResult observer; positions in both selection indexes and in the first
     * adapter refer to this list.
     */
    private var mReportList = arrayListOf<ReportData>()
    /**
     * Picked photo URIs, handed to ReportPhotoAdapter in initView; every change here is followed
     * by a notify call and a counter update.
     */
    private val mFileList = arrayListOf<Uri>()

    /**
     * 选择的举报项
     */
    private var mFirstSelectedPosition = -1
    /**
     * Index into the subs of the currently selected first-level item, or -1 when no subcategory is
     * chosen; reset to -1 whenever the first-level selection changes.
     */
    private var mSecondSelectedPosition = -1

    private var mFirstAdapter: ReportCenterAdapter? = null
    private var mSecondAdapter: ReportCenterAdapter? = null
    private var mImageAdapter: ReportPhotoAdapter? = null
    private var mDecoration: GridDividerItemDecoration? = null

    private val REQUEST_CODE_CHOOSE_PHOTO = 0x10

    private val mViewModel: ReportViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, which passes mTargetId and report_source into the target
        // request.
        Router.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept after the first inflate, so the target request and initView run once
        // per fragment instance even if the view is created again.
        if (binding == null) {
            binding = ReportCenterFragmentBinding.inflate(inflater, container, false)
            getReportData(mTargetId)
            initView()
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.targetResult.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource2.Success -> {
                    // Appends the loaded categories; data that is not an ArrayList of ReportData
                    // adds nothing, and the grid is refreshed either way.
                    mReportList.addAll(resource.data as? ArrayList<ReportData> ?: emptyList())
                    notifyData()
                }
                is Resource2.Error -> {
                    ToastUtils.showToastText(resource.error)
                }
                else -> {}
            }
        }
        mViewModel.reportResult.observe(viewLifecycleOwner) { resource ->
            binding?.reportCenterLoading?.hide()
            binding?.tvSubmit?.isClickable = true
            NavigatorHolder.dismissDialog()
            KeyboardUtils.hideSoftInput(binding?.etReason)
            when (resource) {
                is Resource2.Success -> {
                    ToastUtils.showToastText(LocaleUtils.getString(R.string.feedback_reported))
                }
                is Resource2.Error -> {
                    // Error code 501005 shows the same toast as a success; any other error shows
                    // the server message.
                    if (resource.code == 501005) {
                        ToastUtils.showToastText(LocaleUtils.getString(R.string.feedback_reported))
                    } else {
                        ToastUtils.showToastText(resource.error)
                    }
                }
                else -> {}
            }
        }
    }

    private fun getEditTextContent(): String {
        val editTextContent = binding?.etReason?.text.toString()
        LogFacade.info(TAG, "getEditTextContent :: editTextContent = $editTextContent")
        // Empty text is returned as "" so the counter and logs get a plain string.
        return if (!TextUtils.isEmpty(editTextContent)) {
            editTextContent
        } else {
            ""
        }
    }

    private fun getReportData(target_id: String?) {
        binding?.reportCenterLoading?.show()
        // Only the exact value "1" counts as a user target.
        val isUser = report_source == "1"
        // mTargetId must be set before onCreateView, because the !! throws on null.
        mViewModel.requestTargetInfo(target_id!!, isUser)
    }

    private fun initView() {
        GlideImageLoader.setBackground(binding?.root, com.torrato.core.uikit.R.drawable.meow_common_background)
        // Submit stays disabled until a first-level item is clicked.
        binding?.tvSubmit?.isEnabled = false
        binding?.ivBack?.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding?.etReason)
            NavigatorHolder.dismissDialog()
        }
        val gridLayoutManager = GridLayoutManager(context, 3)
        binding?.rvReportFirst?.layoutManager = gridLayoutManager
        val decoration = GridDividerItemDecoration(8)
        mDecoration = decoration
        binding?.rvReportFirst?.addItemDecoration(decoration)
        // Single-choice click handling: a repeat click on the selected item does nothing;
        // otherwise the old item is unchecked, the image and reason requirements and their labels
        // are recomputed, the new item is checked, and the subcategory grid and extra field are
        // rebuilt for it.
        mFirstAdapter = context?.let { ReportCenterAdapter(it) { position: Int ->
            if (mFirstSelectedPosition == position) {
                return@ReportCenterAdapter
            }
            if (mFirstSelectedPosition != -1) {
                mReportList[mFirstSelectedPosition].isChecked = false
                mFirstAdapter?.notifyItemChanged(mFirstSelectedPosition)
            }
            val isRequired = isReportUpLoadImgRequired(position)
            if (isRequired) {
                mChoosePicture = true
                binding?.reportPictureType?.text = LocaleUtils.getString(R.string.msg_api_must_write)
                binding?.reportPictureType?.setTextColor(resources.getColor(com.cydanix.feature.report.R.color.color_FF011F))
            } else {
                mChoosePicture = false
                binding?.reportPictureType?.text = LocaleUtils.getString(R.string.feedback_input_require)
                binding?.reportPictureType?.setTextColor(resources.getColor(com.cydanix.feature.report.R.color.color_989898))
            }
            // The cid must be non-null here; a cid such as "16" also matches because contains
            // checks for the character anywhere.
            if (mReportList[position].cid!!.contains("6")) {
                binding?.reportConnectTv?.text = LocaleUtils.getString(R.string.msg_api_must_write)
                binding?.reportConnectTv?.setTextColor(resources.getColor(com.cydanix.feature.report.R.color.color_FF011F))
                mConnect = true
            } else {
                mConnect = false
                binding?.reportConnectTv?.text = LocaleUtils.getString(R.string.feedback_input_require)
                binding?.reportConnectTv?.setTextColor(resources.getColor(com.cydanix.feature.report.R.color.color_989898))
            }
            mFirstSelectedPosition = position
            mReportList[mFirstSelectedPosition].isChecked = true
            mFirstAdapter?.notifyItemChanged(mFirstSelectedPosition)
            showSecondList(mFirstSelectedPosition)
            showOtherContent(mFirstSelectedPosition)
            binding?.tvSubmit?.isEnabled = true
        } }
        binding?.rvReportFirst?.adapter = mFirstAdapter
        // Starts with no photos so the counter and adapter agree.
        mFileList.clear()
        val gridImageLayoutManager = GridLayoutManager(context, 3)
        mImageAdapter = context?.let { ReportPhotoAdapter(it, mFileList) }
        binding?.rvReportImg?.layoutManager = gridImageLayoutManager
        binding?.rvReportImg?.adapter = mImageAdapter
        mImageAdapter?.setListener(object : ReportPhotoAdapter.OnPhotoActionListener {
            override fun onDelete(position: Int) {
                // Out-of-range positions are ignored and only the refresh runs.
                if (position >= 0 && position < mFileList.size) {
                    mFileList.removeAt(position)
                    binding?.tvImageCounts?.text = mFileList.size.toString() + "/9"
                }
                mImageAdapter?.notifyDataSetChanged()
            }

            override fun onAddClick() {
                // The picker is capped at the remaining slots, e.g. with 3 photos picked it allows
                // up to 6 more, keeping the total at 9.
                PickerDelegateFragment.PickerBuilder()
                    .setMaxSelectCount(9 - mFileList.size)
                    .setResultListener { _, bundle ->
                        afterChoosePhoto(bundle.getStringArrayList("key_pick_photo"))
                    }
                    .show(this@ReportCenterFragment, com.cydanix.feature.report.R.id.root_container)
            }

            override fun onPreviewClick(position: Int) {
                // The preview screen gets the whole photo list and the tapped position.
                Router.build3("/media/preview")
                    .addParameterWithType("imgUriList", mFileList, SerializeType.PARCELABLE_LIST)
                    .addParameter("position", position)
                    .go()
            }
        })
        binding?.reportCenterLoading?.hide()
        // Validation runs in order and stops at the first failure: a first-level item, a
        // subcategory when the item has subs, a parsable amount for the money item, a non-empty ID
        // for the other special item, and reason text when mConnect is set.
        binding?.tvSubmit?.setOnClickListener {
            val etText = binding?.etReason?.text.toString()
            if (mFirstSelectedPosition == -1) {
                ToastUtils.showToastText(LocaleUtils.getString(R.string.msg_api_report_reason_can_not_be_null))
                return@setOnClickListener
            }
            if (mReportList[mFirstSelectedPosition].subs != null && mReportList[mFirstSelectedPosition].subs!!.isNotEmpty() && mSecondSelectedPosition == -1) {
                ToastUtils.showToastText(LocaleUtils.getString(R.string.feedback_report_type_cant_empty))
                return@setOnClickListener
            }
            val moneyEter = binding?.etMoneySum?.text?.trim().toString()
            val itemTitle = mReportList[mFirstSelectedPosition].title
            // The amount must parse as a Double, so "12.5" passes while "" or "abc" is rejected.
            if (MONEY_SWINDLED == itemTitle && moneyEter.toDoubleOrNull() == null) {
                ToastUtils.showToastText(LocaleUtils.getString(R.string.feedback_report_money_cant_empty))
                return@setOnClickListener
            }
            if (TRUMPET_BLINDDATE == itemTitle && TextUtils.isEmpty(moneyEter)) {
                ToastUtils.showToastText(LocaleUtils.getString(R.string.feedback_report_id_cant_empty))
                return@setOnClickListener
            }
            if (mConnect && TextUtils.isEmpty(etText)) {
                ToastUtils.showToastText(LocaleUtils.getString(R.string.feedback_report_content_cant_empty))
                return@setOnClickListener
            }
            // "0" is sent when no subcategory is chosen or its cid is null.
            val sourceCategory = if (mSecondSelectedPosition == -1) "0" else mReportList[mFirstSelectedPosition].subs?.get(mSecondSelectedPosition)?.cid ?: "0"
            // Example: title "Spam" and reason "hi" give "Spam->hi"; a null title gives "0->hi".
            val sourceText = (if (mReportList[mFirstSelectedPosition].title == null) "0" else mReportList[mFirstSelectedPosition].title) + "->" + etText
            // The item title is passed as type, which reportApi() compares with the two special
            // titles; no callback is passed from here.
            report(mTargetId, sourceText, mReportList[mFirstSelectedPosition].cid ?: "0", sourceCategory, itemTitle, null)
        }
        binding?.etReason?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Counts characters in the reason, e.g. 37 characters shows "37/200".
                binding?.tvTextCounts?.text = getEditTextContent().length.toString() + "/200"
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    private fun isReportUpLoadImgRequired(position: Int): Boolean {
        // The result depends only on report_source, not on the clicked position.
        return if (!TextUtils.isEmpty(report_source) && report_source!!.contains("6")) {
            true
        } else {
            false
        }
    }

    private fun notifyData() {
        mFirstAdapter?.setItems(mReportList)
        mFirstAdapter?.notifyDataSetChanged()
    }

    /**
     * Each picked path becomes a file URI appended to mFileList; a null result only refreshes the
     * grid and counter.
     */
    fun afterChoosePhoto(pickResult: List<String>?) {
        if (pickResult != null) {
            for (path in pickResult) {
                mFileList.add(Uri.fromFile(File(path)))
            }
        }
        mImageAdapter?.notifyDataSetChanged()
        binding?.tvImageCounts?.text = mFileList.size.toString() + "/9"
    }

    private fun report(target_id: String?, source_text: String?, source: String, source_category: String?, type: String?, callback: StartCallback<ApiResult>?) {
        val imageParts = arrayListOf<MultipartBody.Part>()
        if (mFileList.isNotEmpty()) {
            for (i in mFileList.indices) {
                var filePath = mFileList[i].path
                if (filePath == null) {
                    filePath = ""
                }
                val file = File(filePath)
                // Only files that exist on disk become "images[]" parts, so a list of picked
                // photos can still yield no parts.
                if (file.exists()) {
                    val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    val part = MultipartBody.Part.createFormData("images[]", file.name, requestBody)
                    imageParts.add(part)
                }
            }
        }
        callback?.onStart()

        // When images are required and no part was built, submission stops with a toast and the
        // loading state is never entered.
        if (mChoosePicture) {
            if (imageParts.size > 0) {
                reportApi(target_id, source_text, source, source_category, type, imageParts, callback)
            } else {
                ToastUtils.showToastText(LocaleUtils.getString(R.string.feedback_image_evidence_require))
            }
        } else {
            // When images are optional an empty form part is added, so reportApi() always receives
            // at least one part.
            imageParts.add(MultipartBody.Part.createFormData("", ""))
            reportApi(target_id, source_text, source, source_category, type, imageParts, callback)
        }
    }

    private fun reportApi(target_id: String?, source_text: String?, source: String, source_category: String?, type: String?, imageList: ArrayList<MultipartBody.Part>, callback: StartCallback<ApiResult>?) {
        binding?.reportCenterLoading?.show()
        // Blocks double submission until the reportResult observer sets it clickable again.
        binding?.tvSubmit?.isClickable = false
        val moneyEter = binding?.etMoneySum?.text?.trim().toString()
        var fraud_money = "0"
        if (MONEY_SWINDLED == type && !TextUtils.isEmpty(moneyEter)) {
            // The amount is sent multiplied by 100 as a Double string, e.g. "12.5" becomes
            // "1250.0"; other items send "0".
            fraud_money = (moneyEter.toDouble() * 100).toString()
        }
        var wechat_id = ""
        if (TRUMPET_BLINDDATE == type) {
            // For the ID item the same input field holds the ID, sent as wechat_id.
            wechat_id = moneyEter
        }
        // A report_source containing "6" is replaced by "4", and a null or empty one by "", before
        // the request; the change persists in the field.
        if (!TextUtils.isEmpty(report_source)) {
            if (report_source!!.contains("6")) {
                report_source = "4"
            }
        } else {
            report_source = ""
        }
        // Null category and meta id are normalized to "" for the request.
        report_content_category = if (report_content_category != null) report_content_category else ""
        report_meta_id = if (report_meta_id != null) report_meta_id else ""

        mViewModel.submitReport(
            target_id, source_text, Report.Type.REPORT.value, fraud_money, source,
            source_category, wechat_id, "0", report_source, if (!TextUtils.isEmpty(report_source_id)) report_source_id else "",
            report_content_category, report_meta_id, wishId, imageList
        )
    }

    /**
     * Switches the shared input field between ID mode (max 12 characters, no hint) and amount mode
     * (max 7 characters, amount hint), clearing its text each time; other items hide it.
     */
    private fun showOtherContent(position: Int) {
        val itemTitle = mReportList[position].title
        if (TRUMPET_BLINDDATE == itemTitle) {
            binding?.llMoneySum?.visibility = View.VISIBLE
            binding?.etMoneySum?.visibility = View.VISIBLE
            binding?.editTitle?.text = LocaleUtils.getString(R.string.feedback_report_id)
            binding?.etMoneySum?.hint = ""
            binding?.etMoneySum?.setText("")
            binding?.etMoneySum?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(12))
        } else if (MONEY_SWINDLED == itemTitle) {
            binding?.llMoneySum?.visibility = View.VISIBLE
            binding?.etMoneySum?.visibility = View.VISIBLE
            binding?.editTitle?.text = LocaleUtils.getString(R.string.feedback_report_money)
            binding?.etMoneySum?.setText("")
            binding?.etMoneySum?.hint = LocaleUtils.getString(R.string.feedback_please_input_specific_money)
            binding?.etMoneySum?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(7))
        } else {
            binding?.llMoneySum?.visibility = View.GONE
            binding?.etMoneySum?.visibility = View.GONE
        }
    }

    /**
     * Shows the subcategory grid for the given first-level item or hides it when it has no subs,
     * in both cases clearing any previous subcategory choice.
     */
    private fun showSecondList(position: Int) {
        val subs = mReportList[position].subs
        if (subs == null || subs.isEmpty()) {
            binding?.tvTitleSecond?.visibility = View.GONE
            binding?.rvReportSecond?.visibility = View.GONE
            mSecondSelectedPosition = -1
            return
        }
        // Clears checks left from an earlier visit to this item so the cleared index matches the
        // display.
        for (report in subs) {
            if (report.isChecked) {
                report.isChecked = false
            }
        }
        mSecondSelectedPosition = -1
        // The second adapter is created once and reused; its click handler reads the subs of the
        // first-level item selected at click time, so one adapter serves every category.
        if (mSecondAdapter == null) {
            mSecondAdapter = context?.let { ReportCenterAdapter(it) { pos ->
                // 使用当前一级举报项的子列表
                val currentSubs = mReportList[mFirstSelectedPosition].subs ?: return@ReportCenterAdapter
                if (mSecondSelectedPosition == pos) {
                    return@ReportCenterAdapter
                }
                if (mSecondSelectedPosition != -1) {
                    currentSubs[mSecondSelectedPosition].isChecked = false
                    mSecondAdapter?.notifyItemChanged(mSecondSelectedPosition)
                }
                mSecondSelectedPosition = pos
                currentSubs[mSecondSelectedPosition].isChecked = true
                mSecondAdapter?.notifyItemChanged(mSecondSelectedPosition)
            } }
            binding?.rvReportSecond?.adapter = mSecondAdapter
            val secGridLayoutManager = GridLayoutManager(context, 3)
            binding?.rvReportSecond?.layoutManager = secGridLayoutManager
            // Reuses the decoration created in initView for the first grid, so initView must run
            // first or the !! throws.
            binding?.rvReportSecond?.addItemDecoration(mDecoration!!)
            binding?.rvReportSecond?.layoutManager = secGridLayoutManager
        }
        // The items are replaced on every call so the grid matches the newly selected first-level
        // item.
        mSecondAdapter?.setItems(subs)
        binding?.tvTitleSecond?.visibility = View.VISIBLE
        binding?.tvTitleSecond?.text = LocaleUtils.getFormattedString(R.string.feedback_please_select_type, mReportList[position].title ?: "")
        binding?.rvReportSecond?.visibility = View.VISIBLE
        mSecondAdapter?.notifyDataSetChanged()
    }
}
