/*
 * List row for one game-news record, whose view type is chosen from its category.
 */
package com.altaza.msg.list.game

import conversation.ConversationItem

class GameNewsItem(category: String) : ConversationItem() {
    /**
     * Only the exact category "DessertShopRank_Reward" yields DESSERT (4); every other value,
     * including an empty string, yields NORMAL (3).
     */
    private val viewType = if (category == "DessertShopRank_Reward") DESSERT else if (category == "TurntableEventTy_Flower") NORMAL else NORMAL
    var bean: ConGameBean? = null

    companion object {
        const val NORMAL = 3

        const val DESSERT = 4
    }


    override val type: Int
        get() = viewType


}
