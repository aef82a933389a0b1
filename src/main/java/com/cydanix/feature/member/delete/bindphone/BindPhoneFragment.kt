/*
 * Shows the signed-in member's bound phone number, with a back control that dismisses the dialog
 * and a button that routes to "/account/phone/change". The binding is inflated once and reused,
 * and the text and listeners are set again in onResume. Because of this, the number is re-read
 * from SessionManager each time the fragment returns to the foreground.
 */
package com.cydanix.feature.member.delete.bindphone

import app.session.SessionManager
import navigation.NavigatorHolder
import app.router.Router
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrato.core.uikit.containers.BaseFragment
import com.cydanix.feature.member.delete.R
import com.cydanix.feature.member.delete.databinding.ActivityAccountPhoneBindBinding
import com.cydanix.member.common.utils.NoDoubleClickListener

/**
 * 账号绑定手机页面
 */
class BindPhoneFragment : BaseFragment() {

    /**
     * Null until the first onCreateView, and kept afterwards so a recreated view reuses the same
     * inflated layout.
     */
    private var mBinding: ActivityAccountPhoneBindBinding? = null

    private fun initView() {
        setImmersive(false)
        setStatusColor(Color.WHITE)
        val member = SessionManager.getCurrentMember()
        mBinding?.let {
            it.tvTitle.text = getString(R.string.account_phone_bind)
            it.ivBack.setOnClickListener { NavigatorHolder.dismissDialog() }
            it.tvPhoneNumber.text = member.phone
            it.btnChangePhone.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    Router.navigate2("/account/phone/change")
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On later calls the existing binding is returned and the new inflater and container are
        // ignored.
        if (mBinding == null) {
            mBinding = ActivityAccountPhoneBindBinding.inflate(inflater, container, false)
        }
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        // Running setup here rather than in onCreateView makes it repeat on every resume, for
        // example after coming back from the change screen.
        initView()
    }
}
