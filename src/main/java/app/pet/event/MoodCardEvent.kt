/*
 * Pairs a nullable mood card message with an integer index.
 */
package app.pet.event

import app.pet.message.MoodCardMessage
import event2.BasePreferences

class MoodCardEvent(val message: MoodCardMessage?, val index: Int) : BasePreferences() {
}
