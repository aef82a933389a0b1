package lib.core.common.app.event.live

/** A live room was closed. */
class EventCloseLiveRoom

/** A live room was entered. */
class EventEnterLiveRoom

/** The find-CP page was closed. */
class EventFindCpPageClosed
