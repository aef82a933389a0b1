package app.core.kit.base.event.bean

/** The main host's lifecycle on the bus: 1 resumed, 2 paused, 3 destroyed. */
class MainLifecycleEvent(val state: Int)
