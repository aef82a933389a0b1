/*
 * Holds the static constants for two APIs, each an OooO00o_2 pairing a name, a builder and its own
 * key, plus the profile and email scopes.
 */
package signin.api;

import com.google.android.gms.common.api.OooO00o_2;
import com.google.android.gms.common.api.Scope;

public final class SignIn {
    public static final OooO00o_2.OooOO0O_2 clientKey =
            new OooO00o_2.OooOO0O_2();
    public static final OooO00o_2.OooOO0O_2 internalClientKey =
            new OooO00o_2.OooOO0O_2();
    public static final OooO00o_2.OooO00o_3 clientBuilder = new SignInClientBuilder();
    public static final Scope profileScope = new Scope("profile");
    public static final Scope emailScope = new Scope("email");
    /**
     * Static fields initialize in textual order, so clientBuilder and clientKey must stay above
     * this line or the API would capture nulls.
     */
    public static final OooO00o_2 api =
            new OooO00o_2<>(
                    "SignIn.API",
                    clientBuilder,
                    clientKey);
    public static final OooO00o_2.OooO00o_3 internalClientBuilder =
            new InternalSignInClientBuilder();
    public static final OooO00o_2 internalApi = new OooO00o_2<>(
            "SignIn.INTERNAL_API",
            internalClientBuilder,
            internalClientKey);
}
