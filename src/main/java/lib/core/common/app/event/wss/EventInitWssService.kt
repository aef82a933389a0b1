package lib.core.common.app.event.wss

/** Asks the main screen to start the websocket client. */
class EventInitWssService
