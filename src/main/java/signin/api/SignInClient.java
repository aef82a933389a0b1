package signin.api;

import com.google.android.gms.common.api.OooO00o_2;

import signin.internal.ResolveAccountCallbacks;

/**
 * Client interface for the sign-in api.
 */
public interface SignInClient extends OooO00o_2.OooOO0_2 {

  void signIn(ResolveAccountCallbacks callback);

  void connect();
}
