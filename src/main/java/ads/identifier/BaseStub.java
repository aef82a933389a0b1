/*
 * Binder base for local service objects, where the binder itself is the interface.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

public class BaseStub extends android.os.Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
