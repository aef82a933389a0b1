/*
 * Client contract adding sign-in with a callback and an explicit connect step.
 */
package signin.api;

import com.google.android.gms.common.api.Api;

import signin.internal.ResolveAccountCallbacks;

public interface SignInClient extends Api.Client {

  void signIn(ResolveAccountCallbacks callback);

  void connect();
}
