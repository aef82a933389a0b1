/*
 * Holds one event's name, origin, parameter Bundle and timestamp, and converts to and from the
 * zzaw event type.
 */
package app.measurement2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzaw;

public final class EventRecord2 {
    @NonNull
    public final String name;
    @NonNull
    public final String origin;
    @NonNull
    public final Bundle params;
    public final long timestamp;

    public EventRecord2(@NonNull String name, @NonNull String origin, @Nullable Bundle params, long timestamp) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
    }

    public static EventRecord2 fromMeasurementEvent(zzaw event) {
        return new EventRecord2(event.OooOOO0, event.OooOOOO, event.OooOOO.OooOOO(), event.OooOOOo);
    }

    /**
     * Copying params into a new Bundle keeps the returned event from sharing a mutable bundle with
     * this record.
     */
    public final zzaw toMeasurementEvent() {
        return new zzaw(this.name, new zzau(new Bundle(this.params)), this.origin, this.timestamp);
    }

    @Override
    public final String toString() {
        // Prints origin, name and params in that order and leaves out the timestamp.
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + this.params.toString();
    }
}
