/*
 * Drives a list of tag groups where each entry's Int is its view type: 2 makes a row holding a
 * nested flex list of that group's tags, and any other value makes a title row. This adapter owns
 * the selection per group id and seeds each nested adapter from it. The nested adapter's listener
 * writes changes back, recomputes whether more can be picked against maxSelectable, reports the
 * flattened selection outward and redraws rows of type 1. Nested adapters also read
 * getSelectedTags to enforce their own cap, so this map must be updated before their next click.
 */
package com.altaza.feature.member.tags

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.altaza.feature.member.tags.bean.UserTag
import com.altaza.feature.member.tags.bean.UserTagGroup
import com.google.android.flexbox.FlexboxLayoutManager
import com.cydanix.feature.member.tags.R

/**
 * 我的标签列表数据适配器
 */
class MaleUserTagsAdapter(
    private var maxSelectable: Int,
    private var groups: List<Pair<Int, UserTagGroup>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var context: Context? = null
    private var selectionListener: ((List<UserTag>) -> Unit)? = null
    private val logTag = "MaleUserTagsAdapter"

    // 已选标签容器：<GroupId, Set<UserTag>>
    private val selectedByGroup = hashMapOf<Int, HashSet<UserTag>>()

    // 可选标识
    private var canSelectMore = true

    /**
     * Stores the given set itself, not a copy, so later changes made by the listener also show in
     * the caller's set.
     */
    fun putSelectedTags(groupId: Int, tagIds: HashSet<UserTag>) {
        selectedByGroup[groupId] = tagIds
    }

    fun getSelectedTags(): List<UserTag> {
        val selected = mutableListOf<UserTag>()
        for ((_, value) in selectedByGroup) {
            selected.addAll(value)
        }
        // Duplicates across groups are dropped through a HashSet, so the returned order follows
        // hashing, not group order.
        return HashSet(selected).toList()
    }

    fun getGroups(): List<Pair<Int, UserTagGroup>> = groups

    fun getMaxSelectable(): Int = maxSelectable

    fun setSelectionListener(listener: (List<UserTag>) -> Unit) {
        selectionListener = listener
    }

    fun setCanSelectMore(canSelectMore: Boolean) {
        this.canSelectMore = canSelectMore
    }

    override fun getItemCount(): Int = groups.size

    override fun getItemViewType(position: Int): Int {
        // The pair's first value doubles as the view type that onCreateViewHolder branches on.
        return groups[position].first
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = groups[position]
        val type = data.first
        val item = data.second
        when (holder) {
            is MaleTitleViewHolder -> {
                holder.titleView?.text = item.tag_type_name
                holder.titleView?.setTextColor(Color.parseColor(item.title_color ?: "#303030"))
            }

            is MaleContentViewHolder -> {
                // The child adapter is made per bound group; when a holder with an adapter is
                // rebound to the same group, it keeps the adapter it already has.
                if (holder.recyclerView?.adapter == null || holder.recyclerView?.tag !== item) {
                    TagsLogHolder.logger.i(logTag, "onBindViewHolder :: setAdapter position$position")
                    // A fresh layout manager comes with each new adapter, wrapping tags into flex
                    // lines.
                    holder.recyclerView?.layoutManager = FlexboxLayoutManager(holder.itemView.context)
                    val adapter = MaleUserTagListAdapter(
                        item.tag_type_id ?: 0,
                        item.tags ?: emptyList(),
                        this
                    )
                    // Seeding happens before the adapter is attached, since addSelectedTags does
                    // not notify.
                    val selected = selectedByGroup[item.tag_type_id]
                    if (selected != null) {
                        adapter.addSelectedTags(selected)
                    }
                    // 标签选择事件监听
                    adapter.setSelectionListener { groupId, added, removed ->
                        if (!selectedByGroup.containsKey(groupId)) {
                            // Creates the group's set on its first change, so a group with no
                            // seeded selection still records picks.
                            selectedByGroup[groupId] = hashSetOf()
                        }
                        // Removals are applied before additions. Each click fills only one of the
                        // two sets.
                        selectedByGroup[groupId]?.removeAll(removed)
                        selectedByGroup[groupId]?.addAll(added)
                        TagsLogHolder.logger.i(
                            logTag,
                            "onBindViewHolder :: groupId = $groupId, added = $added, removed = $removed, selected = $selectedByGroup"
                        )
                        // With maxSelectable 5, five distinct picked tags give false and four give
                        // true.
                        setCanSelectMore(getSelectedTags().size < getMaxSelectable())
                        // Called with a freshly deduplicated list on every change, including
                        // removals.
                        selectionListener?.invoke(getSelectedTags())
                        // 刷新类型为 1 的条目
                        groups.forEachIndexed { index, pair ->
                            if (pair.first == 1) {
                                // Rows of type 1 are bound as title holders, so only titles are
                                // redrawn and nested lists keep their adapters.
                                notifyItemChanged(index)
                            }
                        }
                    }
                    holder.recyclerView?.adapter = adapter
                    // Kept so the next bind can compare by identity (!==) and rebuild only when
                    // the holder shows a different group object.
                    holder.recyclerView?.tag = item
                } else {
                    TagsLogHolder.logger.i(logTag, "onBindViewHolder :: hasAdapter position$position")
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (context == null) {
            // Kept from the first parent seen; later calls do not replace it.
            context = parent.context
        }
        // Any type other than 2, including 1, yields a title row.
        return if (viewType == 2) {
            MaleContentViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.tags_item_tag_list,
                        parent,
                        false
                    )
            )
        } else {
            MaleTitleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.tags_item_tag_title,
                        parent,
                        false
                    )
            )
        }
    }

    companion object
}
