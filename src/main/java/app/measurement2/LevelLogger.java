/*
 * Binds one priority and the skipLocal and skipRemote flags to an AppLogger, so callers pass only
 * a message and up to three arguments. Every method forwards to logMessage and fills unused
 * argument slots with null, which formatMessage renders empty and drops from the line.
 */
package app.measurement2;

public final class LevelLogger {
    public final int level;
    public final boolean skipLocal;
    public final boolean skipRemote;
    public final AppLogger owner;

    public LevelLogger(AppLogger owner, int level, boolean skipLocal, boolean skipRemote) {
        this.owner = owner;
        this.level = level;
        this.skipLocal = skipLocal;
        this.skipRemote = skipRemote;
    }

    public final void log(String message) {
        owner.logMessage(this.level, this.skipLocal, this.skipRemote, message, null, null, null);
    }

    public final void logWithArg(String message, Object arg) {
        owner.logMessage(this.level, this.skipLocal, this.skipRemote, message, arg, null, null);
    }

    public final void logWithArgs2(String message, Object arg0, Object arg1) {
        owner.logMessage(this.level, this.skipLocal, this.skipRemote, message, arg0, arg1, null);
    }

    public final void logWithArgs3(String message, Object arg0, Object arg1, Object arg2) {
        owner.logMessage(this.level, this.skipLocal, this.skipRemote, message, arg0, arg1, arg2);
    }
}
