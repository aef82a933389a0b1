/*
 * Shows BaseBean2 items in a RecyclerView, diffing each new list with ArchDiffCallback on a named
 * background executor. The item's itemType picks one of three view holders. Holders that implement
 * UiBindable then bind the item together with the click listener.
 */
package com.misarix.member.ach

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.core.uikit.holder.UiBindable
import com.misarix.msg.arch.databinding.MemberItemAchBinding
import com.misarix.msg.arch.databinding.MemberItemArchHintBinding
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.core.uikit.databinding.MeowViewEmptyDataBinding
import hint.BaseBean2

class ArchListAdapter(
    private val layoutInflater: LayoutInflater, private val itemClickListener: ItemClickListener<BaseBean2>
) :
    ListAdapter<BaseBean2, RecyclerView.ViewHolder>(buildConfig()) {

    companion object {
        /**
         * Called in the superclass constructor argument, so each adapter instance gets its own
         * executor.
         */
        private fun buildConfig(): AsyncDifferConfig<BaseBean2> {
            return AsyncDifferConfig.Builder(ArchDiffCallback()).setBackgroundThreadExecutor(
                AsyncExecutor.createNamedExecutor(namePrefix = "live")
                    .also {
                        // Lets idle diff threads end instead of staying alive between list
                        // updates.
                        it.allowCoreThreadTimeOut(true)
                    }
            ).build()
        }
    }


    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return item.itemType
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder that does not implement UiBindable is left unbound.
        if (holder is UiBindable) {
            val item = currentList[position]
            holder.bindData(item, itemClickListener)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 1 inflates an achievement row and type 2 a bottom hint row. Any other type, for
        // example 0 or 3, falls through to the empty-data view.
        return when (viewType) {
            1 -> {
                val binding = MemberItemAchBinding.inflate(layoutInflater, parent, false)
                AchItemViewHOlder(binding)
            }

            2 -> {
                val binding = MemberItemArchHintBinding.inflate(layoutInflater, parent, false)
                AchBottomTextViewHolder(binding)
            }

            else -> {
                val binding = MeowViewEmptyDataBinding.inflate(
                    layoutInflater,
                    parent,
                    false,
                )
                AchStatusViewHolder(binding)
            }
        }
    }

}
