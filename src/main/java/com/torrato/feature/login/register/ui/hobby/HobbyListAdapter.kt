/*
 * Binds a list of UserTag items into RecyclerView rows, each showing the tag name on a TextView
 * tinted with the tag's color. Parsed tints are cached per color string in colorCache, so each
 * distinct string is parsed only once for the adapter's lifetime.
 */
package com.torrato.feature.login.register.ui.hobby

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.altaza.feature.member.tags.bean.UserTag
import com.cydanix.feature.login.register.R

class HobbyListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read on every count and bind; nothing here notifies the RecyclerView when it is replaced, so
     * callers that assign it must notify the adapter themselves.
     */
    var tagList: List<UserTag> = listOf()
    /**
     * Maps a raw color string to its tint. An unparseable string is stored with the fallback tint,
     * so its parse failure is also paid only once.
     */
    val colorCache = mutableMapOf<String, ColorStateList>()
    override fun getItemCount(): Int {
        return tagList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TagViewHolder) {
            val tag = tagList[position]
            holder.tagView.text = tag.tag_name
            val colorString = tag.tag_color

            // 获取或计算 ColorStateList
            val colorList = colorString?.let {
                // A cache hit skips parsing; on a miss the run block parses the string, wraps the
                // color and stores the result under the same key.
                colorCache[colorString] ?: run {
                    val color = try {
                        Color.parseColor(colorString)
                    } catch (e: Exception) {
                        // Color.parseColor throws for strings it cannot read, for example "abc"
                        // (no leading # and not a known color name), which lands here and uses the
                        // fixed fallback color.
                        Color.parseColor("#EE7080")
                    }
                    ColorStateList.valueOf(color).also {
                        colorCache[colorString] = it
                    }
                }
            }
            // colorList is null only when tag_color is null, and then no tint is set on this row.
            colorList?.let {
                holder.tagView.backgroundTintList = it
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.register_item_hobby, parent, false)
        return TagViewHolder(view)
    }

    class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item layout must contain register_tv_sex_item, or the !! throws when the holder is
         * created.
         */
        val tagView = itemView.findViewById<TextView>(R.id.register_tv_sex_item)!!
    }
}
