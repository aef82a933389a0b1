/*
 * Lays out tag groups as a vertical list of rows, each either a title or a nested wrapping list of
 * chips. The Int paired with each group picks the row type: 2 inflates a list row and any other
 * value a title row. Selection state for all groups lives here, keyed by tag type id. Each nested
 * adapter copies its group's stored set when created, reports toggles back, and checks the
 * combined selectedTags against the cap. After each toggle the stored sets are updated, the
 * combined list goes to the registered listener, and every row of type 1 is rebound.
 */
package com.cydanix.feature.member.tags.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.log.sdk.core.logger.LoggerHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.cydanix.feature.member.tags.R
import com.cydanix.feature.member.tags.bean.UserTag
import com.cydanix.feature.member.tags.bean.UserTagGroup
import java.util.WeakHashMap

class MaleUserTagsAdapter(val maxSelectCount: Int, var groups: List<Pair<Int, UserTagGroup>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "MaleUserTagsAdapter"

    /**
     * A group id with no entry means nothing is selected in that group.
     */
    private val selectedTagsByGroup = hashMapOf<Int, HashSet<UserTag>>()

    /**
     * Records the group id each content holder last showed, so rebinding the same group keeps its
     * nested adapter and selection. Weak keys let discarded holders be collected.
     */
    private val boundGroupIds = WeakHashMap<RecyclerView.ViewHolder, Int>()

    /**
     * Flattens every group's set, then dedups through a hash set, so a tag in two groups counts
     * once. Each read builds a new list in no fixed order.
     */
    val selectedTags
        get() = arrayListOf<UserTag>().run {
            selectedTagsByGroup.forEach {
                addAll(it.value)
            }
            toHashSet().toList()
        }

    private var listener: ((List<UserTag>) -> Unit)? = null
    private var context: Context? = null

    /**
     * Replaces the group's stored set; a nested adapter only copies it when created, so seed
     * before the rows are bound.
     */
    fun putSelectedTags(groupId: Int, tags: HashSet<UserTag>) {
        selectedTagsByGroup[groupId] = tags
    }

    fun setTagsChangedListener(listener: (List<UserTag>) -> Unit) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    override fun getItemViewType(position: Int): Int {
        val pair = groups[position]
        return pair.first
    }

    var selectionEnabled = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pair = groups[position]
        val viewType = pair.first
        val group = pair.second
        if (holder is MaleTitleViewHolder) {
            holder.titleView?.apply {
                text = group.tag_type_name
                setTextColor(Color.parseColor(group.title_color ?: "#303030"))
            }
        } else if (holder is MaleContentViewHolder) {
            // A nested adapter is created for each view holder and again when the holder is
            // bound to a different group.
            if (holder.recyclerView?.adapter == null || boundGroupIds[holder] != (group.tag_type_id ?: 0)) {
                LoggerHolder.get().i(tag, "onBindViewHolder :: setAdapter position$position")
                // A null tag_type_id becomes 0 both here and in the check above, so every group
                // without an id shares key 0.
                boundGroupIds[holder] = group.tag_type_id ?: 0
                // FlexboxLayoutManager wraps chips onto new lines instead of scrolling them
                // sideways.
                holder.recyclerView?.layoutManager = FlexboxLayoutManager(holder.itemView.context)
                holder.recyclerView?.adapter = MaleUserTagListAdapter(
                    group.tag_type_id ?: 0, group.tags ?: emptyList(),
                    this
                ).apply {
                    selectedTagsByGroup[group.tag_type_id]?.let { addSelectedTags(it) }
                    setOnSelectionChangedListener { groupId, added, removed ->
                        if (!selectedTagsByGroup.containsKey(groupId)) {
                            selectedTagsByGroup[groupId] = hashSetOf()
                        }
                        // Removals are applied before additions; a click never supplies both at
                        // once.
                        selectedTagsByGroup[groupId]?.removeAll(removed)
                        selectedTagsByGroup[groupId]?.addAll(added)
                        LoggerHolder.get().i(tag, "onBindViewHolder :: groupId = $groupId, " +
                                "added = $added, removed = $removed, selected = $selectedTagsByGroup")
                        selectionEnabled = this@MaleUserTagsAdapter.selectedTags.size < maxSelectCount
                        listener?.invoke(this@MaleUserTagsAdapter.selectedTags)
                        groups.withIndex().forEach {
                            val groupPair = it.value
                            val type = groupPair.first
                            val tagGroup = groupPair.second
                            // Only rows of type 1 are redrawn after a toggle; with this adapter's
                            // view types these bind as titles.
                            if (type == 1) {
                                this@MaleUserTagsAdapter.notifyItemChanged(it.index)
                            }
                        }
                    }
                }
            } else {
                LoggerHolder.get().i(tag, "onBindViewHolder :: hasAdapter position$position")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Keeps the context of the first parent that creates a holder and ignores later parents.
        if (context == null) {
            context = parent.context
        }
        return if (viewType == 2) {
            MaleContentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tags_item_tag_list, parent, false))
        } else {
            MaleTitleViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.tags_item_tag_title, parent, false)
            )
        }
    }
}
