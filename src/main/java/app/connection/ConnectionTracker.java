/*
 * Binds and unbinds Android services through one shared tracker, recording in a map the
 * connections it binds so a later unbind can find them. A bind is refused when the target
 * package's application info has a particular flag bit set. BindingCallbacks connections go
 * straight to the platform; others are recorded, bound, and dropped from the map if binding does
 * not succeed. Unbinding uses and then removes the recorded entry, and platform errors from
 * unbinding are swallowed.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import api.internal.Preconditions;
import api.internal.BindingCallbacks;

import app.pkg.PackageHelperProvider;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Initiates and manages service connections. It mostly acts as a proxy to the Android APIs for
 * binding and unbinding.
 */
public class ConnectionTracker {

  /**
   * Maps each recorded connection to itself; BindingCallbacks connections are never stored, and an
   * entry is removed again when its bind fails or it is unbound.
   */
  @NonNull
  @VisibleForTesting
  public final ConcurrentHashMap<ServiceConnection, ServiceConnection> bindings =
          new ConcurrentHashMap<>();

  @Nullable
  public static volatile ConnectionTracker instance;

  public static final Object lock = new Object();

  /** Gets the shared instance of the tracker. */
  @NonNull
  public static ConnectionTracker getInstance() {
    // Double-checked locking: the unlocked check skips the lock once the tracker exists, and the
    // second check stops two threads that both saw null from creating two trackers.
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new ConnectionTracker();
        }
      }
    }
    ConnectionTracker tracker = instance;
    Preconditions.checkNotNull(tracker);
    return tracker;
  }

  public void unbindService(@NonNull Context context, @NonNull ServiceConnection serviceConnection) {
    // BindingCallbacks connections and unrecorded ones are unbound directly; recorded ones unbind
    // the stored value and then lose their entry.
    if (!isNotGuarded(serviceConnection)
            || !bindings.containsKey(serviceConnection)) {
      unbindSafely(context, serviceConnection);
    } else {
      try {
        unbindSafely(context, bindings.get(serviceConnection));
      } finally {
        // Removal sits in finally so the entry is dropped even if unbinding throws an exception
        // that unbindSafely does not catch.
        bindings.remove(serviceConnection);
      }
    }
  }

  /**
   * @param context This is the caller context we want to bind with.
   * @param intent The intent to use when binding to the service.
   * @param serviceConnection The service connection to bind with
   * @return returns true if the bind started successfully, false otherwise
   */
  @ResultIgnorabilityUnspecified
  public boolean bindService(
          @NonNull Context context, @NonNull Intent intent, @NonNull ServiceConnection serviceConnection, int i) {
    return bindInternal(
            context, context.getClass().getName(), intent, serviceConnection, i, true, null);
  }

  public static void unbindSafely(Context context, ServiceConnection serviceConnection) {
    try {
      // The platform throws when asked to unbind a connection it does not know, for example
      // IllegalArgumentException for one never bound; these three types are dropped so such cases
      // do not reach the caller.
      context.unbindService(serviceConnection);
    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
      // Ignored.
    }
  }

  /** Returns true unless the connection is a {@link BindingCallbacks}. */
  public static boolean isNotGuarded(ServiceConnection connection) {
    return !(connection instanceof BindingCallbacks);
  }

  /** Binds with the executor when the platform supports it and one is given. */
  public static final boolean bindCompat(Context context, Intent intent, ServiceConnection serviceConnection, int i, @Nullable Executor executor) {
    boolean success;
    Executor executor2 = executor;
    if (executor2 == null) {
      executor2 = null;
    }
    // The bindService overload taking an Executor exists only from Android Q, so older platforms,
    // and calls without an executor, use the classic overload.
    if (PlatformVersion.isAtLeastQ() && executor2 != null) {
      success = context.bindService(intent, i, executor2, serviceConnection);
    } else {
      success = context.bindService(intent, serviceConnection, i);
    }
    return success;
  }

  @ResultIgnorabilityUnspecified
  public final boolean bindWithFlags(@NonNull Context context, @NonNull String name, @NonNull Intent intent, @NonNull ServiceConnection connection, int i, @Nullable Executor executor) {
    return bindInternal(context, name, intent, connection, 4225, true, executor);
  }

  public final boolean bindInternal(Context context, String name, Intent intent, ServiceConnection connection, int i, boolean z, @Nullable Executor executor) {
    ComponentName component = intent.getComponent();
    if (component != null) {
      String packageName = component.getPackageName();
      "com.google.android.gms".equals(packageName);
      try {
        // A set bit returns false before anything is recorded; if the package is not installed,
        // the check is skipped and binding goes ahead.
        if ((PackageHelperProvider.getPackageHelper(context).getAppInfo(packageName, 0).flags & 2097152) != 0) {
          Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
          return false;
        }
      } catch (PackageManager.NameNotFoundException e) {
      }
    }
    if (!isNotGuarded(connection)) {
      return bindCompat(context, intent, connection, i, executor);
    }
    // putIfAbsent keeps any existing entry, so a repeated bind only logs a warning when the stored
    // connection is a different but equal object.
    ServiceConnection existing = bindings.putIfAbsent(connection, connection);
    if (existing != null && connection != existing) {
      String format = String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", new Object[]{connection, name, intent.getAction()});
      Log.w("ConnectionTracker", format);
    }
    boolean bound = false;
    try {
      bound = bindCompat(context, intent, connection, i, executor);
      return bound;
    } finally {
      // When bindCompat returns false or throws, the two-argument remove drops the entry only
      // while it still maps to this connection.
      if (!bound) {
        bindings.remove(connection, connection);
      }
    }
  }
}
