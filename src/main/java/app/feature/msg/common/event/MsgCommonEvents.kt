package app.feature.msg.common.event

/** Starts the host's countdown. */
class StartCountDownEvent

/** A top view of the given type ("top_recom", "cp_match" ...) was shown or dismissed. */
class TopViewShowEvent(val type: String?, val isShow: Boolean)
