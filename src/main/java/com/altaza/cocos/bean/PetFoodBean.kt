/*
 * Describes one food item as a Serializable and Cloneable bean whose identity is its item id
 * alone. clone makes a shallow copy through Object.clone, which works because the class implements
 * Cloneable.
 */
package com.altaza.cocos.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PetFoodBean : Serializable, Cloneable {
    companion object

    /**
     * 花费类型
     */
    @SerializedName(value = "cost_type")
    var costType = 0

    /**
     * 食物描述
     */
    var describe: String? = null

    /**
     * 食物特效类型
     */
    var effectType: String? = null

    /**
     * 食物特效数值
     */
    var effectValue: String? = null

    /**
     * 食物id
     */
    @SerializedName(value = "item_id")
    var itemId = 0

    /**
     * 食物名称
     */
    var name: String? = null

    /**
     * 食物属性
     */
    var property: String? = null

    /**
     * 食物品质
     */
    var quality = 0

    /**
     * 食物个数
     */
    var count = 0

    /**
     * 食物价格
     */
    var price = 0

    /**
     * 商城uid
     */
    @SerializedName(value = "shopping_uid")
    var shoppingUid = 0

    var iconUrl: String? = null
    @Transient
    var localIconPath: String? = null // 本地图片路径

    @Transient
    var localEffectPath: String? = null // 本地Effect路径

    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Only itemId is compared, so two beans with the same id but different count or price are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PetFoodBean) {
            return false
        } else {
            return this.itemId == other.itemId
        }
    }

    /**
     * Returning itemId keeps hashCode consistent with equals, so beans with the same id match as
     * set members and map keys.
     */
    override fun hashCode(): Int {
        return itemId
    }
}
