/*
 * Binds an incoming image message: it picks the image URL and view size, loads the image through
 * GlideImageLoader, and wires a tap to open MsgMediaPreviewFragment for that image. Emoji URLs are
 * shown as given and sized by EmojiManager. Other images get fixed dimension-resource sizes and a
 * URL resized to them. Long-press handling is supplied separately through setLongClickListener and
 * is not changed by bind.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.text.TextUtils
import android.view.View
import com.torrato.base.common.utils.toPx
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.conversation.MsgMediaPreviewFragment
import com.cydanix.msg.msg_api.databinding.MsgItemHolderImageLeftBinding
import com.cydanix.msg.msg_api.manager.EmojiManager
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import app.image.GlideImageLoader
import app.util3.ImageUrlHelper
import navigation.NavigatorHolder

class ImageViewHolderLeft : BaseMsgViewHolder {
    var rootView: View
    var binding: MsgItemHolderImageLeftBinding? = null

    constructor(view: View) : super(view) {
        rootView = view
        this.binding = MsgItemHolderImageLeftBinding.bind(itemView)
    }

    fun bind(impl: MsgBeanImpl?, memberRelation: MemberRelation?) {
        binding?.msgImage?.setVisibility(View.VISIBLE)
        // With no image URL, a placeholder drawable is shown and the click listener from an
        // earlier bind is cleared.
        val picUrl = impl?.image?.getUrl()
        if (!TextUtils.isEmpty(picUrl)) {
            // These reads see whatever size the params hold before the branch below rewrites them,
            // for example the 90f.toPx() square left by an emoji bound earlier into the same
            // recycled view.
            val picWidth: Int = binding?.msgImage?.getLayoutParams()?.width ?: 0
            val picHeight: Int = binding?.msgImage?.getLayoutParams()?.height ?: 0
            // Sizes come from the current layout params; ordinary images are resized again below
            // after their layout size is reset.
            var finalUrl: String? = ImageUrlHelper.resizer.resizeUrl(picUrl, picWidth, picHeight)
            // Emoji URLs skip resizing: the raw URL is used, the view is first set to a 90f.toPx()
            // square, and EmojiManager.applyImageSize then adjusts it for that URL.
            if (EmojiManager.instance.isEmojiUrl(picUrl)) {
                finalUrl = impl?.image?.getUrl()
                binding?.msgImage?.getLayoutParams()?.width = 90f.toPx()
                binding?.msgImage?.getLayoutParams()?.height = 90f.toPx()
                EmojiManager.instance.applyImageSize(binding?.msgImage, picUrl)
            } else {
                // Ordinary images reset both params from dimension resources, so the resize call
                // below asks for exactly the pixel size the view will have.
                binding?.msgImage?.getLayoutParams()?.width =
                    itemView.context.resources.getDimensionPixelSize(R.dimen.msg_item_image_width)
                binding?.msgImage?.getLayoutParams()?.height =
                    itemView.context.resources.getDimensionPixelSize(R.dimen.msg_item_image_height)
                finalUrl = ImageUrlHelper.resizer.resizeUrl(
                    picUrl,
                    binding?.msgImage?.getLayoutParams()?.width ?: 0,
                    binding?.msgImage?.getLayoutParams()?.height ?: 0
                )
            }
            GlideImageLoader.loadUrlWithOptions(binding?.msgImage, finalUrl, -1, false, 10f.toPx());
            // The tap listener captures the URL actually loaded, raw for emoji and resized
            // otherwise, so the preview opens that same URL.
            val imageSourceUrl = finalUrl;
            binding?.msgImage?.setOnClickListener { v ->
                openPreview(imageSourceUrl, impl, memberRelation, v)
            }
        } else {
            binding?.msgImage?.setImageResource(R.drawable.msg_shape_msg_left_bg)
            binding?.msgImage?.setOnClickListener(null)
        }
    }

    fun setLongClickListener(listener: View.OnLongClickListener) {
        binding?.msgImage?.setOnLongClickListener(listener)
    }

    companion object {
        /**
         * The preview gets the sender's member id, avatar URL and nickname from the message data;
         * isFriends falls back to false when no relation is known.
         */
        private fun openPreview(
            finalUrl: String?,
            impl: MsgBeanImpl?,
            memberRelation: MemberRelation?,
            view: View
        ) {
            val url = finalUrl
            val memberId = impl?.data?.member_id
            val isFriends = memberRelation?.is_friend() ?: false
            val avatarUrl = impl?.data?.member?.avatar_url
            val nickName = impl?.data?.member?.nick_name
            NavigatorHolder.navigate(MsgMediaPreviewFragment(url, memberId, isFriends, avatarUrl, nickName))
        }
    }
}
