/*
 * Comparator that orders Scope objects by their URI strings; any other argument type fails the
 * cast.
 */
package app.signin.api;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {

    /**
     * Shared instance; the comparator holds no state.
     */
    public static final ScopeComparator INSTANCE = new ScopeComparator();

    @Override
    public final int compare(Object first, Object second) {
        Scope obj1 = (Scope) first;
        Scope obj2 = (Scope) second;
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        // The natural String ordering is case-sensitive, so "B" sorts before "a".
        return obj1.getScopeUri().compareTo(obj2.getScopeUri());
    }
}
