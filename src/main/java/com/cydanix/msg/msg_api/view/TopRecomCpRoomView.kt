/*
 * Shows a recommended live-room card for a member, with a gender icon, room type badge, round
 * avatar, nickname, age and up to three tags. bindData hides the card for null input. Otherwise it
 * decides between a fixed type badge and a downloaded room icon based on the room's mode, and then
 * fills the member fields. The close and join buttons call back through the functions stored by
 * setListener. Those functions are read at click time, and join receives the popInfo from the
 * latest bind.
 */
package com.cydanix.msg.msg_api.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import app.image.GlideImageLoader
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.TopRecomCpLiveRoomBinding
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo
import text.utils.StringUtils

class TopRecomCpRoomView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : CardView(context, attrs, defStyleAttr) {

    /**
     * Read when the close button is clicked; while unset, the tap does nothing.
     */
    private var close: (() -> Unit)? = null
    private var join: Function1<RecomRoomPopInfo, Unit>? = null

    private var binding: TopRecomCpLiveRoomBinding? = null

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    init {
        binding = TopRecomCpLiveRoomBinding.bind(View.inflate(context, R.layout.top_recom_cp_live_room, this))
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun bindData(popInfo: RecomRoomPopInfo?) {
        // Returning early leaves the previous bind's views and listeners untouched on the hidden
        // card.
        if (popInfo == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // A missing member or a null isMale both count as not male, so they show the female icon.
        if (popInfo.member?.isMale == true) {
            binding?.genderImage?.setImageResource(R.drawable.ic_recom_cp_room_sex_male)
        } else {
            binding?.genderImage?.setImageResource(R.drawable.ic_recom_cp_room_sex_female)
        }
        // Exactly one of the two badge views can be visible. Mode 100 uses the fixed typeImage.
        // Any other mode hides typeImage and shows oldTypeImage only when
        // StringUtils.isNullLiteral returns false for room_type_icon.
        if (popInfo.mode == 100) {
            binding?.typeImage?.visibility = VISIBLE
            binding?.oldTypeImage?.visibility = GONE
        } else {
            binding?.typeImage?.visibility = GONE
            if (StringUtils.isNullLiteral(popInfo.room_type_icon)) {
                binding?.oldTypeImage?.visibility = GONE
            } else {
                binding?.oldTypeImage?.visibility = VISIBLE
                GlideImageLoader.loadUrlWithOptions(binding?.oldTypeImage, popInfo.room_type_icon)
            }
        }
        // The Elvis operator falls back only on null, so a non-null but empty avatar is still used
        // instead of avatar_url.
        GlideImageLoader.loadUrlWithOptions(binding?.avatarImage, popInfo.member?.avatar ?: popInfo.member?.avatar_url, circle = true)
        binding?.nicknameText?.text = popInfo.member?.nickname ?: ""
        binding?.ageText?.text = popInfo.member?.age_str ?: ""
        // Resetting all tags first keeps labels from an earlier bind with more tags from
        // lingering.
        binding?.tagOneText?.visibility = GONE
        binding?.tagTwoText?.visibility = GONE
        binding?.tagThreeText?.visibility = GONE
        // Tags fill the labels in order and are capped at three, so ["x"] shows only tagOneText. A
        // null member or a null tag_names list leaves every tag hidden.
        popInfo.member?.tag_names?.take(3)?.forEachIndexed { index, s ->
            if (index == 0) {
                binding?.tagOneText?.visibility = VISIBLE
                binding?.tagOneText?.text = s
            }
            if (index == 1) {
                binding?.tagTwoText?.visibility = VISIBLE
                binding?.tagTwoText?.text = s
            }
            if (index == 2) {
                binding?.tagThreeText?.visibility = VISIBLE
                binding?.tagThreeText?.text = s
            }
        }

        binding?.closeImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                close?.invoke()
            }
        })
        binding?.joinText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // popInfo is captured by this bind's listener; a later bind installs a new
                // listener with its own data.
                join?.invoke(popInfo)
            }
        })
    }

    /**
     * Both callbacks are replaced together, and either can be set before or after bindData.
     */
    fun setListener(close: () -> Unit, join: (RecomRoomPopInfo) -> Unit) {
        this.close = close
        this.join = join
    }
}
