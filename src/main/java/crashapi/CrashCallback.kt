package crashapi

import app.record.RecordListener

/**
 * Receives each crash record the crash handlers write (see RecordListener.onRecord).
 */
interface CrashCallback : RecordListener
