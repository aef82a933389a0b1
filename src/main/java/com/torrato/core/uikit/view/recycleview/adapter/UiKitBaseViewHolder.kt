/*
 * Holds an item view together with the optional Context the strategy adapter passes in.
 */
package com.torrato.core.uikit.view.recycleview.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class UiKitBaseViewHolder(itemView: View, var context: Context?) : RecyclerView.ViewHolder(itemView)
