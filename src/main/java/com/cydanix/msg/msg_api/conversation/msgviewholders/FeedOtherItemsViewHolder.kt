/*
 * Shows a feed-other message: bind resolves the message's item ids against a food map, hands the
 * result to a horizontal nested adapter that uses a caller-supplied view pool, and fills the pet
 * avatar, name and mood gain.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altaza.cocos.bean.PetFoodBean
import com.torrato.core.uikit.R
import com.torrato.language_api.R as LanguageR
import com.cydanix.msg.msg_api.R as MsgR
import com.cydanix.core.common.data.member.Pet
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import app.image.GlideImageLoader
import locale.LocaleUtils

open class FeedOtherItemsViewHolder(private val inflater: LayoutInflater, itemView: View): BaseMsgViewHolder(itemView) {
    /**
     * Each lookup uses !!, so the item view must contain all seven ids or construction throws
     * NullPointerException.
     */
    private val contentText = itemView.findViewById<TextView>(MsgR.id.msg_tv_feed_other)!!
    private val itemsRecycler = itemView.findViewById<RecyclerView>(MsgR.id.msg_rv_feed_other)!!
    private val avatarImage: ImageView = itemView.findViewById(MsgR.id.msg_iv_feed_other)!!
    private val nameText: TextView = itemView.findViewById(MsgR.id.msg_tv_feed_other_name)!!
    private val descText: TextView = itemView.findViewById(MsgR.id.msg_tv_feed_other_desc)!!
    private val effectIcon: ImageView = itemView.findViewById(MsgR.id.msg_iv_feed_other_icon)!!
    private val valueText: TextView = itemView.findViewById(MsgR.id.msg_tv_feed_other_value)!!

    private val adapter = FeedOtherItemsAdapter(inflater)

    init {
        itemsRecycler.layoutManager = LinearLayoutManager(itemsRecycler.context, RecyclerView.HORIZONTAL, false)
        itemsRecycler.adapter = adapter
    }

    fun bind(rvPool: RecyclerView.RecycledViewPool, allFoodMap: Map<Int, PetFoodBean>?, currMsg: MsgBeanImpl?, pet: Pet?){
        // A null message, or one without feedOtherBean, returns early and leaves the previous
        // binding on screen.
        if(currMsg == null) return
        val bean = currMsg.feedOtherBean ?: return
        contentText.text = bean.content

        // Set on every bind, so nested lists in rows bound with the same pool share child holders.
        itemsRecycler.setRecycledViewPool(rvPool)
        // Each item maps to one entry: null when the food map is null or lacks its itemId; for
        // itemCount 1, the map's own bean with count set to 1; otherwise the clone() result, null
        // if not a PetFoodBean, with count set to itemCount, so itemCount 3 shows "x3".
        val petFoodList = bean.itemList?.map {
            var newBean: PetFoodBean? = null
            allFoodMap?.let { foodMap ->
                val foodBean = foodMap[it.itemId]
                if(foodBean != null) {
                    if(it.itemCount == 1) {
                        foodBean.count = 1
                        newBean = foodBean
                    }else{
                        newBean = foodBean.clone() as? PetFoodBean
                        newBean?.count = it.itemCount
                    }
                }
            }
            newBean
        }
        adapter.setItems(petFoodList)
        GlideImageLoader.setBackgroundRes(itemsRecycler, R.drawable.meow_sfff7f5_cfff_r12)

        // 头像+心情值
        GlideImageLoader.loadUrlWithOptions(avatarImage, pet?.avatarUrl ?: "", circle = true)
        GlideImageLoader.setBackgroundRes(avatarImage, R.drawable.meow_bg_btn_common_5)
        GlideImageLoader.loadResource(effectIcon, R.drawable.msg_ic_feed_effect)
        nameText.text = pet?.name
        descText.text = "${LocaleUtils.getString(LanguageR.string.mood)} : "
        // addMood gets a plus prefix, so 5 shows "+5".
        valueText.text = "+${bean.addMood}"
    }
}
