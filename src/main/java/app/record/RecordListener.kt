/*
 * Callback for crash records; either argument may be null.
 */
package app.record

/**
 * Told of one crash record written to disk: its path and any extra text sent with it.
 */
interface RecordListener {
    fun onRecord(logPath: String?, extra: String?)
}
