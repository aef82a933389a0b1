/*
 * Shows a list of ReportData entries as selectable text rows, drawing each one's title and checked
 * state and passing row taps to the listener as a position. The list is held by reference and read
 * on every bind. The adapter only forwards taps and never changes isChecked itself, so it is up to
 * the listener to update the data and refresh the rows.
 */
package com.cydanix.feature.report.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.report.bean.ReportData
import com.cydanix.feature.report.databinding.ItemReportCenterNewBinding
import java.util.ArrayList

class ReportCenterAdapter(context: Context, private val listener: OnItemClickListener?) :
    RecyclerView.Adapter<ReportCenterAdapter.ItemViewHolder>() {
    private val checkedTextColor = Color.WHITE
    private val uncheckedTextColor = Color.parseColor("#656565")
    /**
     * A null list counts as empty, so getItemCount returns 0 until setItems supplies a list.
     */
    private var items: ArrayList<ReportData>? = null
    private val inflater = LayoutInflater.from(context)

    /**
     * Only swaps the reference and does not notify RecyclerView, so the caller must call a notify
     * method before the rows redraw.
     */
    fun setItems(list: ArrayList<ReportData>?) {
        items = list
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemReportCenterNewBinding.inflate(inflater, viewGroup, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val itemData = items?.get(position)
        viewHolder.binding.tvOption.text = itemData?.title ?: ""
        // The root view's selected state follows isChecked, and a missing item counts as
        // unchecked.
        viewHolder.binding.root.isSelected = itemData?.isChecked ?: false
        if (itemData?.isChecked == true) viewHolder.binding.tvOption.setTextColor(checkedTextColor)
        else viewHolder.binding.tvOption.setTextColor(uncheckedTextColor)
        // The click lambda captures the position from bind time, so the listener gets the index
        // the row had when it was last bound.
        viewHolder.binding.root.setOnClickListener {
            listener?.onItemClick(position)
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    class ItemViewHolder(val binding: ItemReportCenterNewBinding) :
        RecyclerView.ViewHolder(binding.root)

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun interface OnItemClickListener {
        fun onItemClick(pos: Int)
    }
}
