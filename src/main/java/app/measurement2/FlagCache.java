/*
 * Holds one named flag with a default value and resolves its current value. A non-null argument is
 * returned as is, and the default is used when FlagEnvironment.instance is null. On the main
 * thread it returns the last refreshed value, or the default if none exists. Off the main thread
 * it first refreshes refreshedValue for each flag from MeasurementFlags.getAllFlags() through that
 * flag's helper, then returns its own helper's result. refreshedValue is written under
 * refreshLock, which is static and shared by every instance.
 */
package app.measurement2;

import androidx.annotation.GuardedBy;

import com.google.android.gms.common.util.VisibleForTesting;

import java.util.List;

@VisibleForTesting
public final class FlagCache {
  public final String name;
  public final Object defaultValue;
  public final Object secondaryValue;
  public final Supplier helper;
  @GuardedBy("valueLock")
  public volatile Object cachedValue;
  @GuardedBy("refreshLock")
  public volatile Object refreshedValue;
  public final Object valueLock;
  public static final Object refreshLock;

  static {
    refreshLock = new Object();
  }

  public final String getName() {
    return this.name;
  }

  public FlagCache(String name, Object defaultValue, Object secondaryValue, Supplier helper, EmptyMarker marker) {
    this.valueLock = new Object();
    this.name = name;
    this.defaultValue = defaultValue;
    this.secondaryValue = secondaryValue;
    this.helper = helper;
  }

  public final Object resolveValue(Object value) {
    synchronized (this.valueLock) {
      // empty: only synchronizes with other holders of the lock
    }
    if (value != null) {
      return value;
    }
    if (FlagEnvironment.instance == null) {
      return this.defaultValue;
    }
    synchronized (refreshLock) {
      if (AppDataStore.isMainThread()) {
        return this.refreshedValue == null ? this.defaultValue : this.refreshedValue;
      }
    }
    List<FlagCache> flagList;
    // A SecurityException from listing or refreshing stops the loop and leaves the remaining flags
    // unrefreshed, but resolution still goes on with this flag's helper.
    try {
      flagList = MeasurementFlags.getAllFlags();

      for (FlagCache flagCache : flagList) {
        if (AppDataStore.isMainThread()) {
          throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
        }
        // A missing helper, or one that throws IllegalStateException, stores null, which the
        // main-thread path turns into the default.
        Object newValue = null;
        try {
          Supplier supplier = flagCache.helper;
          if (supplier != null) {
            newValue = supplier.get();
          }
        } catch (IllegalStateException ex) {
        }

        synchronized (refreshLock) {
          flagCache.refreshedValue = newValue;
        }
      }
    } catch (SecurityException ignored) {}

    // The result comes from calling the helper again, not from refreshedValue; either caught
    // exception gives the default.
    Supplier supplier = this.helper;
    if (supplier == null) {
      return this.defaultValue;
    } else {
      try {
        return supplier.get();
      } catch (SecurityException ex) {
        return this.defaultValue;
      } catch (IllegalStateException ex) {
        return this.defaultValue;
      }
    }
  }
}
