/*
 * Shows a grid of photo Uris with a trailing add tile while there are fewer than nine photos. View
 * type 1 is the add tile and type 0 is a photo preview. Add, preview and delete taps go to
 * OnPhotoActionListener, with positions for previews and deletes. The adapter never changes photos
 * itself, so the listener must edit the list and notify the adapter.
 */
package com.cydanix.feature.report.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideImageLoader
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.cydanix.feature.report.databinding.ItemAddImgBinding
import com.cydanix.feature.report.databinding.ItemPreviewImgBinding
import java.util.ArrayList

class ReportPhotoAdapter(mContext: Context, val photos: ArrayList<Uri>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(mContext)

    private var listener: OnPhotoActionListener? = null


    private var pendingDelete = false

    fun setListener(listener: OnPhotoActionListener) {
        this.listener = listener
    }

    /**
     * Caps the item count at nine. With 3 photos this returns 4 (3 previews plus the add tile).
     * With 9 photos it returns 9, so no add tile is shown.
     */
    override fun getItemCount() = if (photos.size < 9) photos.size + 1 else 9

    /**
     * The add tile can only be the slot just past the last photo. With 3 photos, position 3 is
     * type 1 and positions 0 to 2 are type 0.
     */
    override fun getItemViewType(position: Int) =
        if (position == photos.size && photos.size < 9) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddViewHolder) {
            holder.binding.root.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    listener?.onAddClick()
                }
            })
        } else if (holder is PreviewViewHolder) {
            // The index read from the holder is captured by both click listeners below, so a tap
            // reports the index from this bind.
            val adapterPosition = holder.adapterPosition
            // Takes the Uri's path string, which becomes empty when absent, and hands it to the
            // image loader.
            val path = photos[adapterPosition]?.path ?: ""
            holder.binding.imgDelete.visibility = View.VISIBLE
            GlideImageLoader.load(holder.binding.imgPhoto, path)
            holder.binding.imgPhoto.background = null
            holder.binding.imgPhoto.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    listener?.onPreviewClick(adapterPosition)
                }
            })
            // This listener is built with an argument of 1000, unlike the preview listener. It
            // only reports the position, and removing the photo is left to the listener.
            holder.binding.imgDelete.setOnClickListener(object : NoDoubleClickListener(1000) {
                override fun onNoDoubleClick(v: View?) {
                    if (listener != null) {
                        listener!!.onDelete(adapterPosition)
                        pendingDelete = false
                    }
                }
            })
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val binding = ItemAddImgBinding.inflate(inflater, parent, false)
            return AddViewHolder(binding)
        } else {
            val binding = ItemPreviewImgBinding.inflate(inflater, parent, false)
            return PreviewViewHolder(binding)
        }
    }


    /**
     * Holds the binding so onBindViewHolder can reach the image and delete views directly.
     */
    class PreviewViewHolder(val binding: ItemPreviewImgBinding) :
        RecyclerView.ViewHolder(binding.root)

    class AddViewHolder(val binding: ItemAddImgBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnPhotoActionListener {
        fun onAddClick()
        fun onDelete(position: Int)
        fun onPreviewClick(position: Int)
    }
}
