/*
 * Hosts the interactive conversation panel and swaps a child input fragment to match the recorder
 * view model's model value: 0 for text input, 1 for audio input and -1 for none. Buttons only call
 * switchModel, and the model observer does the work of replacing the child tagged INPUT_TAG,
 * toggling the close button and posting a delayed update of the quick list. Tapping the blank root
 * leaves input mode or closes the panel. An event-bus message also closes it. When voice is
 * disabled, the voice button is hidden and the record state is not observed.
 */
package com.cydanix.msg.pet

import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import base.audio.recorder.widget.model.state.RecordState
import base.audio.session.RecordSession
import base.common.anim.FragmentAnimations
import base.common.hideView
import base.common.module.core.MeowLog
import base.common.module.core.record.RecordCoordinator
import base.common.showView
import base.router.page.dialog.ConversationRouter
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.cydanix.feature.config.bean.MeowConversationConfig
import com.cydanix.feature.config.bean.PetVoiceConfig
import com.cydanix.msg.pet.MeowConversationCoverFragment.Companion.INPUT_TAG
import com.cydanix.msg.pet.databinding.MsgFragmentMeowConversationContentBinding
import com.cydanix.msg.pet.databinding.MsgFragmentMeowConversationInteractBinding
import com.cydanix.msg.pet.interact.MeowInteractAudioInputFragment
import com.cydanix.msg.pet.interact.MeowInteractTextInputFragment

class MeowConversationInteractFragment : MeowConversationContentFragment() {

    private lateinit var mViewBinding: MsgFragmentMeowConversationInteractBinding

    /**
     * Read once per instance; it picks the container for the input fragment and decides whether
     * the quick list can ever be shown.
     */
    private val enableFullView = MeowConversationConfig.isFullViewEnabled()

    private var mClearRunnable: Runnable? = null

    /**
     * Starts at -1 so that, when the first observed value is also -1 after the initial
     * switchModel(-1), the observer's change check fails and no transaction runs.
     */
    private var mCurrentModel = -1

    /**
     * Resolved on first use, in onResume; it is null when there is no activity or the activity has
     * no view with that id.
     */
    private val mGameGLSurfaceView by lazy {
        activity?.findViewById<GLSurfaceView>(R.id.app_game_gl_view)
    }


    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Ignores nextAnim and builds the enter or exit animation from the root view itself.
        return FragmentAnimations.create(mViewBinding.root, enter, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding =
            MsgFragmentMeowConversationInteractBinding.inflate(inflater, container, false)
        mContentViewBinding = MsgFragmentMeowConversationContentBinding.bind(mViewBinding.root)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the pending quick-list update so it cannot touch views after they are gone; only
        // the runnable last stored in mClearRunnable is removed.
        mClearRunnable?.let {
            mContentViewBinding.dialogRvQuickList.removeCallbacks(it)
        }
    }

    override fun onResume() {
        super.onResume()
        mGameGLSurfaceView?.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the window resize when the soft keyboard opens, so the input area stays above it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // 点击 Fragment 关闭
        mContentViewBinding.dialogIvClose.setOnClickListener {
            ConversationRouter.close()
        }
        // 点击空白处：退出输入模式或关闭
        mViewBinding.root.setOnClickListener {
            // Values 0 and 1 drop back to -1 without closing; -1, null or any other value closes
            // the panel.
            when (mAudioRecorderViewModel.modelLiveData().value) {
                0, 1 -> {
                    mAudioRecorderViewModel.switchModel(-1)
                }
                else -> {
                    ConversationRouter.close()
                }
            }
        }
        if (PetVoiceConfig.isVoiceEnabled()) {
            mAudioRecorderViewModel.stateLiveData().observe(viewLifecycleOwner) {
                // Once the permission prompt appears, the recording coordinator is reset and the
                // session is ended.
                if (it == RecordState.PermissionShown) {
                    RecordCoordinator.reset()
                    RecordSession.end()
                }
            }
        } else {
            mViewBinding.dialogIvVoice.visibility = View.GONE
        }
        // 拦截事件穿透
        mViewBinding.dialogViewSpace.setOnClickListener { }
        // 点击键盘，切换键盘
        mViewBinding.dialogIvKeyboard.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mAudioRecorderViewModel.switchModel(0)
            }
        })
        // 点击语音，切换语音录制
        mViewBinding.dialogIvVoice.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                mAudioRecorderViewModel.switchModel(1)
            }
        })
        // inflate input fragment
        mAudioRecorderViewModel.modelLiveData().observe(viewLifecycleOwner) { newModel ->
            MeowLog.logger().d("MsgPetModule",
                "model changed,current model is $newModel, last model is $mCurrentModel")
            // Null always passes this check. For example, going from mCurrentModel 0 to 1 replaces
            // the text input with the audio input, while a repeated 1 does nothing.
            if (null == newModel || mCurrentModel != newModel) {
                val inputHandler = childFragmentManager.findFragmentByTag(INPUT_TAG)
                val transaction = childFragmentManager.beginTransaction()
                if (null != inputHandler) {
                    transaction.OooOOo(inputHandler)
                }
                // Unsupported values are logged and leave no new child after the existing one is
                // handled.
                val newInputHandler = when (newModel) {
                    1 -> MeowInteractAudioInputFragment()
                    0 -> MeowInteractTextInputFragment()
                    -1 -> {
                        hideView(mContentViewBinding.dialogIvClose)
                        null
                    }
                    else -> {
                        MeowLog.logger().d("MsgPetModule","not support type $newModel")
                        null
                    }
                }
                newInputHandler?.let {
                    // With full view enabled, the child goes into the dedicated input frame;
                    // otherwise it goes into the root layout.
                    transaction.OooO0OO(
                        if (enableFullView) R.id.dialog_fl_input else R.id.dialog_cl_root,
                        newInputHandler,
                        INPUT_TAG
                    ).OooO0oO(INPUT_TAG)
                }
                transaction.OooOO0()
                // The close button is hidden only for -1 and is shown for every other value,
                // including null.
                if (newModel != -1) {
                    showView(mContentViewBinding.dialogIvClose)
                } else {
                    hideView(mContentViewBinding.dialogIvClose)
                }
                // 延迟切换快捷列表的显示
                mClearRunnable = Runnable {
                    if (newModel != -1 && enableFullView) {
                        showView(mContentViewBinding.dialogRvQuickList)
                    } else {
                        hideView(mContentViewBinding.dialogRvQuickList)
                    }
                }
                // Runs 48 ms later on the list's own handler, so onDestroyView can cancel it
                // through the same view.
                mContentViewBinding.dialogRvQuickList.postDelayed(mClearRunnable, 48L)
                // Stored after the transaction so that the next observation compares against the
                // model just applied.
                mCurrentModel = newModel
            }
        }
        // 初始为无输入模式
        mAudioRecorderViewModel.switchModel(-1)
        // Observed with the fragment itself rather than viewLifecycleOwner, and closes the panel
        // by this class's name.
        LifecycleEventBus.with("close/msg/meow_conversation").observe(this){
            ConversationRouter.closeByName(this::class.java.name)
        }
    }

}
