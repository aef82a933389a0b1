/*
 * Collects the audience-filter results for one name and turns them into a measurement message
 * through generated builders. The first constructor starts empty and enabled. The second restores
 * earlier bit sets and counts, keeps one time per key, is marked not enabled, and keeps the
 * earlier filter message. applyResult merges each AudienceFilter outcome into two BitSets and two
 * maps keyed by filter type, and buildFilter then serialises that shared state together with the
 * int it is given.
 */
package app.measurement2;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.v2;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FilterState
{

    /**
     * Read only in applyResult, where its analytics config is asked for a boolean flag scoped by
     * name.
     */
    public final AudienceContext config;

    public String name;
    public boolean enabled;
    /**
     * Filter-type bits written from cachedNegatedResult. setBits below is written from
     * cachedBooleanResult.
     */
    public BitSet falseBits;
    public BitSet setBits;
    /**
     * Integer filter type to Long count. eventTimes maps Integer filter type to a List of Long
     * times.
     */
    public Map eventCounts;
    public Map eventTimes;
    public com.google.android.gms.internal.measurement.oO000 filterProto;

    public FilterState(AudienceContext context, String s, FilterStateToken token)
    {
        config = context;
        name = s;
        enabled = true;
        falseBits = new BitSet();
        setBits = new BitSet();
        eventCounts = new ArrayMap();
        eventTimes = new ArrayMap();
    }

    public FilterState(AudienceContext context, String s, com.google.android.gms.internal.measurement.oO000 proto, BitSet falseBitSet, BitSet setBitSet, Map counts, Map times, FilterStateToken token)
    {
        config = context;
        name = s;
        falseBits = falseBitSet;
        setBits = setBitSet;
        eventCounts = counts;
        eventTimes = new ArrayMap();
        // Each restored time is wrapped in its own mutable list, so later applyResult calls can
        // append to it or clear it.
        for (Integer key : (Set<Integer>) times.keySet())
        {
            ArrayList timeList = new ArrayList();
            timeList.add((Long) times.get(key));
            eventTimes.put(key, timeList);
        }

        enabled = false;
        filterProto = proto;
    }

    public static BitSet getFalseBits(FilterState state)
    {
        return state.falseBits;
    }

    @NonNull
    public final com.google.android.gms.internal.measurement.o0OO0o00_2 buildFilter(int i) {
        com.google.android.gms.internal.measurement.o0OOooO0_2 builder = com.google.android.gms.internal.measurement.o0OO0o00_2.OooOoO0();
        builder.OooOo(i);
        builder.OooOoO(enabled);
        com.google.android.gms.internal.measurement.oO000 filter = filterProto;
        if (filter != null) {
            builder.OooOoo0(filter);
        }
        com.google.android.gms.internal.measurement.oO0000o0 resultsBuilder = com.google.android.gms.internal.measurement.oO000.OooOooO();
        // Both BitSets are converted through BitSetUtils.toLongList before they are placed in the
        // results builder.
        resultsBuilder.OooOoO0(BitSetUtils.toLongList(falseBits));
        resultsBuilder.OooOoo0(BitSetUtils.toLongList(setBits));
        Map map = eventCounts;
        ArrayList values = null;
        // A null count map leaves the count field unset. Entries whose value is null are skipped
        // rather than written.
        if (map == null) {
            values = null;
        } else {
            values = new ArrayList(map.size());
            for (Integer keyInt : (Set<Integer>) eventCounts.keySet()) {
                int key = keyInt;
                Long value = (Long) eventCounts.get(key);
                if (value != null) {
                    com.google.android.gms.internal.measurement.o0OO0o_2 count = com.google.android.gms.internal.measurement.o0OO0oO0_2.OooOoO();
                    count.OooOoO0(key);
                    count.OooOo(value);
                    values.add((com.google.android.gms.internal.measurement.o0OO0oO0_2) count.OooOo00());
                }
            }
        }
        if (values != null) {
            resultsBuilder.OooOo(values);
        }
        Map timesMap = eventTimes;
        List timeLists = null;
        // A null time map still sets an empty list, unlike the count map above, which is left
        // unset.
        if (timesMap == null) {
            timeLists = Collections.emptyList();
        } else {
            timeLists = new ArrayList(timesMap.size());
            for (Integer timeKey : (Set<Integer>) timesMap.keySet()) {
                com.google.android.gms.internal.measurement.oO000O0 newFilter = com.google.android.gms.internal.measurement.oO000O0O.OooOoOO();
                newFilter.OooOoO0(timeKey);
                List list = (List) timesMap.get(timeKey);
                if (list != null) {
                    // Sorting happens in place, so the stored time lists stay sorted after a
                    // build.
                    Collections.sort(list);
                    newFilter.OooOo(list);
                }
                timeLists.add((com.google.android.gms.internal.measurement.oO000O0O) newFilter.OooOo00());
            }
        }
        resultsBuilder.OooOoO(timeLists);
        builder.OooOoO0(resultsBuilder);
        return (com.google.android.gms.internal.measurement.o0OO0o00_2) builder.OooOo00();
    }

    /**
     * The key is the result's filter type, and each cached field is merged only when it is
     * non-null.
     */
    public final void applyResult(@NonNull AudienceFilter result) {
        int key = result.getFilterType();
        Boolean booleanResult = result.cachedBooleanResult;
        if (booleanResult != null) {
            setBits.set(key, booleanResult.booleanValue());
        }
        Boolean negatedResult = result.cachedNegatedResult;
        if (negatedResult != null) {
            falseBits.set(key, negatedResult.booleanValue());
        }
        Long countValue = result.cachedLongResult2;
        if (countValue != null) {
            Map counts = eventCounts;
            Integer boxedKey = key;
            Long logCounts = (Long) counts.get(boxedKey);
            // Truncating division by 1000; for example, 12345 becomes 12. The value is stored only
            // if no count exists yet or it beats the existing one, so a stored 12 ignores a later
            // 11.
            long newLogCounts = countValue / 1000;
            if (logCounts == null || newLogCounts > logCounts) {
                eventCounts.put(boxedKey, Long.valueOf(newLogCounts));
            }
        }
        Long timeValue = result.cachedLongResult;
        if (timeValue != null) {
            Map times = eventTimes;
            Integer boxedTimeKey = key;
            List list = (List) times.get(boxedTimeKey);
            if (list == null) {
                list = new ArrayList();
                eventTimes.put(boxedTimeKey, list);
            }
            // A local result discards earlier times for this key, so only the time appended below
            // remains.
            if (result.isLocal()) {
                list.clear();
            }
            v2.OooO0O0();
            // When the flag is on, a dynamic result also discards the earlier times.
            if (config.measurement.getAnalyticsConfig().getBooleanFlag(name, MeasurementFlags.audienceUseBundleTimestampForEventCountFilters) && result.isDynamic()) {
                list.clear();
            }
            v2.OooO0O0();
            // With the flag on, times are deduplicated after division. For example, 5999 and 5000
            // both become 5, so only the first is added. With the flag off, duplicates are
            // appended.
            if (config.measurement.getAnalyticsConfig().getBooleanFlag(name, MeasurementFlags.audienceUseBundleTimestampForEventCountFilters)) {
                long value = timeValue / 1000;
                if (!list.contains(Long.valueOf(value))) {
                    list.add(Long.valueOf(value));
                    return;
                } else {
                    return;
                }
            }
            list.add(Long.valueOf(timeValue.longValue() / 1000));
        }
    }
}
