package com.cydanix.feature.member.delete.view

import base.core.common.member.MemberManager
import base.core.common.ui.DialogManager
import base.core.common.ui.navigation.Navigator
import base.core.common.widget.dialog.hintDialog
import base.core.thread.utils.handler.UiHandler
import base.core.resource.utils.ResHelper
import app.base.common.util.feedback.ToastUtils
import base.web.config.network.api.url.WebUrl
import base.router.core.api.Router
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
    private val mAccountViewModel: AccountViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding survives view destruction and is inflated only once; initView still runs
        // every time so its listeners and texts are set again.
        if (mBinding == null) {
            mBinding = ActivityAccountSafeBinding.inflate(inflater, container, false)
        }
        initView()
        return mBinding?.root
    }

    private fun initView() {
        val member = MemberManager.getInstance().member
        mBinding?.let {
            it.titleText.text = getString(R.string.account_safe)
            it.backIcon.setOnClickListener { Navigator.back() }
            it.logoutLayout.setOnClickListener {
                DialogManager.show(
                    Navigator,
                    hintDialog {
                        setMessage(ResHelper.getString(R.string.account_del_acc_msg))
                        setPositiveButton(ResHelper.getString(R.string.member_button_text_confirm)) {
                            // Deletion is requested only from the confirm button; cancel does
                            // nothing.
                            mAccountViewModel.requestDeleteAccount()
                        }
                        setPositiveColor(Color.RED)
                        setNegativeButton(ResHelper.getString(R.string.member_button_text_cancel)) {}
                    }
                )
            }

            it.safeGuideItem.setOnClickListener {
                // The current time in milliseconds is appended to the base URL so each open loads
                // a different address.
                Router.goWithParams("/webview", "url" to (WebUrl.getBaseUrl() + System.currentTimeMillis()))
            }

            it.changePhoneItem.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    Router.go("/account/phone/bind")
                }
            })
        }
        // The badge update is posted, then posted again with a delay, so it runs after the current
        // layout pass instead of inside onCreateView.
        UiHandler.post {
            UiHandler.postDelayed(
                runnable = {
                    // real_status 为 1 表示已完成实名认证
                    if (member.real_status == 1) {
                        mBinding?.realAuthItem?.setBadge(ResHelper.getString(R.string.member_already_auth))
                        mBinding?.realAuthItem?.setOnClickListener {
                            ToastUtils.showText(ResHelper.getString(R.string.member_complete_real_name_auth))
                        }
                    } else {
                        // Clearing the badge and replacing the listener keeps a reused binding
                        // from showing the verified state left over from an earlier run.
                        mBinding?.realAuthItem?.setBadge(null)
                        mBinding?.realAuthItem?.setOnClickListener {
                            Router.go("/auth/start?scene=RPBioOnly")
                        }
                    }
                }
            )
        }
    }
}
