package lib.core.common.app.event.reselect

/** The main tab at [index] was tapped again while selected. */
class EventTabReselected(val index: Int)
