/*
 * Maps mood codes 1 to 5 to the sad, angry, peace, smile and laugh icons; null or any other value
 * gives the unknown icon.
 */
package com.torrato.msg.widgets

import com.altaza.msg.widgets.R

object MoodIconResolver {

    fun moodIcon(mood: Int?): Int = when (mood) {
        1 -> R.drawable.msg_ic_mood_sad
        2 -> R.drawable.msg_ic_mood_angry
        3 -> R.drawable.msg_ic_mood_peace
        4 -> R.drawable.msg_ic_mood_smile
        5 -> R.drawable.msg_ic_mood_laugh
        else -> R.drawable.msg_ic_mood_unknown
    }
}
