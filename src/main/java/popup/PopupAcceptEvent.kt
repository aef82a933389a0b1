package popup

/**
 * Posted on the event bus when the member accepts a top pop-up that carries a unique id (an
 * invitation card) instead of joining a room from it.
 */
class PopupAcceptEvent
