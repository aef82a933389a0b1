package result

/** The result of a call that gives nothing back. */
object VoidResult
