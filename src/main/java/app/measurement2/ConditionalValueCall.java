/*
 * Runs a three-argument store query as a Callable, so a caller can obtain the result, for example
 * through a Future.
 */
package app.measurement2;

import java.util.concurrent.Callable;

public final class ConditionalValueCall implements Callable {
    public final MeasurementServiceImpl owner;
    public final String arg1;
    public final String arg2;
    public final String arg3;

    public ConditionalValueCall(MeasurementServiceImpl owner, String arg1, String arg2, String arg3) {
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object call() throws Exception {
        // The context is prepared before the store is read.
        MeasurementServiceImpl.getAppContext(owner).prepare();
        return MeasurementServiceImpl.getAppContext(owner).getStore().query(arg1, arg2, arg3);
    }
}
