/*
 * Binds a list of bitmaps into photo tiles and treats a null in the last slot as an add tile that
 * shows an add icon and hides the delete button. Both photos and context are lateinit, so both
 * must be assigned before the RecyclerView first asks for a count or creates a holder. Each tile's
 * click listeners pass the adapter and the bound position to private handlers.
 */
package com.cydanix.msg.msg_api.conversation.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgItemReportCenterPhotoBinding

class ReportCenterPhotoAdapter : RecyclerView.Adapter<ReportCenterPhotoAdapter.ItemViewHolder>() {
    /**
     * A null counts as the add tile only when it is the last entry; a null anywhere else goes to
     * setImageBitmap like any photo.
     */
    lateinit var photos: ArrayList<Bitmap?>
    lateinit var context: Context

    class ItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val binding = MsgItemReportCenterPhotoBinding.bind(rootView)
    }


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Example: [b1, b2, null] shows two photos and an add tile at position 2, while [b1, b2]
        // shows no add tile.
        if (position == photos.size - 1 && photos[position] == null) {
            holder.binding.deleteImage.visibility = View.GONE
            holder.binding.photoImage.setImageResource(R.drawable.msg_icon_add)
            holder.binding.photoImage.setOnClickListener {
                onAddClick(this@ReportCenterPhotoAdapter, it)
            }
        } else {
            holder.binding.deleteImage.visibility = View.VISIBLE
            holder.binding.photoImage.setOnClickListener(null)
            holder.binding.photoImage.setImageBitmap(photos[position])
            holder.binding.photoImage.setOnClickListener {
                onPhotoClick(this@ReportCenterPhotoAdapter, position, it)
            }
        }
        // This listener is set on every tile, including the add tile whose button is hidden, and
        // its position is fixed at bind time until the item is rebound.
        holder.binding.deleteImage.setOnClickListener {
            onRemoveClick(this@ReportCenterPhotoAdapter, position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Inflates with the adapter's context field rather than the parent's, so context must
        // already be set.
        val binding =
            MsgItemReportCenterPhotoBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemViewHolder(binding.root)
    }

    override fun getItemCount(): Int = photos.size


    private fun onRemoveClick(adapter: ReportCenterPhotoAdapter, position: Int, it: View?) {

    }

    private fun onAddClick(adapter: ReportCenterPhotoAdapter, it: View?) {

    }

    private fun onPhotoClick(
        adapter: ReportCenterPhotoAdapter,
        position: Int,
        it: View?
    ) {
    }
}
