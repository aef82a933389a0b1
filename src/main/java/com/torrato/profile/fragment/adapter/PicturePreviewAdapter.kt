/*
 * Shows a member's pictures for the preview screen, one image per row. Pictures marked as under
 * check are loaded as a blurred variant. removePicture deletes a single row with a removal
 * animation, while setPictures replaces them all.
 */
package com.torrato.profile.fragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.RecyclerView
import com.torrato.profile.databinding.MeowItemPreviewBinding
import com.cydanix.core.common.data.member.Picture
import app.image.GlideImageLoader

class PicturePreviewAdapter(private val layoutInflater: LayoutInflater) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val pictures = mutableListOf<Picture>()

    fun setPictures(list: List<Picture>) {

        pictures.clear()
        pictures.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing mutable list, not a copy.
     */
    fun getPictureList(): List<Picture> {

        return pictures
    }

    /**
     * Returns the removed picture, or null when position is outside 0 until size, in which case
     * nothing changes.
     */
    fun removePicture(position: Int): Picture? {

        if (position in 0 until pictures.size) {

            return pictures.removeAt(position).apply {

                notifyItemRemoved(position)
            }
        }

        return null
    }

    override fun getItemCount(): Int {

        return pictures.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {

            is InnerViewHolder -> {

                var path = pictures[holder.adapterPosition].path

                // Example: "a.jpg@!checking" becomes "a.jpg@!blur40", keeping only the text before
                // the first "@".
                if (path.contains("@!checking")) {

                    path = path.split("@")[0] + "@!" + "blur40"
                }

                GlideImageLoader.loadUrlWithOptions(holder.binding.image, path)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return InnerViewHolder(MeowItemPreviewBinding.inflate(layoutInflater, parent, false))
    }

    @RestrictTo
    class InnerViewHolder(val binding: MeowItemPreviewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
