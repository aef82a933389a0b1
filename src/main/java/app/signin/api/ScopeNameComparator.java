/*
 * Orders Scope objects by scope URI using natural String ordering, the same rule ScopeComparator
 * applies; a non-Scope argument throws ClassCastException.
 */
package app.signin.api;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeNameComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Scope firstScope = (Scope) first;
        Scope secondScope = (Scope) second;
        return firstScope.getScopeUri().compareTo(secondScope.getScopeUri());
    }
}
