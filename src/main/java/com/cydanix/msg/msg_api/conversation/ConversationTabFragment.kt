/*
 * Shows the conversation screen as a tab pager holding one tab, the message list, built with
 * UiKitTabLayoutManager the first time the view is created. The binding outlives view recreation,
 * so the tab setup runs only once. onCreate records a page-tracking event, and onResume sets the
 * current page title for analytics.
 */
package com.cydanix.msg.msg_api.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import com.torrato.base.network.utils.NetPageUtil
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.core.uikit.view.tablayout.UiKitTabLayoutManager
import com.torrato.language_api.R
import com.cydanix.msg.msg_api.databinding.MsgFragmentTabConversationBinding
import com.cydanix.msg.msg_common.utils.MsgSensorsUtils
import locale.LocaleUtils

/**
 * 对话tab页
 */
class ConversationTabFragment : BaseFragment(true) {

    /**
     * Null until the first onCreateView, then kept and reused, so later view creations return the
     * same root without building the tabs again.
     */
    private var binding: MsgFragmentTabConversationBinding? = null
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return super.getDefaultViewModelCreationExtras()
    }
    private var tabLayoutManager: UiKitTabLayoutManager? = null

    private var msgFragment: Fragment? = null

    /**
     * Used as the tab label and also as the key for finding the tab's position in msgPosition.
     */
    private var msgTitle: String = LocaleUtils.getString(R.string.msg_api_msg_title)
    /**
     * Stays -1 until initView looks up the index, so before that no fragment can match in
     * onFragmentInit.
     */
    private var msgPosition = -1

    private fun initView() {
        tabLayoutManager = UiKitTabLayoutManager(context).apply {
            addTitle(msgTitle)
            addFragment(TabConversationListFragment::class.java)

            // The title must already be added for this lookup to find its position.
            msgPosition = indexOfTitle(msgTitle)

            setTabPageListener(object : UiKitTabLayoutManager.TabPageListener {
                override fun onFragmentInit(fragment: Fragment, pos: Int) {
                    when {
                        pos == msgPosition -> {
                            // The safe cast stores null if the fragment created at this position
                            // is not a TabConversationListFragment.
                            msgFragment = fragment as? TabConversationListFragment
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                }
            })

            binding?.tabLayout?.setCustomTabView(null)
            setTabLayoutMode("scale")
            // Runs last, once titles, fragment class, listener and mode are set. It relies on
            // binding being inflated, which onCreateView does just before calling initView.
            setup(childFragmentManager, binding?.viewPager, binding?.tabLayout)
        }
    }

    fun initTheme() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NetPageUtil.trackPage(this, "main_msg_page")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = MsgFragmentTabConversationBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        initTheme()
        MsgSensorsUtils.setCurrentPageTitle("message_page")
    }


}
