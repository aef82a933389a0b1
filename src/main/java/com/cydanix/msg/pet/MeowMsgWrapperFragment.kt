/*
 * Base container fragment for a pet chat screen shown as a dialog. It inflates the interaction
 * layout, wires the close and back controls, and swaps between a text and an audio input child
 * fragment as the recorder view model's flag changes. In onViewCreated the flag is reset to -1.
 * Each flag value then goes through tryToSwitchInputModel into onSwitchInputModel, which replaces
 * the child under a fixed tag. Typed text and streamed speech text are length-checked here and
 * passed to the subclass's onSendText, and send results from mChatViewModel turn sending on or
 * off. Recording state pauses or resumes the Cocos background music.
 */
package com.cydanix.msg.pet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.image.GlideImageLoader
import app.net.Resource2
import app.router.Router
import app.util3.ToastUtils
import com.altaza.cocos.CocosAudioController
import com.altaza.core.uikit.input.MeowInputViewModel
import com.altaza.core.uikit.input.MeowMsgInputFragment
import com.altaza.core.uikit.input.audio.AudioRecorderViewModel
import com.altaza.core.uikit.input.audio.RecordState
import com.torrato.core.uikit.R.drawable
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.gone
import com.cydanix.msg.pet.audio.HomeAudioPlayerManager
import com.cydanix.msg.pet.databinding.MsgFragmentMeowConversationContentBinding
import com.cydanix.msg.pet.databinding.MsgFragmentMeowConversationInteractBinding
import com.cydanix.msg.pet.interact.AudioStreamConnectionViewModel
import com.cydanix.msg.pet.interact.MeowInteractAudioInputFragment
import com.cydanix.msg.pet.interact.MeowInteractTextInputFragment
import com.cydanix.view.setStatusBarPadding
import com.cydanix.visible
import locale.LocaleUtils
import navigation.NavigatorHolder

/**
 * <p>最外层的容器，包含了关闭等动作</p>
 */
abstract class MeowMsgWrapperFragment<T : MeowMsgDataViewModel> : Fragment() {

    /**
     * Supplied by each subclass; its msgEvent results decide whether the input may send again.
     */
    internal abstract  val mChatViewModel: T

    lateinit var mViewBinding: MsgFragmentMeowConversationInteractBinding

    /**
     * Bound to the same root view as mViewBinding, so it must be set only after inflation in
     * onCreateView; it reaches views such as closeImage in that one tree.
     */
    lateinit var mContentViewBinding: MsgFragmentMeowConversationContentBinding

    val mInputViewModel by viewModels<MeowInputViewModel>()

    /**
     * Its flag drives the input mode (0 text, 1 audio, any other value no input child), and its
     * state drives pausing of the music.
     */
    open val mAudioRecorderViewModel by viewModels<AudioRecorderViewModel>()

    // 语音聊天输入数据
    open val mAudioStreamViewModel by viewModels<AudioStreamConnectionViewModel>()

    /**
     * Null until onInflateBackView is called with true.
     */
    var mIvTopBack: ImageView? = null

    /**
     * Last mode passed to onSwitchInputModel; it starts at -1, so a first flag of -1 counts as
     * unchanged and switches nothing.
     */
    var mCurrentModel = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so values injected by Router are ready when the view is built.
        Router.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = MsgFragmentMeowConversationInteractBinding.inflate(inflater, container, false)
        mContentViewBinding = MsgFragmentMeowConversationContentBinding.bind(mViewBinding.root)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers bound through PetMsgObserverManager are released with the view, not with the
        // fragment.
        PetMsgObserverManager.unbindAllObservers()
    }

    fun onHandleCloseClicked() {
        NavigatorHolder.dismissDialog()
    }

    /**
     * Subclasses may override this to change what an outside tap does; by default it closes like
     * the close icon.
     */
    open fun onHandleRootViewClick() {
        onHandleCloseClicked()
    }

    open fun onInflateBackView(showBack: Boolean) {
        // The params object is edited in place; matchConstraintPercentHeight sizes the container
        // as a fraction of its parent, so 0.32 gives 32 percent.
        val constraintLayoutParams = mViewBinding.containerView.layoutParams as ConstraintLayout.LayoutParams
        if (showBack) {
            val imageBack = mViewBinding.backImage
            GlideImageLoader.loadResource(imageBack, drawable.uikit_ic_back_2)
            imageBack.setOnClickListener(object :
                NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    onHandleCloseClicked()
                }
            }
            )
            imageBack.visible()
            mIvTopBack = imageBack
            val closeImage = mContentViewBinding.closeImage
            closeImage.gone()
            // With a back arrow the close icon is hidden, so the arrow is the only close control
            // here.
            constraintLayoutParams.matchConstraintPercentHeight = 0.32f
        } else {
            val imageBack = mViewBinding.backImage
            imageBack.gone()
            val titleText = mViewBinding.titleText
            titleText.gone()
            // Without a back arrow the title is hidden too, and the container gets 40 percent of
            // the height.
            constraintLayoutParams.matchConstraintPercentHeight = 0.4f
        }
    }

    override fun onPause() {
        super.onPause()
        // Queued playback is released whenever the screen leaves the foreground.
        HomeAudioPlayerManager.releaseQueue()
    }

    abstract fun onSendText(text: String, isConnectionChat: Boolean)

    open fun onSwitchInputModel(model: Int) {
        // The add below uses the same tag, so this finds the child added by the previous switch.
        val currentFragment =
            childFragmentManager.findFragmentByTag("MeowConversationWrapperFragment")
        val transaction = childFragmentManager.beginTransaction()
        if (currentFragment != null) {
            transaction.remove(currentFragment)
        }
        // Any other value, such as the -1 set on view creation, leaves the container empty after
        // the removal.
        val newFragment: MeowMsgInputFragment? = when (model) {
            0 -> MeowInteractTextInputFragment()
            1 -> MeowInteractAudioInputFragment()
            else -> {
                PetTags.petTag.d("MsgPetModule", "not support type $model")
                null
            }
        }
        if (newFragment != null) {
            // Off the back stack, as the removal is: the close, a tap outside and the back key close the chat at once.
            transaction
                .add(com.cydanix.msg.pet.R.id.dialog_fl_input, newFragment, "MeowConversationWrapperFragment")
        }
        // commit schedules the swap on the main thread instead of running it before returning.
        transaction.commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setStatusBarPadding()
        // ADJUST_RESIZE shrinks the window for the keyboard so the input area stays visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        mContentViewBinding.closeImage.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onHandleCloseClicked()
            }
        }
        )
        // 空监听：点击在此被消费
        mViewBinding.inputLayout.setOnClickListener {

        }
        mViewBinding.root.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // A flag of 0 means text input is open, so the first outside tap only resets the
                // flag to -1 and removes the input; a later tap closes. Any other flag, null
                // included, closes at once.
                val flag = mAudioRecorderViewModel.flag.value
                if (flag == null || flag != 0) {
                    onHandleRootViewClick()
                } else {
                    mAudioRecorderViewModel.setFlag(-1)
                }
            }
        })

        // 切换成文字输入
        mViewBinding.inputEditText.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mAudioRecorderViewModel.setFlag(0)
            }
        })

        // 切换成语音消息
        mViewBinding.audioButton.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mAudioRecorderViewModel.setFlag(1)
            }
        })

        // Error shows its message and disables sending, Success enables it, and other states
        // change nothing.
        mChatViewModel.msgEvent.observe(viewLifecycleOwner) {
            when (it) {
                is Resource2.Error -> {
                    val msg = it.error
                    ToastUtils.showShortToastText(msg)
                    mInputViewModel.postSendEnabled(false)
                }

                is Resource2.Success -> {
                    mInputViewModel.postSendEnabled(true)
                }

                else -> {}
            }
        }

        // Music resumes when recording is idle or empty and pauses while pressed or cancelling;
        // other states leave it as it is.
        mAudioRecorderViewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                RecordState.IdleState, RecordState.EmptyState -> {
                    CocosAudioController.resumeMusic()
                }

                RecordState.PressedState, RecordState.CancelState -> {
                    CocosAudioController.pauseMusic()
                }

                else -> {

                }
            }
        }

        mAudioRecorderViewModel.flag.observe(viewLifecycleOwner) {
            tryToSwitchInputModel(it)
        }

        // 重置输入模式
        mAudioRecorderViewModel.setFlag(-1)

        // Null text is skipped. Over 200 characters shows the limit toast and nothing is sent, so
        // 201 characters are rejected while 200 go out as a non-connection message.
        mInputViewModel.inputText.observe(viewLifecycleOwner) {
            it?.run {
                if (length > 200) {
                    ToastUtils.showShortToastRes(R.string.input_toast_beyond_words_limit)
                } else {
                    onSendText(it, false)
                }
            }
        }
        // Streamed speech text is also rejected when empty; text that passes is sent with
        // isConnectionChat true.
        mAudioStreamViewModel.text.observe(viewLifecycleOwner) {
            if (it.isEmpty()) {
                ToastUtils.showShortToastText(LocaleUtils.getString(R.string.friendlive_content_cant_empty))
            } else if (it.length > 200) {
                ToastUtils.showShortToastText(LocaleUtils.getString(R.string.input_toast_beyond_words_limit))
            } else {
                onSendText(it, true)
            }
        }
    }

    private fun tryToSwitchInputModel(model: Int) {
        PetTags.petTag
            .d("MsgPetModule", "model changed,current model is $model, last model is $mCurrentModel")
        // A repeated flag value does nothing, so the same mode set twice does not rebuild the
        // input fragment.
        if (mCurrentModel == model) {
            return
        }
        onSwitchInputModel(model)
        mCurrentModel = model
    }

}
