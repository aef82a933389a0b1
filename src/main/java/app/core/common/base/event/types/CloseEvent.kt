package app.core.common.base.event.types

/** Posted when the avatar screen closes. */
class CloseEvent
