/*
 * Tracks one session's start and end times, id and interruption count, and persists them to the
 * default shared preferences. save writes all four values and then notifies storeListener if one
 * is set. restore reads the values back and returns null unless start, end and id are all stored;
 * it then attaches a listener from o000oOoO.OooO00o.OooO0O0() and sets the last event time to the
 * current clock. clear removes the four keys and then calls o000oOoO.OooO00o.OooO00o(). Because
 * save writes 0 for a null start or end, a session saved with either one missing will not restore.
 */
package app.session

import OooO0o0.OooOO0o.o0000O0O
import OooO0o0.OooOO0o.o0O0ooO.o0000.o000oOoO
import android.preference.PreferenceManager
import java.util.UUID

class SessionInfo {
    private val sessionStartTime: Long?
    var sessionEndTime: Long?
    var sessionId: UUID
    var interruptionCount: Int = 0
        private set
    var sessionLastEventTime: Long? = null
        get() = field ?: 0L
    var storeListener: o000oOoO? = null

    constructor(start: Long?, end: Long?, id: UUID = UUID.randomUUID()) {
        sessionId = id
        sessionStartTime = start
        sessionEndTime = end
    }

    fun incrementInterruptionCount() {
        interruptionCount++
    }

    /**
     * Is 0 when either bound is missing; for example, start 1000 and end 4500 give 3500.
     */
    val sessionDuration: Long
        get() {
            val start: Long = sessionStartTime ?: return 0L
            val end: Long = sessionEndTime ?: return 0L
            return end - start
        }

    fun save() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(o0000O0O.OooO0OO())
        val editor = prefs.edit()
        editor.putLong("com.facebook.appevents.SessionInfo.sessionStartTime", sessionStartTime ?: 0L)
        editor.putLong("com.facebook.appevents.SessionInfo.sessionEndTime", sessionEndTime ?: 0L)
        editor.putInt("com.facebook.appevents.SessionInfo.interruptionCount", interruptionCount)
        editor.putString("com.facebook.appevents.SessionInfo.sessionId", sessionId.toString())
        editor.apply()
        val listener = storeListener
        listener?.OooO00o()
    }

    companion object SessionStore {
        fun clear() {
            val context = o0000O0O.OooO0OO()
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = prefs.edit()
            editor.remove("com.facebook.appevents.SessionInfo.sessionStartTime")
            editor.remove("com.facebook.appevents.SessionInfo.sessionEndTime")
            editor.remove("com.facebook.appevents.SessionInfo.interruptionCount")
            editor.remove("com.facebook.appevents.SessionInfo.sessionId")
            editor.apply()
            o000oOoO.OooO00o.OooO00o()
        }

        fun restore(): SessionInfo? {
            val context = o0000O0O.OooO0OO()
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val start = prefs.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L)
            val end = prefs.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L)
            val id = prefs.getString("com.facebook.appevents.SessionInfo.sessionId", null)
            // A session is only restored when all of its stored parts are present
            if (start == 0L || end == 0L || id == null) {
                return null
            }
            val info = SessionInfo(start, end)
            info.interruptionCount = prefs.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)
            info.storeListener = o000oOoO.OooO00o.OooO0O0()
            info.sessionLastEventTime = System.currentTimeMillis()
            // Replaces the random id the constructor generated with the stored one;
            // UUID.fromString throws if the stored string is malformed.
            info.sessionId = UUID.fromString(id)
            return info
        }
    }
}
