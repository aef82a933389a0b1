/*
 * A fieldless event that the teen-mode timer posts on daytime ticks.
 */
package app.teen.manager

import app.event.types.BaseEvent

class CurfewDialog : BaseEvent() {

}
