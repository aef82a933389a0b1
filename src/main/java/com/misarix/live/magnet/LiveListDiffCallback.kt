/*
 * Tells a list differ how LiveMemberWrapper rows match across updates and which partial rebind a
 * changed row needs.
 */
package com.misarix.live.magnet

import androidx.recyclerview.widget.DiffUtil
import com.misarix.live.core.bean.LiveMemberWrapper

class LiveListDiffCallback : DiffUtil.ItemCallback<LiveMemberWrapper>() {
    override fun areItemsTheSame(oldItem: LiveMemberWrapper, newItem: LiveMemberWrapper): Boolean {
        // Rows match by member id. Two wrappers with a null member both give null here, so they
        // count as the same item.
        return oldItem.member?.member_id == newItem.member?.member_id
    }

    override fun areContentsTheSame(
        oldItem: LiveMemberWrapper,
        newItem: LiveMemberWrapper
    ): Boolean {
        // Speaking changes are compared here, so a speaking-only change is treated as changed
        // content.
        return oldItem.micSeq == newItem.micSeq &&
                oldItem.micStatus == newItem.micStatus &&
                oldItem.isSpeaking == newItem.isSpeaking
    }


    override fun getChangePayload(
        oldItem: LiveMemberWrapper,
        newItem: LiveMemberWrapper
    ): Any? {
        // Mic status wins over speaking. For example, status 0→1 together with speaking true→false
        // yields only [CountPayload(1)]. A change in micSeq alone yields an empty list.
        val payloads = mutableListOf<Any?>()

        if (oldItem.micStatus != newItem.micStatus) {
            payloads.add(LiveMemberPayload.CountPayload(newItem.micStatus))
        } else {

            if (oldItem.isSpeaking != newItem.isSpeaking) {
                payloads.add(LiveMemberPayload.MicPayload(newItem.isSpeaking))
            }

        }

        return payloads
    }

}
