/*
 * Draws one member row: the avatar, a mic icon built from mic status and speaking state, and a
 * click that reports the row position and its data. bind draws the full state. updateMicStatus and
 * updateSpeaking can also be called alone for partial updates. They compare against, and then
 * write back into, the cached wrapper, which keeps the cache in step with the icon. A status of 0
 * selects the live_ic_mic_on_3 image or the speaking animation; any other value selects
 * live_ic_mic_off.
 */
package com.misarix.live.magnet

import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideImageLoader
import com.altaza.core.uikit.holder.ItemClickListener
import com.misarix.live.core.bean.LiveMemberWrapper
import com.misarix.live.magnet.databinding.LiveItemMemberBinding
import com.torrato.core.common.listeners.NoDoubleClickListener

class LiveMemberViewHolder(val binding: LiveItemMemberBinding, private val mItemClickListener: ItemClickListener<Any>) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The last bound item. The update methods mutate it in place to record what is currently
     * shown.
     */
    private var memberWrapper : LiveMemberWrapper? = null

    fun bind(data: LiveMemberWrapper?) {
        GlideImageLoader.loadUrlWithOptions(
            binding.avatar,
            data?.pet?.avatarUrl
        )

        val micStatus = data?.micStatus?:0

        // Cleared first so the update calls below neither compare against nor write into a previously bound item.
        memberWrapper = null

        updateMicStatus(micStatus)

        // Because the cache is null at this point, micStatus != null is true, so updateSpeaking
        // always redraws during bind.
        updateSpeaking(micStatus, data?.isSpeaking?:false)

        binding.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // adapterPosition is read at click time, so it reflects moves made since bind.
                // data is the item captured when bind ran.
                mItemClickListener.onItemClick(adapterPosition, data)
            }

        })

        // Stored last, so later update calls compare against this item.
        memberWrapper = data
    }

    fun updateSpeaking(micStatus : Int, isSpeaking : Boolean) {
        // Skips the redraw when nothing changed. For example, with a cached status of 0 and not
        // speaking, a call with (0, false) does nothing.
        if (micStatus != memberWrapper?.micStatus || isSpeaking != memberWrapper?.isSpeaking) {
            if (micStatus == 0) {
                if (isSpeaking) {
                    binding.micIcon.setImageResource(R.drawable.live_mic_anim)

                    (binding.micIcon.drawable as? AnimationDrawable)?.start()
                } else {

                    GlideImageLoader.loadResource(
                        binding.micIcon,
                        R.drawable.live_ic_mic_on_3
                    )
                }
            } else {
                (binding.micIcon.drawable as? AnimationDrawable)?.apply {
                    // For a nonzero status, only a running animation is stopped. The image that
                    // updateMicStatus loaded is left in place.
                    if (isRunning) {
                        stop()
                    }
                }
            }

            // Only isSpeaking is written back here. Calling this alone with a new status keeps
            // comparing against the old cached status until updateMicStatus runs.
            memberWrapper?.isSpeaking = isSpeaking
        }
    }

    fun updateMicStatus(micStatus: Int) {
        if (micStatus == 0) {
            GlideImageLoader.loadResource(
                binding.micIcon,
                R.drawable.live_ic_mic_on_3
            )

        } else {
            GlideImageLoader.loadResource(
                binding.micIcon,
                R.drawable.live_ic_mic_off
            )

        }

        // Stores the new status so later updateSpeaking calls compare against it. During bind the
        // cache is null, so nothing is written.
        memberWrapper?.micStatus = micStatus
    }
}
