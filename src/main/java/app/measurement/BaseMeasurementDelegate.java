/*
 * Abstract MeasurementApi base; the subclasses here pass null for its Sentinel argument.
 */
package app.measurement;

import app.measurement2.MeasurementApi;

public abstract class BaseMeasurementDelegate implements MeasurementApi {

    public BaseMeasurementDelegate(Sentinel sentinel) {}
}
