/*
 * Shows a list of text tags, one row each, with setTags replacing the whole list and redrawing
 * every row.
 */
package com.torrato.profile.fragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.RecyclerView
import com.torrato.profile.databinding.MeowProfileItemTagBinding

class MeowProfileTagsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var inflater: LayoutInflater

    private val tags = mutableListOf<String>()

    fun setTags(tags: List<String>) {

        this.tags.clear()
        this.tags.addAll(tags)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {

        return tags.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {

            is InnerViewHolder -> {

                holder.binding.tagText.text = tags[position]
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The inflater is created once from the first parent's context and then reused for every
        // later row.
        if (!::inflater.isInitialized) {

            inflater = LayoutInflater.from(parent.context)
        }

        return InnerViewHolder(MeowProfileItemTagBinding.inflate(inflater, parent, false))
    }

    @RestrictTo
    class InnerViewHolder constructor(val binding: MeowProfileItemTagBinding) :
        RecyclerView.ViewHolder(binding.root)
}
