/*
 * Immutable row of per-app, per-name event data; each with method returns a new copy with some
 * fields replaced, and every copy passes the constructor checks again.
 */
package app.measurement2;

import api.internal.Preconditions;

public final class EventRecord {
    public final String appId;
    public final String name;
    public final long timestamp;
    public final long previousTimestamp;
    public final long eventCount;
    public final long windowStart;
    public final long lastTimestamp;
    public final Long firstValue;
    public final Long secondValue;
    public final Long thirdValue;
    public final Boolean enabled;

    /**
     * Requires a non-empty appId and name and a non-negative timestamp, previousTimestamp,
     * eventCount and lastTimestamp; windowStart and the boxed values are not range-checked.
     */
    public EventRecord(String str, String str2, long j, long j2, long j3, long j4, long j5, Long l, Long l2, Long l3, Boolean bool) {
        Preconditions.checkNotEmpty(str);
        Preconditions.checkNotEmpty(str2);
        Preconditions.checkArgument(j >= 0);
        Preconditions.checkArgument(j2 >= 0);
        Preconditions.checkArgument(j3 >= 0);
        Preconditions.checkArgument(j5 >= 0);
        this.appId = str;
        this.name = str2;
        this.timestamp = j;
        this.previousTimestamp = j2;
        this.eventCount = j3;
        this.windowStart = j4;
        this.lastTimestamp = j5;
        this.firstValue = l;
        this.secondValue = l2;
        this.thirdValue = l3;
        this.enabled = bool;
    }

    /**
     * Keeps firstValue, moves the two arguments into secondValue and thirdValue, and maps false to
     * null, so enabled is only ever true or null after this call.
     */
    public final EventRecord withTimestampsAndFlag(Long firstValue2, Long secondValue2, Boolean enable) {
        Boolean bool;
        if (enable == null || enable.booleanValue()) {
            bool = enable;
        } else {
            bool = null;
        }
        return new EventRecord(this.appId, this.name, this.timestamp, this.previousTimestamp, this.eventCount, this.windowStart, this.lastTimestamp, this.firstValue, firstValue2, secondValue2, bool);
    }

    /**
     * Puts j in lastTimestamp and j2 in firstValue, so withCounts(5, 7) yields lastTimestamp 5 and
     * firstValue 7; a negative j fails the constructor check.
     */
    public final EventRecord withCounts(long j, long j2) {
        return new EventRecord(this.appId, this.name, this.timestamp, this.previousTimestamp, this.eventCount, this.windowStart, j, j2, this.secondValue, this.thirdValue, this.enabled);
    }

    public final EventRecord withWindowStart(long j) {
        return new EventRecord(this.appId, this.name, this.timestamp, this.previousTimestamp, this.eventCount, j, this.lastTimestamp, this.firstValue, this.secondValue, this.thirdValue, this.enabled);
    }
}
