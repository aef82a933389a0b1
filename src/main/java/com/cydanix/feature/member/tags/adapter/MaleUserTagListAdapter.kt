/*
 * Shows the tags of one group as chips that toggle on click and reports each change to the parent
 * adapter. A click flips the tag in this adapter's own set, calls the listener with the tag as
 * added or removed, then redraws that item. An addition is refused with a toast once the parent's
 * combined selection across all groups holds four or more tags. The parent seeds the initial
 * selection with addSelectedTags and registers the listener right after construction.
 */
package com.cydanix.feature.member.tags.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.core.ui.common.ext.dp
import app.base.common.util.feedback.ToastUtils
import base.core.utils.common.app.getAppContext
import base.log.sdk.core.logger.LoggerHolder
import com.cydanix.feature.member.tags.R
import com.cydanix.feature.member.tags.bean.UserTag
import com.cydanix.feature.member.tags.databinding.TagsItemContentMaleBinding

class MaleUserTagListAdapter(
    private val tagTypeId: Int,
    private val data: List<UserTag>,
    private val tagsAdapter: MaleUserTagsAdapter?
) : RecyclerView.Adapter<MaleUserTagListAdapter.MaleTagContentHolder>() {

    private val tagName = this::class.java.simpleName

    /**
     * Merges the given tags into the current selection without clearing it; the caller's set is
     * copied, not kept.
     */
    fun addSelectedTags(tags: HashSet<UserTag>) {
        selectedTags.addAll(tags)
    }

    fun setOnSelectionChangedListener(listener: (tagTypeId: Int, added: Set<UserTag>, removed: Set<UserTag>) -> Unit) {
        onSelectionChanged = listener
    }

    /**
     * Receives the group id plus an added set and a removed set; on each accepted click exactly
     * one of the two holds the clicked tag.
     */
    private var onSelectionChanged: ((tagTypeId: Int, added: Set<UserTag>, removed: Set<UserTag>) -> Unit)? = null
    /**
     * Drives both the chip look and the toggle direction, so membership depends on UserTag
     * equality and hashing.
     */
    private val selectedTags = hashSetOf<UserTag>()
    private var canSelectMore = true

    override fun onBindViewHolder(holder: MaleTagContentHolder, position: Int) {
        val tag = data[position]
        // The click listener reads this (position, tag) pair back to know which item to redraw.
        holder.binding.root.tag = position to tag
        holder.binding.tagText.apply {
            text = tag.tag_name ?: ""
            if (tag in selectedTags) {
                setNormalBackgroundColor(Color.parseColor(tag.tag_color ?: "#7BC8CA"))
                setStateStrokeWidth(0, 0, 0)
                setTextColor(Color.WHITE)
            } else {
                setNormalBackgroundColor(Color.WHITE)
                setStateStrokeColor(unselectedStrokeColor, unselectedStrokeColor, unselectedStrokeColor)
                setStateStrokeWidth(strokeWidth, strokeWidth, strokeWidth)
                setTextColor(Color.BLACK)
            }
        }
        // The listener is set again on each bind, so a recycled view always acts on the item bound
        // to it last.
        holder.itemView.setOnClickListener {
            // the root view's tag holds (position, tag)
            val pair = it.tag as? Pair<*, *>
            val unit = pair?.second
            val adapter = pair?.first
            canSelectMore = selectedTags.size < 4
            if (unit is UserTag && adapter is Int) {
                if (selectedTags.contains(tag)) {
                    selectedTags.remove(unit)
                    onSelectionChanged?.invoke(tagTypeId, emptySet(), setOf(unit))
                } else {
                    // The cap counts every group through the parent, not only this list; for
                    // example, two tags chosen here and two in another group make four, so a fifth
                    // is refused. Removing a tag is never blocked.
                    val selectedSize = tagsAdapter?.selectedTags?.size ?: 0
                    if (selectedSize >= 4) {
                        ToastUtils.showText(limitTip)
                    } else {
                        selectedTags.add(unit)
                        onSelectionChanged?.invoke(tagTypeId, setOf(unit), emptySet())
                    }
                }
                // Rebinding this position swaps the chip between the selected and unselected look.
                notifyItemChanged(adapter)
                LoggerHolder.get().i(tagName, "onTagSelected :: $position")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaleTagContentHolder {
        return MaleTagContentHolder(
            TagsItemContentMaleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class MaleTagContentHolder(val binding: TagsItemContentMaleBinding) :
        RecyclerView.ViewHolder(binding.root)

    private val unselectedStrokeColor = Color.parseColor("#BDBDBD")
    private val strokeWidth = 1.dp

    /**
     * Resolved once at construction from the application context, with 4 filled into the message.
     */
    private val limitTip = getAppContext().getString(R.string.member_tags_limit_tip).format(4)
}
