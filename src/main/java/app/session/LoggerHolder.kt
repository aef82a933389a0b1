package app.session

/**
 * Forwards the singleton `SessionManager.logger`.
 */
object LoggerHolder {
    /**
     * Reading this initializes SessionManager on first access and shares its logger.
     */
    val logger = SessionManager.logger
}
