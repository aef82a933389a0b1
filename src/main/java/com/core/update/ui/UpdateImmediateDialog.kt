/*
 * Shows an in-app update prompt that sends the user to the app's Play Store page, in either a
 * forced or a recommended form. The companion's tryToDisplayDialog compares the current version
 * against the config's force and recommend tags, fills a Bundle with "type" and "content", and
 * shows the dialog only when that Bundle is non-empty. onViewCreated reads those arguments back:
 * type 1 makes the dialog non-cancelable with no close icon, and any other type allows closing.
 * Recommended prompts are limited per day by a JSON counter kept in StorageManager2.defaultCache,
 * while forced prompts bypass that counter.
 */
package com.core.update.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.core.update.RecommendedUpdateCountBean
import com.core.update.logger
import com.core.update.UpdatePopupTracker
import com.core.update.databinding.UpdateImmediateDialogBinding
import com.torrato.base.common.utils.DateUtils
import com.torrato.base.common.utils.JsonUtil
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.torrato.language_api.R
import com.cydanix.feature.config.VersionComparator
import com.cydanix.feature.config.bean.MeowUpdateConfig
import app.runtime.applyStyle
import app.storage.StorageManager2
import app.util3.HtmlUtils
import app.util3.ToastUtils
import locale.LocaleUtils

class UpdateImmediateDialog : BaseDialogFragment() {

    private lateinit var mViewBinding: UpdateImmediateDialogBinding

    var content: String? = null
    /**
     * 1 means forced update and any other value is treated as recommended; overwritten from the
     * arguments in onViewCreated.
     */
    var type = 2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The return inside also hands back the root right after storing the binding for use in
        // onViewCreated.
        UpdateImmediateDialogBinding.inflate(inflater, container, false).also {
            mViewBinding = it
            return it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to type 2, so a dialog shown without a Bundle behaves as
        // recommended.
        type = arguments?.getInt("type", 2) ?: 2
        content = arguments?.getString("content") ?: ""
        // A missing "content" and an empty one both end up using the localized default tips.
        if (content.isNullOrEmpty()) {
            content = LocaleUtils.getString(R.string.update_the_tips)
        }

        val isRecommend = type != 1
        dialog?.apply {
            // Forced dialogs ignore back press and outside taps, so the update button is the only
            // way forward.
            setCancelable(isRecommend)
            setCanceledOnTouchOutside(isRecommend)
        }

        if (isRecommend) {
            val title = "recommended_update"
            // Back press and outside taps are tracked as a close, the same as tapping the icon.
            dialog?.setOnCancelListener {
                UpdatePopupTracker.trackPopupClick(title, "close")
            }
            mViewBinding.closeIcon.setOnClickListener {
                UpdatePopupTracker.trackPopupClick(title, "close")
                dismissAllowingStateLoss()
            }
        } else {
            mViewBinding.closeIcon.visibility = View.GONE
        }
        // The earlier title is scoped to the if block; this one is shared by the expose event and
        // the confirm click.
        val title = if (isRecommend) "recommended_update" else "force_update"
        UpdatePopupTracker.trackPopupExpose(title)

        applyStyle(
            mViewBinding.titleText,
            LocaleUtils.getString(
                if (isRecommend) R.string.recommended_updates
                else R.string.updates
            )
        )
        // content is rendered as HTML, so config text may carry markup.
        mViewBinding.tipsText.text = HtmlUtils.fromHtml(content)
        mViewBinding.btnConfirm.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                UpdatePopupTracker.trackPopupClick(title, "update_now")
                logger.d("UpdateImmediateDialog", "onNoDoubleClick")
                try {
                    val uri: Uri =
                        Uri.parse("https://play.google.com/store/apps/details?id=${context?.packageName}")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Targeting the Play Store package keeps the intent from resolving to a
                    // browser; if no activity handles it, startActivity throws and the catch shows
                    // the error toast.
                    intent.setPackage("com.android.vending")
                    startActivity(intent)
                    // A forced dialog stays up after the store opens, so returning to the app
                    // still blocks on it.
                    if (isRecommend) {
                        dismissAllowingStateLoss()
                    }
                } catch (e: Exception) {
                    ToastUtils.showToastRes(R.string.update_error_tips)
                }
            }
        })
        applyStyle(mViewBinding.btnConfirm, LocaleUtils.getString(R.string.upgrade_now))
    }

    companion object {

        private const val LOG_TAG = "core-update"

        @JvmStatic
        fun tryToDisplayDialog(
            supportFragmentManager: FragmentManager?,
            currentVersion: String,
            config: MeowUpdateConfig
        ) {
            showDialogIfNeeded(supportFragmentManager, currentVersion, config)
        }

        private const val preKeysRecommendedCount = "pre_keys_recommended_count"

        //判断是否需要显示弹窗
        private fun showDialogIfNeeded(
            supportFragmentManager: FragmentManager?,
            currentVersion: String,
            config: MeowUpdateConfig
        ) {
            // Without a FragmentManager nothing is checked or stored.
            supportFragmentManager ?: return
            val args = Bundle()
            // The force check runs first, so when both tags are ahead of the current version only
            // the forced dialog is prepared and the recommend counter is left untouched.
            if (VersionComparator.compareVersions(currentVersion, config.forceCodeTag) < 0) {
                logger.d(LOG_TAG, "user config :: force ${currentVersion} ,current ${config.forceCodeTag}")
                args.putString("content", config.forceContent)
                args.putInt("type", 1)
            } else if (VersionComparator.compareVersions(currentVersion, config.recommendCodeTag) < 0) {
                logger.d(LOG_TAG, "user config :: current ${currentVersion} ,recommend ${config.recommendCodeTag}")
                val storageManager = StorageManager2.defaultCache
                val countJson = storageManager.getStringOr(preKeysRecommendedCount, "")
                // When fromJson yields null, counting starts from 0 dated today.
                val countBean = JsonUtil.fromJson(countJson, RecommendedUpdateCountBean::class.java)
                    ?: RecommendedUpdateCountBean(0, DateUtils.getTodayDate())
                val isToday = DateUtils.isToday(countBean.time ?: "")
                // Shows when the stored date isn't today, or when today's count is below
                // recommendCount. Example: recommendCount 2 with stored count 1 today shows and
                // saves 2; a later call that day sees count 2 and is skipped.
                if (!isToday || config.recommendCount > countBean.count!!) {
                    args.putString("content", config.recommendContent)
                    args.putInt("type", 2)
                    countBean.time = DateUtils.getTodayDate()
                    // A new day restarts the count at 1, since this showing is the first of that
                    // day.
                    if (isToday) {
                        countBean.count = countBean.count.plus(1)
                    } else {
                        countBean.count = 1
                    }
                    storageManager.putString(preKeysRecommendedCount, JsonUtil.toJson(countBean))
                } else {
                    logger.d(LOG_TAG, "user config :: recommend ${currentVersion} ,current ${config.recommendCodeTag} ,count ${countBean.count} ,time ${countBean.time}")
                }
            }

            // args stays empty when neither branch filled it, e.g. the current version is at or
            // above both tags, or the daily limit is reached.
            if (args.size() > 0) {
                UpdateImmediateDialog().apply {
                    arguments = args
                }.show(supportFragmentManager, "UpdateImmediateDialog")
            } else {
                logger.d(LOG_TAG, "user config :: no need to show dialog")
            }
        }
    }
}
