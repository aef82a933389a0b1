/*
 * Records when a check last happened on the elapsed-realtime clock and reports whether an hour has
 * passed since then.
 */
package app.measurement2;

import api.internal.Preconditions;

import common.DeviceInfo;

public final class IntervalTimer {
    public final DeviceInfo clock;
    public long lastCheckTime;

    public IntervalTimer(DeviceInfo clock) {
        Preconditions.checkNotNull(clock);
        this.clock = clock;
    }

    public final void reset() {
        this.lastCheckTime = 0;
    }

    public final void markTime() {
        this.lastCheckTime = this.clock.elapsedRealtime();
    }

    public final boolean isHourElapsed(long millis) {
        // Zero means never marked or reset, so the check counts as due. Otherwise 3,600,000 ms is
        // one hour: a mark at 1,000 ms gives true from 3,601,000 ms on.
        if (this.lastCheckTime == 0) {
            return true;
        }
        return this.clock.elapsedRealtime() - this.lastCheckTime >= 3600000;
    }
}
