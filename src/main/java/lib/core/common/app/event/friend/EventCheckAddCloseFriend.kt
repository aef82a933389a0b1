package lib.core.common.app.event.friend

/** Asks the main screen to check whether a close friend should be added. */
class EventCheckAddCloseFriend
