package lib.core.common.app.event.tab

/** A main tab of the given kind was selected. */
class EventTabSelected(val type: Int)
