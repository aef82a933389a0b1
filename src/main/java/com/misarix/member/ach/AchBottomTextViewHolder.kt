/*
 * Wraps the root of a MemberItemArchHintBinding as a RecyclerView holder with no binding logic.
 */
package com.misarix.member.ach

import androidx.recyclerview.widget.RecyclerView
import com.misarix.msg.arch.databinding.MemberItemArchHintBinding

internal class AchBottomTextViewHolder(binding: MemberItemArchHintBinding) :
    RecyclerView.ViewHolder(binding.root)
