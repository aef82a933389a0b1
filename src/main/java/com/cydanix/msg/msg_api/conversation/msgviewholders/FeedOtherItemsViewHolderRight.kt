/*
 * Feed-other holder variant that adds nothing; all behaviour comes from FeedOtherItemsViewHolder.
 */
package com.cydanix.msg.msg_api.conversation.msgviewholders

import android.view.LayoutInflater
import android.view.View

class FeedOtherItemsViewHolderRight(layoutInflater: LayoutInflater, itemView: View): FeedOtherItemsViewHolder(layoutInflater, itemView) {

}
