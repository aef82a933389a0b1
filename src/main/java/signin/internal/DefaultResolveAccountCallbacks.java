/*
 * Callback subclass whose onResolveAccount ignores the result it is given.
 */
package signin.internal;

import com.google.android.gms.signin.internal.zak;

public class DefaultResolveAccountCallbacks extends ResolveAccountCallbacksStub {

  @Override
  public void onResolveAccount(zak result) {
  }
}
