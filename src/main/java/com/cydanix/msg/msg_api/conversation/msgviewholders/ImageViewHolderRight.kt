/*
 * Shows an image message on the right side of a conversation list. The holder binds its layout
 * once on construction. bindImage then sizes the image view, loads a rounded image, wires a tap
 * that opens a media preview and refreshes the lock icon. Emoji URLs get a 90 dp box and keep
 * their raw URL, while other images use the item dimensions and a resized URL for that size.
 * setImageLongClickListener attaches long-press handling to the same view. The companion
 * openMediaPreview builds the preview screen from the message's sender fields and the relation's
 * friend flag, then hands it to the navigator.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.text.TextUtils
import android.view.View
import app.image.GlideImageLoader
import app.util3.ImageUrlHelper
import com.torrato.base.common.utils.toPx
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.conversation.MsgMediaPreviewFragment
import com.cydanix.msg.msg_api.databinding.MsgItemHolderImageRightBinding
import com.cydanix.msg.msg_api.manager.EmojiManager
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import navigation.NavigatorHolder

class ImageViewHolderRight(view: View) : BaseMsgViewHolder(view) {
    var rootView: View? = null
    /**
     * Shows the send-failure icon only when the lock value is exactly 2; a null message or any
     * other value hides it, so a recycled holder never keeps a stale icon.
     */
    fun updateLockIcon(msgBean: MsgBeanImpl?) {
        val isLocked = msgBean?.lock == 2
        if (isLocked) {
            binding?.sendFailIcon?.visibility = View.VISIBLE
        } else {
            binding?.sendFailIcon?.visibility = View.GONE
        }
    }

    // 绑定控件
    var binding: MsgItemHolderImageRightBinding? = null

    init {
        this.rootView = view
        binding = MsgItemHolderImageRightBinding.bind(itemView)
    }

    // 绑定图片
    fun bindImage(msgImplData: MsgBeanImpl?, relation: MemberRelation?) {
        binding?.msgImage?.visibility = View.VISIBLE
        val imageUrl = msgImplData?.image?.getUrl()
        if (!TextUtils.isEmpty(imageUrl)) {
            // Holds the URL that is both loaded and opened on tap; each branch below overwrites
            // it.
            var image_url: String? = ""
            val imageResizer = ImageUrlHelper.resizer
            // The resize uses the current layout size, so ordinary images are resized again below
            // after their layout size is reset; a null binding falls back to 0 by 0.
            image_url = imageResizer.resizeUrl(
                imageUrl!!, binding?.msgImage?.layoutParams?.width ?: 0,
                binding?.msgImage?.layoutParams?.height ?: 0
            )
            // Emoji URLs skip resizing: the raw URL replaces the resized one, the view becomes 90
            // dp square, and EmojiManager then applies its own size for that URL.
            if (EmojiManager.instance.isEmojiUrl(imageUrl)){
                image_url = msgImplData?.image?.getUrl()
                binding?.msgImage?.layoutParams?.width = 90f.toPx()
                binding?.msgImage?.layoutParams?.height = 90f.toPx()
                EmojiManager.instance.applyImageSize(binding?.msgImage, imageUrl!!)
            }else{
                // The layout size is set before the second resize so the requested URL matches the
                // size the image is shown at.
                binding?.msgImage?.layoutParams?.width = itemView.context.resources.getDimensionPixelSize(R.dimen.msg_item_image_width)
                binding?.msgImage?.layoutParams?.height = itemView.context.resources.getDimensionPixelSize(R.dimen.msg_item_image_height)
                image_url = imageResizer.resizeUrl(
                    imageUrl!!, binding?.msgImage?.layoutParams?.width ?: 0,
                    binding?.msgImage?.layoutParams?.height ?: 0
                )
            }
            // A 10 dp corner radius, converted to pixels, rounds the loaded image.
            val radius = 10f.toPx()
            GlideImageLoader.loadUrlWithOptions(binding?.msgImage,image_url,-1,false,radius)
            // The listener captures this bind's final URL; rebinding replaces it. With an empty
            // URL the listener is cleared below.
            binding?.msgImage?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    openMediaPreview(
                        image_url,
                        msgImplData,
                        relation,
                        v
                    )
                }
            })
        } else {
            // With no URL the view shows a placeholder shape and drops its tap listener, so a
            // recycled holder cannot open the previous message's image.
            binding?.msgImage?.setImageResource(R.drawable.msg_shape_msg_left_bg)
            binding?.msgImage?.setOnClickListener(null)
        }
        // Runs in both branches, including when the message is null.
        updateLockIcon(msgImplData)
    }

    fun setImageLongClickListener(listener: View.OnLongClickListener?) {
        binding?.msgImage?.setOnLongClickListener(listener)
    }

    companion object {
        fun openMediaPreview(
            path: String?,
            msgImplData: MsgBeanImpl?,
            relation: MemberRelation?,
            view: View?
        ) {
            // When the relation is null the friend flag passed to the preview defaults to false;
            // sender fields stay null if the message has no data.
            val target =
                MsgMediaPreviewFragment(
                    path,
                    msgImplData?.data?.member_id,
                    relation?.is_friend() ?: false,
                    msgImplData?.data?.member?.avatar_url,
                    msgImplData?.data?.member?.nick_name
                )
            NavigatorHolder.navigate(target)
        }
    }
}
