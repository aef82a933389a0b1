/*
 * Turns a member's achievement level color into a badge drawable, or returns null when the color
 * is missing or cannot be parsed. Finished badges are shared through MsgConExt's cache, so each
 * distinct color is assembled only once.
 */
package com.cydanix.msg.msg_common.ext

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import com.cydanix.core.common.data.member.FriendMemberWrapper

object LevelBadgeFactory {
    @JvmStatic
    fun createLevelBadge(wrapper: FriendMemberWrapper?): Drawable? {
        val levelColor = wrapper?.achievement?.levelColor
        if (levelColor.isNullOrEmpty()) {
            return null
        }

        val color = try {
            Color.parseColor(levelColor)
        } catch (e: Exception) {
            // Any parse failure, such as a malformed color string, means no badge rather than a
            // crash.
            return null
        }

        // Layers paint in order: dark brown outline, then white outline, then the colored fill on
        // top. Later calls with the same color get the same cached LayerDrawable instance.
        return MsgConExt.badgeCache.getOrPut(color) {
            val borderDrawable = MsgConExt.darkBrownBadge
            val fillerDrawable = MsgConExt.whiteBadge
            val colorDrawable = MsgConExt.createFilledBadge(color)
            LayerDrawable(arrayOf(borderDrawable, fillerDrawable, colorDrawable))
        }
    }
}
