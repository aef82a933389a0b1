/*
 * Binds one mood card into its cell. A tapped locked card announces the choice on the default
 * EventBus as a MoodCardEvent carrying the row's message, which may be null, and the card id;
 * subscribers decide what follows. PetMoodCallback lets a diffing list match cards by id and
 * rebind only those whose chosen state flipped.
 */
package com.cydanix.msg.pet.holder

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.pet.event.MoodCardEvent
import app.pet.message.MoodCard
import app.pet.message.MoodCardMessage
import com.cydanix.msg.pet.databinding.HomeItemMoodCalendarBinding
import org.greenrobot.eventbus.EventBus

/**
 * One mood card of a mood row. A card still to choose (locked) posts its mood for the row's
 * message when tapped; a chosen card shows the selection mark.
 */
class MoodItemViewHolder(private val binding: HomeItemMoodCalendarBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindData(message: MoodCardMessage?, card: MoodCard) {
        binding.moodIcon.setImageResource(card.iconRes)
        binding.moodSelectIcon.visibility = if (card.unlocked) View.VISIBLE else View.GONE
        // The listener is replaced on every bind, so a recycled cell loses its tap action once its
        // card is chosen.
        binding.root.setOnClickListener(if (card.unlocked) null else View.OnClickListener {
            EventBus.getDefault().post(MoodCardEvent(message, card.cardId))
        })
    }
}

/** Mood cards are the same card when their ids match, unchanged when the choice matches too. */
class PetMoodCallback : DiffUtil.ItemCallback<MoodCard>() {
    override fun areItemsTheSame(oldItem: MoodCard, newItem: MoodCard) = oldItem.cardId == newItem.cardId

    override fun areContentsTheSame(oldItem: MoodCard, newItem: MoodCard) = oldItem.unlocked == newItem.unlocked
}
