/*
 * Shows one group's tags as selectable chips and toggles them on click. Each bound row stores its
 * position and tag in its root view's tag. The click handler reads them back, updates the local
 * selection set, reports the change to the listener as added and removed sets, and redraws only
 * that row. The cap of 4 is checked against the parent adapter's selection across all groups, so
 * the parent must keep that total current through the listener.
 */
package com.altaza.feature.member.tags

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util3.ToastUtils
import app.util3.AppContext.getAppContext
import com.altaza.feature.member.tags.bean.UserTag
import com.torrato.base.common.utils.toPx
import com.torrato.language_api.R
import com.cydanix.feature.member.tags.databinding.TagsItemContentMaleBinding

/**
 * @description: 选择标签适配器
 */
class MaleUserTagListAdapter(
    private val tagTypeId: Int,
    private val tags: List<UserTag>,
    private val parentAdapter: MaleUserTagsAdapter?
) : RecyclerView.Adapter<MaleUserTagListAdapter.MaleTagContentHolder>() {
    /**
     * Tags drawn as selected. This set is seeded by addSelectedTags before display and afterwards
     * changed only by clicks.
     */
    private val selectedTags = hashSetOf<UserTag>()
    /**
     * Receives the group id, the tags just added and the tags just removed. Each click fills at
     * most one of the two sets.
     */
    private var selectionListener: ((Int, Set<UserTag>, Set<UserTag>) -> Unit)? = null
    private var canSelectMore = true
    private val unselectedStrokeColor = Color.parseColor("#BDBDBD")
    private val strokeWidth = 1.toPx()
    private val logTag = MaleUserTagListAdapter::class.java.simpleName
    /**
     * Resolved once at construction from the app context, with 4 formatted into the string.
     */
    private val limitTip = getAppContext().getString(R.string.member_tags_limit_tip).format(4)

    override fun onBindViewHolder(holder: MaleTagContentHolder, position: Int) {
        val tag: UserTag = tags[position]
        // Read back in onTagSelected from the clicked view. That view is this same root view,
        // because the holder's itemView is binding.root.
        holder.binding.root.tag = position to tag

        holder.binding.tagText.text = tag.tag_name ?: ""
        if (selectedTags.contains(tag)) {
            // 选中状态
            holder.binding.tagText.setNormalBackgroundColor(Color.parseColor(tag.tag_color ?: "#7BC8CA"))
            holder.binding.tagText.setNormalStrokeWidth(0)
            holder.binding.tagText.setTextColor(Color.WHITE)
        } else {
            // 初始状态
            holder.binding.tagText.setNormalBackgroundColor(Color.WHITE)
            // The state view takes a state and its colours: the stroke is set for the normal state.
            holder.binding.tagText.setNormalStrokeColor(unselectedStrokeColor)
            holder.binding.tagText.setNormalStrokeWidth(strokeWidth)
            holder.binding.tagText.setTextColor(Color.BLACK)
        }

        holder.itemView.setOnClickListener { onTagSelected(tag, position, it) }
    }

    private fun onTagSelected(tag: UserTag, position: Int, view: View) {
        // Both casts are safe casts, so a view without the stored pair makes the handler do
        // nothing.
        val tagPair = view.tag as? Pair<*, *>
        val selectedPosition = tagPair?.second as? UserTag?
        val selectedTag = tagPair?.first as? Int?
        canSelectMore = selectedTags.size < 4
        if (selectedPosition is UserTag && selectedTag is Int) {
            if (selectedTags.contains(tag)) {
                // Deselecting is never refused, whatever the total count.
                selectedTags.remove(selectedPosition)
                selectionListener?.invoke(tagTypeId, emptySet(), setOf(selectedPosition))
            } else {
                // Counts across every group through the parent. Without a parent this is 0, so
                // adding is never refused. For example, 2 tags picked in one group and 2 in
                // another give 4, so a fifth click shows the tip instead.
                var currentSize = parentAdapter?.getSelectedTags()?.size ?: 0
                if (currentSize >= 4) {
                    ToastUtils.showShortToastText(limitTip)
                } else {
                    selectedTags.add(selectedPosition)
                    selectionListener?.invoke(tagTypeId, setOf(selectedPosition), emptySet())
                }
            }
            // 通知单item刷新
            notifyItemChanged(selectedTag)
            TagsLogHolder.logger.i(logTag, "onTagSelected :: $position")
        }
    }


    override fun getItemCount(): Int = tags.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MaleTagContentHolder {
        return MaleTagContentHolder(
            TagsItemContentMaleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Adds without notifying, so it must run before the adapter is attached, as the parent does.
     */
    fun addSelectedTags(tags: HashSet<UserTag>) {
        selectedTags.addAll(tags)
    }

    fun setSelectionListener(listener: (Int, Set<UserTag>, Set<UserTag>) -> Unit) {
        selectionListener = listener
    }

    inner class MaleTagContentHolder(val binding: TagsItemContentMaleBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
