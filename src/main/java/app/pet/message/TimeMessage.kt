/*
 * Adds a timestamp divider entry. Layout 201 keeps isDisplayable false.
 */
package app.pet.message

import com.torrato.base.common.utils.DateUtils

open class TimeMessage : BaseMessage {
    constructor(timestamp: Long) : super() {
        isSelf = true
        layout = 201
        content = DateUtils.formatDateParts(timestamp, 5, 1)
    }
}
