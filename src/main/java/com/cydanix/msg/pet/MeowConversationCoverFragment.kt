/*
 * Shows the conversation content as a cover panel by inflating its own layout and binding the
 * parent's content binding onto the same root, so inherited code and this class share one view
 * tree. Taps on the mask and panel are absorbed. The close button closes through
 * ConversationRouter. The quick list's visibility follows the recorder model together with the
 * keyboard height.
 */
package com.cydanix.msg.pet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import base.common.dp2px
import base.router.page.dialog.ConversationRouter
import com.altaza.core.uikit.util.MeowUiViewModel
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.cydanix.msg.pet.databinding.MsgFragmentMeowConversationContentBinding
import com.cydanix.msg.pet.databinding.MsgFragmentMeowConversationConverBinding

class MeowConversationCoverFragment : MeowConversationContentFragment() {

    companion object {

        const val INPUT_TAG = "MeowConversationInputFragment"

        const val WHAT_COCOS_ACTION = 0x01
    }

    private lateinit var mViewBinding: MsgFragmentMeowConversationConverBinding

    /**
     * Scoped to the activity, so the keyboard state is shared with other fragments of that
     * activity rather than owned by this one.
     */
    private val mKeyboardViewModel: MeowUiViewModel by viewModels(ownerProducer = {requireActivity()})

    /**
     * Pixel threshold, computed once when the fragment is created; a keyboard height at or above
     * it hides the quick list.
     */
    private val visibleThreshold = dp2px(100)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = MsgFragmentMeowConversationConverBinding.inflate(inflater,container, false)
        mContentViewBinding = MsgFragmentMeowConversationContentBinding.bind(mViewBinding.root)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 拦截事件穿透
        mViewBinding.coverViewMask.setOnClickListener { }
        mViewBinding.coverViewPanel.setOnClickListener { }
        // 点击隐藏
        mContentViewBinding.dialogIvClose.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                ConversationRouter.close()
            }

        })
        mAudioRecorderViewModel.modelLiveData().observe(viewLifecycleOwner) {
            // Re-evaluated only when the model changes, using the keyboard value at that moment:
            // model 0 with no keyboard value counts as height 0 and shows the list, while model 1,
            // a null model or a tall keyboard hides it.
            mContentViewBinding.dialogRvQuickList.visibility =
                if (null == it || 0 != it || (mKeyboardViewModel.keyboardLiveData().value?.second
                        ?: 0) >= visibleThreshold
                ) View.GONE else View.VISIBLE
        }
    }
}
