/*
 * Shows an encounter recommendation card with a gender icon, round avatar, nickname, age text and
 * up to three tag labels. bindData hides the whole card when given null. Otherwise it fills every
 * view and wires the close and join buttons. setListener stores the two callbacks, which are
 * looked up when a button is clicked, so the order of the two calls does not matter. The join
 * callback receives the bean from the most recent bind.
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
import com.cydanix.msg.msg_api.databinding.TopRecomEncounterDialogBinding
import com.cydanix.msg.msg_common.bean.TopEncounterBean

class TopNotifyEncounterView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : CardView(context, attrs, defStyleAttr) {

    private var close: (() -> Unit)? = null
    /**
     * Receives the bean captured by the join button's listener, not a copy made at setListener
     * time.
     */
    private var join: Function1<TopEncounterBean, Unit>? = null

    private var binding: TopRecomEncounterDialogBinding? = null

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    init {
        binding = TopRecomEncounterDialogBinding.bind(View.inflate(context, R.layout.top_recom_encounter_dialog, this))
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun bindData(info: TopEncounterBean?) {
        // Returning early leaves the earlier click listeners and texts in place on the hidden
        // card.
        if (info == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        // Any bean for which isMale() is false gets the female icon.
        if (info.isMale()) {
            binding?.ivGender?.setImageResource(R.drawable.ic_recom_cp_room_sex_male)
        } else {
            binding?.ivGender?.setImageResource(R.drawable.ic_recom_cp_room_sex_female)
        }
        GlideImageLoader.loadUrlWithOptions(binding?.ivAvatar, info.avatar_url, circle = true)
        binding?.tvNickname?.text = info.nickname ?: ""
        binding?.tvAge?.text = info.age_str ?: ""
        // All three tags are hidden first, so a bind with fewer tags does not leave labels from an
        // earlier bind showing.
        binding?.tvTag1?.visibility = GONE
        binding?.tvTag2?.visibility = GONE
        binding?.tvTag3?.visibility = GONE
        // At most three tags are shown in order: ["a", "b"] shows tvTag1 and tvTag2 and keeps
        // tvTag3 hidden, and a fourth entry is dropped. Null tags leave all three hidden.
        info.tags?.take(3)?.forEachIndexed { index, s ->
            if (index == 0) {
                binding?.tvTag1?.visibility = VISIBLE
                binding?.tvTag1?.text = s
            }
            if (index == 1) {
                binding?.tvTag2?.visibility = VISIBLE
                binding?.tvTag2?.text = s
            }
            if (index == 2) {
                binding?.tvTag3?.visibility = VISIBLE
                binding?.tvTag3?.text = s
            }
        }

        binding?.ivClose?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                close?.invoke()
            }
        })
        binding?.tvJoin?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Each bind replaces this listener, so join always receives the latest bound info.
                join?.invoke(info)
            }
        })
    }

    fun setListener(close: () -> Unit, join: (TopEncounterBean) -> Unit) {
        this.close = close
        this.join = join
    }
}
