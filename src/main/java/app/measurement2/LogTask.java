package app.measurement2;

import android.util.Log;

public final class LogTask implements Runnable {
    public final int level;
    public final String message;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final AppLogger logger;

    public LogTask(AppLogger logger, int level, String message, Object firstArg, Object secondArg, Object thirdArg) {
        this.logger = logger;
        this.level = level;
        this.message = message;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        AppRuntime store = this.logger.measurement.getRuntime();
        if (!store.isConfigInitialized()) {
            Log.println(6, logger.getLogTag(), "Persisted config not initialized. Not logging error/warn");
            return;
        }
        if (AppLogger.getLastLevel(logger) == '\u0000') {
            if (this.logger.measurement.getStatus().isEnabled()) {
                this.logger.measurement.ensureInitialized();
                AppLogger.setLastLevel(this.logger, 'C');
            } else {
                this.logger.measurement.ensureInitialized();
                AppLogger.setLastLevel(this.logger, 'c');
            }
        }
        if (AppLogger.getQuota(this.logger) < 0L) {
            this.logger.measurement.getStatus().resetSession();
            AppLogger.resetQuota(this.logger, 64000L);
        }
        char levelCode = "01VDIWEA?".charAt(this.level);
        String data = "2" + levelCode + AppLogger.getLastLevel(this.logger) + AppLogger.getQuota(this.logger) + ":" + AppLogger.formatMessage(true, this.message, this.firstArg, this.secondArg, this.thirdArg);
        if (data.length() > 1024) {
            data = data.substring(0, 1024);
        }
        LogSink sink = store.logSink;
        if (sink != null) {
            sink.log(data, 1L);
        }
    }
}
