/*
 * Gathers events and their row ids into one batch. An event is accepted only if it falls in the
 * same hour as the first event and keeps the running size under a flag limit. Each accepted event
 * and its row id are appended at the same time, so both lists stay index-aligned.
 */
package app.measurement2;

import java.util.ArrayList;
import java.util.List;

import api.internal.Preconditions;
import com.google.android.gms.internal.measurement.o0OOO00_2;
import com.google.android.gms.internal.measurement.oO00000;

public final class EventBatch {
    public oO00000 metadata;
    public List rowIds;
    public List events;
    public long totalSize;
    public final MeasurementService2 service;

    public EventBatch(MeasurementService2 measurementService2, Placeholder placeholder) {
        this.service = measurementService2;
    }

    /**
     * Integer division truncates to whole hours, e.g. 7,250,000 ms gives 7250 s, then 120 min,
     * then 2.
     */
    public static final long getTimestampHours(o0OOO00_2 measurementEvent) {
        return ((measurementEvent.OooOoOO() / 1000L) / 60L) / 60L;
    }

    // Returns false if the event belongs to another hour or would exceed the size limit;
    // otherwise returns whether the batch still has room for more events.
    public final boolean addEvent(long rowId, o0OOO00_2 measurementEvent) {
        Preconditions.checkNotNull(measurementEvent);
        if (this.events == null) {
            this.events = new ArrayList<>();
        }
        if (this.rowIds == null) {
            this.rowIds = new ArrayList<>();
        }
        // Comparing with the first event is enough, because every accepted event shares its hour.
        if (!this.events.isEmpty()
                && getTimestampHours((o0OOO00_2) this.events.get(0)) != getTimestampHours(measurementEvent)) {
            return false;
        }
        long newSize = this.totalSize + measurementEvent.OooO0O0();
        this.service.getConfig();
        // The limit is clamped at zero, and reaching it exactly also rejects; a rejected event
        // leaves totalSize and both lists unchanged.
        if (newSize >= Math.max(0, ((Integer) MeasurementFlags.MAX_BATCH_SIZE.get(null)).intValue())) {
            return false;
        }
        this.totalSize = newSize;
        this.events.add(measurementEvent);
        this.rowIds.add(Long.valueOf(rowId));
        int size = this.events.size();
        this.service.getConfig();
        // With a count limit of 3, the third event is still stored but false is returned, marking
        // the batch full.
        return size < Math.max(1, ((Integer) MeasurementFlags.MAX_BATCH_EVENT_COUNT.get(null)).intValue());
    }
}
