/*
 * A server chat bean becomes a text message with its item id, shown with layout 5.
 */
package app.pet.message

import com.altaza.cocos.bean.PetFoodBean
import com.cydanix.msg.pet.bean.ChatMsgBean

class FoodMessage : TextMessage {
    var itemId: Int = 0
    var food: PetFoodBean? = null

    constructor(bean: ChatMsgBean) : super(bean) {
        itemId = bean.itemId
        // Overrides the 101/1 layout set by TextMessage, whether or not the message is own.
        layout = 5
    }
}
