/*
 * Runs on the handler that SignInClient.onResolveAccount posts to, handing the stored response to
 * SignInClient.handleSignInResponse for that coordinator.
 */
package api.client;

import com.google.android.gms.signin.internal.zak;

public final class SignInResponseRunnable implements Runnable {
    /**
     * The sign-in response to handle.
     */
    public final zak response;
    public final SignInClient client;

    public SignInResponseRunnable(SignInClient client, zak response) {
        this.client = client;
        this.response = response;
    }

    @Override
    public final void run() {
        SignInClient.handleSignInResponse(client, response);
    }
}
