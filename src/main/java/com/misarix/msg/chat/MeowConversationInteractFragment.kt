/*
 * Chat overlay for the pet conversation that hosts a MeowChatListFragment and resizes its
 * container to the current input mode. A positive travelId, written by the route injector,
 * switches it into travel mode. In that mode the game bridge is told to open the chat UI when the
 * view is created and to close it when the exit animation is built. The back arrow then appears
 * only after the slide-in ends, and root taps no longer dismiss the overlay. A close event on the
 * lifecycle bus pops this fragment off the navigation stack.
 */
package com.misarix.msg.chat

import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import com.altaza.cocos.CocosRuntime
import com.altaza.cocos.bean.CocosInteractChatBean
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.cydanix.gone
import com.cydanix.msg.pet.MeowConversationWrapperFragment
import com.cydanix.msg.pet.R
import com.cydanix.view.loadBottomAnimation
import com.cydanix.visible
import navigation.NavigatorHolder

class MeowConversationInteractFragment : MeowConversationWrapperFragment() {
    /**
     * Holds the route parameter travel_id and stays -1 unless injected; only values above zero
     * mean travel mode.
     */
    var travelId: Int = -1
    /**
     * Resolved on first access and cached, so a null result (no activity yet, or a view of another
     * type) stays null.
     */
    private val mGameGLSurfaceView: GLSurfaceView? by lazy { activity?.findViewById(R.id.app_game_gl_view) as? GLSurfaceView }
    private var mClearRunnable: Runnable? = null

    /**
     * Both directions use the shared bottom slide, whatever transit or nextAnim is; travel mode
     * only adds side effects.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val animation = mViewBinding.root.loadBottomAnimation(enter, 0)
        if (isInTravel()) {
            if (enter) {
                animation?.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    // The arrow is shown only once the slide-in finishes, and the listener then
                    // detaches itself so it fires a single time.
                    override fun onAnimationEnd(animation: Animation?) {
                        mIvTopBack?.visible()
                        animation?.setAnimationListener(null)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                })
            } else {
                mIvTopBack?.gone()
                // 数据上报回 cocos 端，关闭 ui
                AsyncExecutor.submitSafely {
                    // Posted through AsyncExecutor with openUI false, unlike the open call in
                    // onViewCreated, which runs on the calling thread.
                    val cocosInteractChatBean = CocosInteractChatBean.OpenUI().apply {
                        openUI = false
                    }
                    CocosRuntime.STATE.bridge.callCocosMethod("androidOpenPetChat", cocosInteractChatBean)
                }
            }
        }
        return animation
    }

    private fun isInTravel() = travelId > 0

    override fun onDestroyView() {
        super.onDestroyView()
        val runnable = mClearRunnable ?: return
        mContentViewBinding.root.removeCallbacks(runnable)
    }

    override fun onHandleRootViewClick() {
        // In travel mode root taps are swallowed, so the base class handling never runs.
        if (isInTravel()) return
        super.onHandleRootViewClick()
    }

    override fun onResume() {
        super.onResume()
        // Each resume hands focus back to the game surface, if one was found.
        mGameGLSurfaceView?.requestFocus()
    }

    override fun onSwitchInputModel(model: Int) {
        // 子类实现 UI 层切换
        super.onSwitchInputModel(model)
        // Only mode -1 keeps the bottom group visible; for example, modes 0 and 1 hide it.
        if (model != -1) {
            mContentViewBinding.bottomGroup.gone()
        } else {
            mContentViewBinding.bottomGroup.visible()
        }

        if (!isInTravel()) {
            if (model == 1 || model == -1) {
                mContentViewBinding.closeImage.visible()
            } else {
                mContentViewBinding.closeImage.gone()
            }

            // Mode 1 shrinks the container to 28% of the parent height, and leaving mode 1
            // restores 40%. Switching 1 then 0 gives 0.28 then 0.4, while 0 then 2 changes
            // nothing.
            val param = (mViewBinding.containerView.layoutParams as ConstraintLayout.LayoutParams)
            if (model == 1) {
                param.matchConstraintPercentHeight = 0.28f
            } else if (mCurrentModel == 1) {
                param.matchConstraintPercentHeight = 0.4f
            }
        }

        // This is stored only after the layout checks, because the restore step compares against
        // the previous mode.
        mCurrentModel = model

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 子类实现 UI层添加fragment
        if (childFragmentManager.findFragmentById(R.id.dialog_fl_container) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.dialog_fl_container, MeowChatListFragment().apply {
                    arguments = this@MeowConversationInteractFragment.arguments
                })
                .commit()
        }

        // 收到关闭事件时退出当前页面
        LifecycleEventBus.getOrCreateEvent<Boolean>("close/msg/meow_conversation").observe(this) {
            // The observer is bound to this fragment's lifecycle, and any posted value, true or
            // false, pops the entry named by this class.
            NavigatorHolder.popBackStack(this::class.java.name)
        }

        val inTravel = isInTravel()
        onInflateBackView(inTravel) // 返回按钮
        if (inTravel) {
            CocosRuntime.STATE.bridge.callCocosMethod("androidOpenPetChat", CocosInteractChatBean.OpenUI())
        }
    }
}
