/*
 * Immutable holder for a named property value tagged with an app id, an origin and a creation
 * timestamp.
 */
package app.measurement2;

import api.internal.Preconditions;

public final class ConditionalProperty {
    public final String appId;
    public final String origin;
    public final String name;
    public final long creationTimestamp;
    public final Object value;

    /**
     * App id and name must pass checkNotEmpty and the value must pass checkNotNull; origin and
     * timestamp are stored without checks.
     */
    public ConditionalProperty(String str, String str2, String name, long j, Object obj) {
        Preconditions.checkNotEmpty(str);
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotNull(obj);
        this.appId = str;
        this.origin = str2;
        this.name = name;
        this.creationTimestamp = j;
        this.value = obj;
    }
}
