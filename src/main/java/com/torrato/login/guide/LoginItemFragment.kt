/*
 * Base fragment for one login option row. It inflates the shared line layout and sets the title
 * from the subclass's string resource with the app style. It takes its LoginWayBean from the
 * arguments under EXTRAS_ITEM, or later from updateWayBean.
 */
package com.torrato.login.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.runtime.applyStyle
import cn.com.torrato.login.common.databinding.LoginLineItemBinding
import com.torrato.login.mvp.bean.LoginWayBean

abstract class LoginItemFragment : Fragment() {

    @StringRes
    abstract fun getMMsgRes(): Int
    companion object {
        const val EXTRAS_ITEM = "LoginItemFragment.EXTRAS_ITEM"
    }

    internal lateinit var mLineBinding: LoginLineItemBinding

    /**
     * Stays unset if the arguments hold no LoginWayBean and updateWayBean has not run; reading it
     * then throws UninitializedPropertyAccessException.
     */
    internal lateinit var mItemBean: LoginWayBean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mLineBinding = LoginLineItemBinding.inflate(inflater, container, false)
        return mLineBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the logo drawable so the image is not held by the destroyed view.
        mLineBinding.logo.setImageDrawable(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLineBinding.title.setText(getMMsgRes())
        applyStyle(mLineBinding.title)

        val item = arguments?.getSerializable(EXTRAS_ITEM) as? LoginWayBean
        if (item == null) {
            return
        }
        mItemBean = item
    }

    open fun updateWayBean(item: LoginWayBean) {
        this.mItemBean = item
    }
}
