/*
 * Result holder that pairs a possibly null signed-in account with the status of the attempt;
 * SignInAccountConverter reads the account from it.
 */
package app.signin.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class SignInResultImpl implements Result {

    /**
     * Null when the sign-in produced no account, while the status still reports the outcome.
     */
    @Nullable
    public GoogleSignInAccount account;
    /**
     * Expected non-null from the constructor; both fields are public and can be replaced after
     * construction.
     */
    public Status status;

    public SignInResultImpl(@Nullable GoogleSignInAccount account, @NonNull Status status) {
        this.account = account;
        this.status = status;
    }

    @Nullable
    public GoogleSignInAccount getAccount() {
        return this.account;
    }

    @Override
    @NonNull
    public Status getStatus() {
        return this.status;
    }
}
