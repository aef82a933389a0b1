/*
 * Shows SexOption rows, each with a label, an icon and a background that follow the option's
 * selected flag, and reports taps through itemClickListener. Assigning items rebinds every row. A
 * selection change can instead be pushed as a Boolean payload, so only updateSelection runs on
 * that row. The adapter never changes selected itself; whoever handles the click decides the new
 * state and notifies.
 */
package com.torrato.feature.login.register.ui.sex

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrato.login.common.R.color

import com.torrato.core.common.listeners.NoDoubleClickListener
import com.cydanix.feature.login.register.R

import listener.OnItemClickListener

class SexListAdapter(resource: Resources) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both text colors are resolved once from resources at construction, with no theme.
     */
    val normalTextColor = ResourcesCompat.getColor(resource, color.login_color_txt_black, null)

    val selectedTextColor = ResourcesCompat.getColor(resource, color.login_color_txt_black, null)

    var itemClickListener: OnItemClickListener<SexOption>? = null

    var items: MutableList<SexOption> = mutableListOf()
        set(value) {
            field = value
            // Any assignment rebinds every row, so a single selection change is cheaper as a
            // payload notify.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.register_item_sex, parent, false)
        return InnerViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is InnerViewHolder) return
        val bean = items[position]
        // The position is captured at bind time and passed to the listener together with the bean
        // bound here.
        val adapterPosition = holder.adapterPosition
        holder.label.setText(bean.labelRes)
        holder.label.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                itemClickListener?.onItemClick(adapterPosition, bean)
            }
        })
        updateSelection(holder, bean.selected)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A payload is taken as the new selected state: notifyItemChanged(position, true) updates
        // only the icon, background and text color, and leaves the label and its listener as they
        // were bound.
        if (holder is InnerViewHolder && payloads.isNotEmpty()) {
            // Only the first payload is read, and it must be a Boolean or the cast throws
            // ClassCastException.
            val selected = payloads[0] as Boolean
            updateSelection(holder, selected)
        } else {
            // With no payload, the base implementation falls through to the full two-argument bind
            // above.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Used by both the full and the partial bind so both paths style a row the same way. Selected
     * shows the icon and uses reigster_sex_selected_bg; unselected hides the icon with GONE,
     * freeing its space, and uses login_bg_secure_code.
     */
    fun updateSelection(holder: InnerViewHolder, selected: Boolean) {
        holder.icon.visibility = if (selected) View.VISIBLE else View.GONE
        holder.label.setBackgroundResource(
            if (selected) {
                R.drawable.reigster_sex_selected_bg
            } else {
                cn.com.torrato.login.common.R.drawable.login_bg_secure_code
            }
        )
        holder.label.setTextColor(if (selected) selectedTextColor else normalTextColor)
    }

    class InnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon = itemView.findViewById<ImageView>(R.id.register_iv_sex_item)!!
        val label = itemView.findViewById<TextView>(R.id.register_tv_sex_item)!!
    }
}
