/*
 * Binder interface to the measurement service. Because it extends IInterface, every call may cross
 * a process boundary and can throw RemoteException. Most methods take a zzq argument next to their
 * payload. The origin-based query and logging variants instead identify their target by strings,
 * several of which may be null.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public interface IMeasurementService extends IInterface {
    void activateApp(zzq appMetadata) throws RemoteException;

    void createConditionalUserProperty(zzac conditionalUserProperty, zzq appMetadata) throws RemoteException;
    void endSession(zzq appMetadata) throws RemoteException;

    /**
     * Returns null when no instance id is available, so callers must check.
     */
    @Nullable
    String getAppInstanceId(zzq appMetadata) throws RemoteException;

    List getConditionalUserProperties(String origin, @Nullable String appId, @Nullable String name) throws RemoteException;

    List getConditionalUserPropertiesByApp(@Nullable String origin, @Nullable String name, zzq appMetadata) throws RemoteException;

    List getUserPropertiesByOrigin(String appId, @Nullable String origin, @Nullable String name, boolean includeInternal) throws RemoteException;

    @Nullable
    List getUserProperties(zzq appMetadata, boolean includeInternal) throws RemoteException;

    List getUserPropertiesFiltered(@Nullable String origin, @Nullable String name, boolean includeInternal, zzq appMetadata) throws RemoteException;

    void startSession(zzq appMetadata) throws RemoteException;

    /**
     * The returned byte array may be null, and callers must check before using it.
     */
    @Nullable
    byte[] packageEventData(zzaw event, String appId) throws RemoteException;

    void logEvent(zzaw event, zzq appMetadata) throws RemoteException;

    void logEventWithOrigin(zzaw event, String origin, @Nullable String appId) throws RemoteException;

    /**
     * Unlike logEvent, this takes a timestamp and a String rather than a zzaw or Bundle, and
     * carries no zzq.
     */
    void logEventAtTime(long timestamp, @Nullable String origin, @Nullable String name, String params) throws RemoteException;

    /**
     * Takes only the zzac, with no zzq alongside it.
     */
    void removeConditionalUserProperty(zzac conditionalUserProperty) throws RemoteException;

    void resetData(zzq appMetadata) throws RemoteException;

    void setDefaultEventParameters(Bundle params, zzq appMetadata) throws RemoteException;

    void setUserProperty(zzli userProperty, zzq appMetadata) throws RemoteException;
}
