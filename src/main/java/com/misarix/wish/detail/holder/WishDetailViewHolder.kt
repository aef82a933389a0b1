/*
 * Binds one wish detail row: the avatar, nickname and time label, optional text, an optional first
 * image and a like control with its count and opacity. Clicks on the avatar, nickname, time, image
 * and like area go through NoDoubleClickListener objects to the same ItemClickListener, with the
 * holder's position, the bean and the clicked view, so the caller tells them apart by view. The
 * image shows a loading view first, and its bitmap is applied no sooner than 500 ms after the load
 * starts. The view tag guards this against a row that has been reused.
 */
package com.misarix.wish.detail.holder

import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideImageLoader
import app.runtime.applyStyle
import app.util3.ToastUtils
import app.wish.WishDetail
import com.altaza.core.uikit.holder.ItemClickListener
import com.altaza.core.uikit.holder.UiBindable
import com.misarix.moment.wish.R
import com.misarix.moment.wish.databinding.WishItemDetailBinding
import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import hint.BaseBean2 as UiBean
import locale.LocaleUtils

class WishDetailViewHolder(val detailBinding: WishItemDetailBinding) :
    RecyclerView.ViewHolder(detailBinding.root), UiBindable {

    /**
     * Computed once per holder and reused for every image load in this row.
     */
    private val cornerRadius = 16.toPx()

    @Suppress("UNCHECKED_CAST")
    override fun <T : UiBean> bindData(uiBean: T, itemClickListener: ItemClickListener<T>?) {
        // The cast is unchecked, so a bean that is not a WishDetail throws here, before any view
        // changes.
        val wishDetail = uiBean as WishDetail
        val listener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                view ?: return
                // adapterPosition is read when the click happens, not at bind time, so it follows
                // the row's current place in the adapter.
                itemClickListener?.onItemChildClick(adapterPosition, uiBean, view)
            }
        }
        GlideImageLoader.loadUrlWithOptions(
            detailBinding.ivAvatar,
            wishDetail.member?.avatar,
            circle = true
        )
        detailBinding.ivAvatar.setOnClickListener(listener)

        detailBinding.tvNickname.text = wishDetail.member?.nickname
        detailBinding.tvNickname.setOnClickListener(listener)

        detailBinding.tvTime.text = wishDetail.label
        detailBinding.tvTime.setOnClickListener(listener)

        // 文字内容
        val contentText: String? = wishDetail.wishBean?.content
        if (TextUtils.isEmpty(contentText)) {
            detailBinding.tvContent.visibility = View.GONE
        } else {
            detailBinding.tvContent.text = contentText
            detailBinding.tvContent.visibility = View.VISIBLE
        }

        // 图片内容
        val imageUrl: String? = wishDetail.wishBean?.imageUrls?.firstOrNull()
        // The image bound last; a load or delay still running for an earlier wish sees it changed.
        detailBinding.ivImage.tag = imageUrl
        // TextUtils.isEmpty treats null and "" alike, so a wish with no image list, an empty list
        // or an empty first URL hides both the image and the loading view.
        if (TextUtils.isEmpty(imageUrl)) {
            detailBinding.ivImage.visibility = View.GONE
            detailBinding.loadingView.visibility = View.GONE
        } else {
            detailBinding.ivImage.visibility = View.VISIBLE
            // 提前显示图片的骨架屏，显示最小动画时间
            val loadingSize = 40.toPx()
            // The `!!` throws if the loading layout lacks this child id; the spinner is set to 40
            // dp on every bind.
            detailBinding.loadingView.findViewById<ImageView>(com.torrato.core.uikit.R.id.uikit_loading_circle_iv)!!.apply {
                layoutParams = layoutParams.apply {
                    width = loadingSize; height = loadingSize
                }
            }
            detailBinding.loadingView.show()
            // elapsedRealtime is monotonic, so a change to the wall clock cannot skew the measured
            // load time.
            val startTime = SystemClock.elapsedRealtime()
            // Worked delay: a bitmap that arrives 120 ms after startTime is posted 380 ms later,
            // keeping the skeleton up for 500 ms in total; one that arrives after 700 ms is posted
            // with no delay.
            GlideImageLoader.customLoad2(
                context = detailBinding.ivImage.context,
                url = imageUrl,
                cornerRadius = cornerRadius,
                callback = { bitmap ->
                    val elapsed = SystemClock.elapsedRealtime() - startTime
                    detailBinding.ivImage.postDelayed(
                        {
                            // A row rebound meanwhile keeps its own skeleton and image.
                            if (detailBinding.ivImage.tag != imageUrl) return@postDelayed
                            detailBinding.loadingView.visibility = View.GONE
                            detailBinding.ivImage.setImageBitmap(bitmap)
                        },
                        // 显示骨架屏的最小时间
                        if (elapsed < 500) 500 - elapsed else 0
                    )
                }
            )
            // This listener is set only when an image URL exists.
            detailBinding.ivImage.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    view ?: return
                    itemClickListener?.onItemChildClick(adapterPosition, uiBean, view)
                }
            })
        }

        // 点赞
        GlideImageLoader.setBackground(detailBinding.vLike, R.drawable.wish_bg_like)
        // A missing bean or a null flag counts as not liked, because of `== true`.
        updateLikeIcon(wishDetail.wishBean?.likedByMe == true)
        detailBinding.vLike.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                view ?: return
                // 如果已经点赞过了，再次点击时提示已经上限
                if (wishDetail.wishBean?.likedByMe == true) {
                    ToastUtils.showShortToastText(
                        LocaleUtils.getString(com.torrato.language_api.R.string.wish_pop_limit)
                    )
                    return
                }
                itemClickListener?.onItemChildClick(adapterPosition, uiBean, view)
            }
        })
        // A missing bean gives 0. For example, 3 is styled as "3", while 0 or a negative count
        // leaves the text empty.
        val totalLikeCount: Int = wishDetail.wishBean?.totalLikeCount ?: 0
        // The count text is only shown when it is positive; zero clears it, as a reused row may
        // still show another wish's count.
        if (totalLikeCount > 0) {
            applyStyle(detailBinding.tvLike, totalLikeCount.toString())
        } else {
            detailBinding.tvLike.text = ""
        }

        // Non-valid or missing wishes dim the like area to half opacity; valid ones restore full
        // opacity, as a reused row may still be dimmed.
        if (wishDetail.wishBean?.isValid != true) {
            detailBinding.tvLike.alpha = 0.5f
            detailBinding.ivLike.alpha = 0.5f
            detailBinding.vLike.alpha = 0.5f
        } else {
            detailBinding.tvLike.alpha = 1f
            detailBinding.ivLike.alpha = 1f
            detailBinding.vLike.alpha = 1f
        }
    }

    /**
     * Only the icon drawable changes here; the count and opacity are left as they are.
     */
    fun updateLikeIcon(likedByMe: Boolean) {
        if (likedByMe) {
            GlideImageLoader.loadResource(detailBinding.ivLike, R.drawable.wish_ic_like)
        } else {
            GlideImageLoader.loadResource(detailBinding.ivLike, R.drawable.wish_ic_unlike)
        }
    }


}
