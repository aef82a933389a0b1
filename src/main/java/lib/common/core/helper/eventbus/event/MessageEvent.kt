package lib.common.core.helper.eventbus.event

/** A plain named message on the bus (e.g. "refreshCloseFriendMoment"). */
class MessageEvent(val message: String)
