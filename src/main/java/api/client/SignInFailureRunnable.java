/*
 * Posted by SignInClient.startSignIn when there are no scopes; when run it reports a sign-in
 * failure to the coordinator's listener, which is read at run time.
 */
package api.client;

import com.google.android.gms.common.ConnectionResult;

public final class SignInFailureRunnable implements Runnable {
    public final SignInClient signInClient;

    public SignInFailureRunnable(SignInClient signInClient) {
        this.signInClient = signInClient;
    }

    @Override
    public final void run() {
        SignInClient.getListener(signInClient)
                .onSignInFailed(
                        new ConnectionResult(4));
    }
}
