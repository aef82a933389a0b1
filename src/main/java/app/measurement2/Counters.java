/*
 * Plain mutable holder of three counts and the first and last timestamps.
 */
package app.measurement2;

public final class Counters {

    public long totalCount;
    public long retryCount;
    public long failureCount;
    public long firstTimestamp;
    public long lastTimestamp;
}
