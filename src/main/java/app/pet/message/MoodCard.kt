/*
 * Fetches the icon resource once, from cardId, at construction time.
 */
package app.pet.message

import com.torrato.msg.widgets.MoodIconResolver

class MoodCard(val cardId: Int, val unlocked: Boolean) {
    val iconRes: Int = MoodIconResolver.moodIcon(cardId)
}
