/*
 * Hosts the bottom area of the meow conversation page. It inflates its binding and passes the
 * bottom container id, a new MeowConversationCoverFragment and TAG_CONTENT through the chained
 * childFragmentManager calls. It finishes the page when the close event arrives on
 * LifecycleEventBus. The binding is assigned in onCreateView, and onCreateAnimation and onResume
 * read it, so they rely on that having run first.
 */
package com.cydanix.msg.pet

import common.core.base.navigation.PageNavigator
import common.ui.anim.ViewAnimHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.torrato.core.uikit.containers.BaseFragment
import com.cydanix.msg.pet.databinding.MsgFragmentConversationBottomBinding

class MeowConversationBottomFragment :BaseFragment(){

    private lateinit var mViewBinding: MsgFragmentConversationBottomBinding

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // The binding root is the animated view for both enter and exit; the transit and nextAnim
        // arguments are not used.
        return ViewAnimHelper.createAnimation(mViewBinding.root, enter, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = MsgFragmentConversationBottomBinding.inflate(inflater,container,false)
        return mViewBinding.root
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.root.setOnClickListener(null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setImmersive(true)
        childFragmentManager.OooOOO().OooOo00(R.id.fragment_conversation_bottom,
            MeowConversationCoverFragment(),
            TAG_CONTENT).OooOO0()

        // The observer is tied to this fragment's lifecycle. On the close event it finishes the
        // page registered under this class's full name.
        LifecycleEventBus.with("close/msg/meow_conversation").observe(this) {
            PageNavigator.finishPage(this::class.java.name)
        }
    }

    companion object {
        const val TAG_INPUT = "MeowConversationInputFragment"
        const val TAG_CONTENT = "MeowConversationContentFragment"
    }



}
