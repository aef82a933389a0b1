/*
 * Builds the account-and-security screen: a back control, account deletion behind a confirmation
 * dialog, a web guide, a route to phone binding, and a real-name item whose badge and click action
 * depend on the member's real_status. The view is configured on each onCreateView from a binding
 * that is inflated once. Deletion is handed to an AccountViewModel scoped to this fragment. The
 * real-name item is set in a zero-delay callback queued from inside another main-handler post. It
 * therefore runs after two later main-thread turns, against whatever binding exists at that
 * moment.
 */
package com.cydanix.feature.member.delete.view

import app.session.SessionManager
import navigation.NavigatorHolder
import com.torrato.core.uikit.component.UiKitTextHintDialogFragment
import app.thread2.ThreadUtils.mainHandler as UiHandler
import locale.LocaleUtils as ResHelper
import app.base.common.util.feedback.ToastUtils
import base.web.config.network.api.url.WebUrl
import app.router.Router
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrato.core.uikit.containers.BaseFragment
import com.cydanix.feature.member.delete.AccountViewModel
import com.cydanix.feature.member.delete.R
import com.cydanix.feature.member.delete.databinding.ActivityAccountSafeBinding
import com.cydanix.member.common.utils.NoDoubleClickListener

/**
 * 账号与安全页面
 */
class AccountSafeFragment : BaseFragment() {

    private var mBinding: ActivityAccountSafeBinding? = null
    /**
     * Scoped to this fragment by viewModels() and created lazily, so the first access is the
     * confirm click.
     */
    private val mAccountViewModel: AccountViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mBinding == null) {
            mBinding = ActivityAccountSafeBinding.inflate(inflater, container, false)
        }
        // Called on every onCreateView, so all listeners are installed again even when the binding
        // is reused.
        initView()
        return mBinding?.root
    }

    private fun initView() {
        // Snapshot read once per setup, and the delayed real-name callback uses this value rather
        // than a fresh read.
        val member = SessionManager.getCurrentMember()
        mBinding?.let {
            it.tvTitle.text = getString(R.string.account_safe)
            it.ivBack.setOnClickListener { NavigatorHolder.dismissDialog() }
            it.rlAccountLogout.setOnClickListener {
                NavigatorHolder.showDialog(
                    UiKitTextHintDialogFragment().apply {
                        setContent(ResHelper.getString(R.string.account_del_acc_msg))
                        setPositiveButton(ResHelper.getString(R.string.member_button_text_confirm), object : UiKitTextHintDialogFragment.ActionCallback {
                            // Only the positive button starts deletion, and the negative button is
                            // given no callback.
                            override fun run() = mAccountViewModel.requestDeleteAccount()
                        })
                        setPositiveBtnTextColor(Color.RED)
                        setNegativeButton(ResHelper.getString(R.string.member_button_text_cancel))
                    }
                )
            }

            it.itemSafeGuide.setOnClickListener {
                // The current time in milliseconds is appended to the base URL, so each click
                // opens a different URL string.
                Router.navigateWithParams("/webview", "url" to (WebUrl.getBaseUrl() + System.currentTimeMillis()))
            }

            it.itemChangPhone.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    Router.navigate2("/account/phone/bind")
                }
            })
        }
        // The outer post followed by postDelayed with delay 0 queues the real-name setup twice
        // before it runs.
        UiHandler.post {
            UiHandler.postDelayed(
                {
                    // real_status 为 1 表示已完成实名认证
                    if (member.real_status == 1) {
                        mBinding?.itemRealAuth?.setBadge(ResHelper.getString(R.string.member_already_auth))
                        mBinding?.itemRealAuth?.setOnClickListener {
                            ToastUtils.showText(ResHelper.getString(R.string.member_complete_real_name_auth))
                        }
                    } else {
                        // Clearing the badge matters because the reused binding may still show the
                        // authenticated badge from an earlier setup.
                        mBinding?.itemRealAuth?.setBadge(null)
                        mBinding?.itemRealAuth?.setOnClickListener {
                            Router.navigate2("/auth/start?scene=RPBioOnly")
                        }
                    }
                }, 0
            )
        }
    }
}
