/*
 * Shows a card that invites the current member to start matching, with a partner-avatar animation
 * chosen by the member's sex and the member's own round avatar. The three-argument constructor
 * inflates and binds the layout. The UI and click handlers are set up each time the view is
 * attached. Taps call the join or close callbacks stored by setListener, which are read only when
 * a tap happens.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import app.image.GlideImageLoader
import com.torrato.core.common.listeners.NoDoubleClickListener
import app.session.SessionManager
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.TopCpMatchLiveRoomBinding

/**
 * Des: 开始匹配view
 */
class TopCpMatchRoomView : CardView {

    private var binding: TopCpMatchLiveRoomBinding? = null
    private var join: (() -> Unit)? = null
    private var close: (() -> Unit)? = null



    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0) {
    }

    /**
     * Both shorter constructors delegate here, so inflation and the transparent background apply
     * whichever constructor is used.
     */
    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(
        context,
        set,
        defStyleAttr
    ) {
        binding = TopCpMatchLiveRoomBinding.bind(
            inflate(
                context,
                R.layout.top_cp_match_live_room,
                this
            )
        )
        setBackgroundColor(Color.TRANSPARENT)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showUIBySex()
    }

    fun setListener(close: () -> Unit, join: () -> Unit) {
        this.close = close
        this.join = join
    }

    /**
     * 根据性别显示UI
     */
    fun showUIBySex() {
        val member = SessionManager.getInstance().getCurrentMember();
        // A male member sees the female avatars effect and any other member sees the male one;
        // both branches pass -1 to setmLoops first.
        if (member.isMale) {
            //男
            binding?.svgaAvatars?.setmLoops(-1)
            binding?.svgaAvatars?.showEffect("top_view_match_avatars_female.svga")
        } else {
            //女
            binding?.svgaAvatars?.setmLoops(-1)
            binding?.svgaAvatars?.showEffect("top_view_match_avatars_male.svga")
        }

        // 加载头像
        GlideImageLoader.loadUrlWithOptions(binding?.avatarImage, member.avatar, circle = true)



        binding?.joinText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                join?.invoke()
            }

        })
        // Tapping anywhere on the card, not only the join text, triggers join. The close image has
        // its own listener, which calls close instead.
        binding?.root?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                join?.invoke()
            }

        })

        binding?.closeImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                close?.invoke()
            }

        })
    }
}
