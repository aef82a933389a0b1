/*
 * Binds a pet food message row: the card background and message text are always set, and the food
 * details are filled only when the message carries a food. The buy button appears only for food
 * with a nonzero shopping uid. Taps on buy and use go to the ItemChildClickListener together with
 * this holder, the message and the tapped view's id, so a single listener can tell the two actions
 * apart.
 */
package com.cydanix.msg.pet.holder

import android.view.Gravity
import android.view.View
import com.altaza.cocos.bean.PetFoodBean
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R
import com.cydanix.dpToPx
import com.cydanix.msg.pet.PetTags
import com.cydanix.msg.pet.databinding.HomeItemAiAvatarBinding
import com.cydanix.msg.pet.databinding.HomeItemAiFeedBinding
import app.image.GlideImageLoader
import locale.LocaleUtils
import app.pet.message.FoodMessage

class HomeAiFeedViewHolder(
    private val contentBinding: HomeItemAiFeedBinding,
    private val itemClickListener: ItemChildClickListener
) : HomeAiItemViewHolder<FoodMessage>(HomeItemAiAvatarBinding.bind(contentBinding.root)) {

    /**
     * Computed once per holder and used as the size of the currency drawable on the buy button.
     */
    private val iconSize = 16.dpToPx()
    override fun bindData(itemData: FoodMessage) {
        super.bindData(itemData)
        GlideImageLoader.setBackground(
            contentBinding.messageView,
            com.torrato.core.uikit.R.drawable.meow_bg_rr_cffe5b0_sfff7e6_r8
        )
        contentBinding.contentText.text = itemData.content
        // Without a food, binding ends here, so the icon, texts, buy button and use listener below
        // are not set.
        val mFoodBean: PetFoodBean = itemData.food ?: return
        //设置图片
        GlideImageLoader.setBackground(contentBinding.icon, mFoodBean.localIconPath)
        GlideImageLoader.load(contentBinding.icon, mFoodBean.iconUrl ?: "")
        contentBinding.nameText.text = mFoodBean.name
        contentBinding.descText.text = mFoodBean.describe
        GlideImageLoader.load(contentBinding.quality, mFoodBean.localEffectPath ?: "")
        GlideImageLoader.loadResource(contentBinding.effectIcon, R.drawable.msg_ic_feed_effect)
        // Shown with a plus sign, e.g. effectValue 5 displays "+5".
        contentBinding.effectText.text = "+${mFoodBean.effectValue}"
        // shoppingUid 0 hides the buy button; any other value shows it and sets its icon, price
        // and click action.
        if (mFoodBean.shoppingUid == 0) {
            contentBinding.buyText.visibility = View.GONE
        } else {
            contentBinding.buyText.visibility = View.VISIBLE
            // costType 1 uses the coin drawable; any other value uses the gold drawable, both
            // drawn at iconSize at the start of the text.
            if (mFoodBean.costType == 1) {
                //橘子
                GlideImageLoader.loadAsDrawable(
                    contentBinding.buyText,
                    com.torrato.core.uikit.R.drawable.meow_ic_meow_coin,
                    iconSize,
                    Gravity.START
                )
            } else {
                //元宝
                GlideImageLoader.loadAsDrawable(
                    contentBinding.buyText,
                    com.torrato.core.uikit.R.drawable.pay_ic_gold_icon,
                    iconSize,
                    Gravity.START
                )
            }
            GlideImageLoader.setBackground(
                contentBinding.buyText,
                com.torrato.core.uikit.R.drawable.meow_bg_btn_common_2
            )
            // Price, a bar, then the localized buy label, e.g. price 30 gives "30 | " followed by
            // the label.
            contentBinding.buyText.text =
                "${mFoodBean.price} | " + LocaleUtils.getString(com.torrato.language_api.R.string.member_dress_up_buy)
            contentBinding.buyText.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    PetTags.petTag.d(
                        "MsgPetModule",
                        "onItemChildClick : buy ${itemData.itemId}, shopUid : ${itemData.food?.shoppingUid}"
                    )
                    // The buy view id tells the listener that this tap was a purchase and not a
                    // use.
                    itemClickListener.onItemChildClick(
                        this@HomeAiFeedViewHolder,
                        itemData,
                        com.cydanix.msg.pet.R.id.home_tv_feed_buy
                    )
                }
            })
        }
        GlideImageLoader.setBackground(
            contentBinding.useText,
            com.torrato.core.uikit.R.drawable.meow_bg_btn_common_2
        )
        // Set for every food, whether or not it can be bought, and reports the use view id.
        contentBinding.useText.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                PetTags.petTag.d(
                    "MsgPetModule",
                    "onItemChildClick : feed ${itemData.itemId}, shopUid : ${itemData.food?.shoppingUid}"
                )
                itemClickListener.onItemChildClick(
                    this@HomeAiFeedViewHolder,
                    itemData,
                    com.cydanix.msg.pet.R.id.home_tv_feed_use
                )
            }

        })
    }
}
