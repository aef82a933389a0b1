/*
 * Fills a popup window's RecyclerView with menu rows, each showing a model's title. A click on a
 * row reports its position and model to the listener set through setOnItemClickListener, then
 * dismisses the popup. With no listener set, a click only dismisses it.
 */
package com.cydanix.view.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.view.dismissPopupSafely
import com.cydanix.widget.R
import ui.popup.PopupMenuModel

class PopupMenuListAdapter(val context: Context?, private var items: ArrayList<PopupMenuModel>?, private val popupWindow: PopupWindow?) :
    RecyclerView.Adapter<PopupMenuListAdapter.MenuViewHolder>() {

    private var listener: OnItemClickListener? = null

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.textView.text = items?.get(position)?.title
        holder.itemView.setOnClickListener {
            // The position is the one captured when this row was bound.
            listener?.onItemClick(position, items?.get(position))
            popupWindow?.dismissPopupSafely()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        return MenuViewHolder(
            LayoutInflater.from(context).inflate(R.layout.meow_item_profile_popup_menu, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return items?.size ?: 0
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, model: PopupMenuModel?)
    }

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row layout must contain text_menu; if findViewById returns null, the assertion
         * throws when the holder is created.
         */
        val textView: TextView = itemView.findViewById(R.id.text_menu)!!
    }
}
