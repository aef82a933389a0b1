package app.log3

/** 名为 "log" 的共享日志实例。 */
object Logs {
    /**
     * This is built once, when Logs is first accessed, using the config at that moment. It is not
     * affected by LogFacade.reset().
     */
    val logger: LogPrinter = LogFacade.createLogger("log")
}
