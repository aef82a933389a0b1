package app.teen.manager

import app.core.common.base.event.BaseEvent

/**
 * Event posted on each daytime timer tick.
 */
class CurfewDialog : BaseEvent() {

}
