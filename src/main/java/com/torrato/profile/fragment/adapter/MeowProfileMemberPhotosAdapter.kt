/*
 * Shows a member's photo wall as a grid, picking a row layout from each Picture's viewType: 1 is
 * the add button, 2 the empty hint, 3 an uploading photo, 4 the AI portrait, and any other value a
 * preview. Callers fill the list through replacePictures or removePictures, both of which redraw
 * the whole grid, and set uploading to block new uploads. Clicks open the preview screen or the
 * take-photo screen through the router. onCreateViewHolder sizes every cell except the empty hint
 * and the portrait to itemSize square.
 */
package com.torrato.profile.fragment.adapter

import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.RecyclerView
import com.altaza.core.uikit.holder.MeowStatusViewHolder
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R
import com.torrato.core.uikit.databinding.MeowViewEmptyDataBinding
import com.torrato.profile.databinding.MeowItemProfileAiPortraitBinding
import com.torrato.profile.databinding.MeowItemProfilePhotoAddBinding
import com.torrato.profile.databinding.MeowItemProfilePhotoPreviewBinding
import com.torrato.profile.databinding.MeowItemProfilePhotoUploadingBinding
import com.cydanix.core.common.data.member.Picture
import com.cydanix.dpToPx
import com.daltavia.core.router.route.parameter.SerializeType
import hint.HintInfo
import app.image.GlideImageLoader
import locale.LocaleUtils
import kotlin.math.min
import app.router.Router.build
import app.util3.ToastUtils

/**
 * Side length in pixels given to the add, uploading and preview cells in onCreateViewHolder.
 */
@RestrictTo
internal class MeowProfileMemberPhotosAdapter(
    val itemSize: Int,
    private val layoutInflater: LayoutInflater,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 是否正在上传图片
     */
    var uploading = false

    /**
     * Corner radius for the preview and portrait image loads and for the uploading outline below.
     */
    private val cornerRadius = 4.dpToPx()

    /**
     * Clips the uploading cell to a rounded rectangle the size of its measured bounds; a null view
     * leaves the outline unset.
     */
    private val outlineProvider: ViewOutlineProvider = object : ViewOutlineProvider() {

        override fun getOutline(view: View?, outline: Outline?) {

            view ?: return

            outline?.setRoundRect(0, 0, view.measuredWidth, view.measuredHeight, cornerRadius.toFloat())
        }
    }

    private val pictures = mutableListOf<Picture>()
    /**
     * Returns the backing list itself, so a caller's edits change the adapter data without any
     * notify call.
     */
    val pictureList: MutableList<Picture>
        get() = pictures

    fun replacePictures(list: List<Picture>) {

        pictures.clear()
        pictures.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The canDelete flag is sent as "showTitle". The list is copied into a new ArrayList so that a
     * subList view can be passed as a standalone Serializable value.
     */
    private fun openPreview(index: Int, list: List<Picture>, canDelete: Boolean) {

        build("/member/picture/preview")
            .addParameter("index", index)
            .addParameter("showTitle", canDelete)
            .addParameterWithType("list", ArrayList(list), SerializeType.SERIALIZABLE)
            .go()
    }

    /**
     * Drops every element equal to one in deleteList, then redraws all rows.
     */
    fun removePictures(deleteList: Set<Picture>) {

        pictures.removeAll(deleteList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {

        return pictures.size
    }

    override fun getItemViewType(position: Int): Int {

        return pictures[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Reads the item at the holder's adapter position, not at the position argument.
        val picture = pictures[holder.adapterPosition]

        when (holder) {
            is PreviewViewHolder -> {

                GlideImageLoader.loadUrlWithOptions(
                    holder.binding.image,
                    picture.path,
                    cornerRadius = cornerRadius
                )

                holder.binding.image.setOnClickListener(object : NoDoubleClickListener() {

                    override fun onNoDoubleClick(v: View?) {

                        // position of the first preview picture (view type 0)
                        var index = -1
                        for (i in 0 until pictures.size) {

                            if (pictures[i].viewType == 0) {
                                index = i
                                break
                            }
                        }

                        // Example: for [portrait(4), p0, p1, add(1)], index is 1, so a click on p1
                        // at position 2 opens at 1 within the list [p0, p1, add]. When index is 0
                        // or -1, the full list and the raw position are used.
                        var selIndex = holder.adapterPosition
                        val list = if (index > 0) {
                            selIndex = holder.adapterPosition - index
                            pictures.subList(index, pictures.size)
                        } else {
                            pictures
                        }

                        openPreview(selIndex, list, true)
                    }
                })
            }

            is AddViewHolder -> {

                holder.binding.image.setOnClickListener(object : NoDoubleClickListener() {

                    override fun onNoDoubleClick(v: View?) {

                        if (uploading) {

                            // While an upload runs, the click only shows a toast.
                            ToastUtils.showToastRes(com.torrato.language_api.R.string.moment_uploading)
                        } else {

                            // Counts only preview items (view type 0), so the add, portrait,
                            // uploading and empty rows don't count.
                            val current = pictures.count { it.viewType == 0 }

                            // Example: 17 previews give max 2, and 10 previews give 9, which min
                            // caps to 3 below. max reaches zero or less only once there are 19 or
                            // more previews.
                            val max = 18 - current + 1

                            if (max <= 0) {

                                val message = LocaleUtils.getString(
                                    com.torrato.language_api.R.string.member_upload_avatar_max_count
                                )
                                    .format(18)

                                ToastUtils.showShortToastText(message)
                            } else {

                                build("/meow/profile/take_photo")
                                    .addParameter("max", min(max, 3))
                                    .go()
                            }
                        }
                    }
                })
            }

            is UploadingViewHolder -> {

                GlideImageLoader.loadUrlWithOptions(holder.binding.photo, picture.path)

                holder.binding.root.outlineProvider = outlineProvider
            }

            is AIPortraitViewHolder -> {

                GlideImageLoader.loadUrlWithOptions(
                    holder.binding.portrait,
                    picture.path,
                    cornerRadius = cornerRadius
                )

                holder.binding.portrait.setOnClickListener(object : NoDoubleClickListener() {

                    override fun onNoDoubleClick(v: View?) {

                        // Always previews just the first picture in the list, with deleting
                        // disabled.
                        openPreview(holder.adapterPosition, listOf(pictures[0]), false)
                    }
                })

                // With the portrait as the only row, its divider is hidden. The divider is never
                // set back to visible here, so a recycled holder keeps it GONE.
                if (itemCount == 1) {

                    holder.binding.divider.visibility = View.GONE
                }
            }

            is EmptyViewHolder -> {

                // The -1 and the drawable feed HintInfo, whose meaning is defined by HintInfo and
                // MeowStatusViewHolder.
                holder.bindHint(
                    HintInfo(
                        -1,
                        R.drawable.meow_bg_hint_happy,
                        LocaleUtils.getString(com.torrato.language_api.R.string.empty_photo_wall)
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any view type not in 1 to 4, including 0, falls through to a preview cell.
        val frameHolder: RecyclerView.ViewHolder = when (viewType) {

            1 -> {

                AddViewHolder(MeowItemProfilePhotoAddBinding.inflate(layoutInflater, parent, false))
            }

            2 -> {

                EmptyViewHolder(MeowViewEmptyDataBinding.inflate(layoutInflater, parent, false))
            }

            3 -> {

                UploadingViewHolder(
                    MeowItemProfilePhotoUploadingBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }

            4 -> {

                AIPortraitViewHolder(
                    MeowItemProfileAiPortraitBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }

            else -> {

                PreviewViewHolder(
                    MeowItemProfilePhotoPreviewBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                )
            }
        }

        // Forces a square itemSize cell. The empty hint and the portrait keep the sizes from their
        // own layouts.
        if (frameHolder !is EmptyViewHolder && frameHolder !is AIPortraitViewHolder) {

            val itemView = frameHolder.itemView
            val layoutParams = itemView.layoutParams
            layoutParams.height = itemSize
            layoutParams.width = itemSize
            itemView.layoutParams = layoutParams
        }

        return frameHolder
    }

    class PreviewViewHolder(val binding: MeowItemProfilePhotoPreviewBinding) :
        RecyclerView.ViewHolder(binding.root)

    class AddViewHolder(val binding: MeowItemProfilePhotoAddBinding) :
        RecyclerView.ViewHolder(binding.root)

    class EmptyViewHolder(binding: MeowViewEmptyDataBinding) :
        MeowStatusViewHolder<MeowViewEmptyDataBinding>(binding)

    class UploadingViewHolder(val binding: MeowItemProfilePhotoUploadingBinding) :
        RecyclerView.ViewHolder(binding.root)

    class AIPortraitViewHolder(val binding: MeowItemProfileAiPortraitBinding) :
        RecyclerView.ViewHolder(binding.root)
}
