/*
 * Request that carries a bundle and completes with the reply's nested "data" bundle, using an
 * empty bundle when the reply has none.
 */
package app.messenger;

import android.os.Bundle;

public final class BundleRequest
  extends IpcRequest<Bundle> {

  public BundleRequest(int id, int what, Bundle bundle) {
    super(id, 1, bundle);
  }

  @Override
  public final void handleResponse(Bundle bundle) {
    Bundle bundle1 = bundle.getBundle("data");
    if (bundle1 == null) {
      bundle1 = Bundle.EMPTY;
    }
    this.complete(bundle1);
  }

  @Override
  public final boolean isOneWay() {
    return false;
  }
}
