/*
 * Declares a RecyclerView view holder with a protected constructor and no members.
 */
package com.cydanix.msg.msg_api.request

import androidx.recyclerview.widget.RecyclerView

class FriendRequestCountViewHolder protected constructor() : RecyclerView.ViewHolder(null)
