/*
 * Lists report options, each showing its title and a checked state taken from
 * ReportCenterEntity.ReportData. A checked item marks both the avatar and the container as
 * selected and draws white text; an unchecked one draws grey text. The caller sets context and
 * reports, and the rows only display them.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydanix.msg.msg_api.databinding.MsgItemReportCenterDataBinding
import com.cydanix.msg.msg_common.bean.net.ReportCenterEntity

import java.util.ArrayList

class ReportCenterDataAdapter : RecyclerView.Adapter<ReportCenterDataAdapter.ItemViewHolder>() {
    /**
     * Must be assigned before the first onCreateViewHolder, which inflates from it; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    var reports: ArrayList<ReportCenterEntity.ReportData>? = null

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data: ReportCenterEntity.ReportData?
        data = reports?.get(position)
        // A null entry shows an empty title and unchecked styling.
        holder.binding.optionText.text = data?.getTitle() ?: ""
        holder.binding.avatar.isSelected = data?.isChecked() ?: false
        holder.binding.container.isSelected = data?.isChecked() ?: false
        if (data?.isChecked() ?: false) {
            holder.binding.optionText.setTextColor(Color.parseColor("#FFFFFFFF"))
        } else {
            holder.binding.optionText.setTextColor(Color.parseColor("#FF666666"))
        }
        holder.binding.container.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View?) {
                // Clicking an option changes nothing here.
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding: MsgItemReportCenterDataBinding =
            MsgItemReportCenterDataBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemViewHolder(binding.getRoot())
    }

    public override fun getItemCount(): Int {
        return if (reports == null) 0 else reports!!.size
    }

    class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Binds to the view that onCreateViewHolder already inflated, so the holder is built from
         * the root view alone.
         */
        val binding: MsgItemReportCenterDataBinding = MsgItemReportCenterDataBinding.bind(view)
    }
}
