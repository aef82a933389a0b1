/*
 * Collects state listeners and keeps one broadcast receiver registered only while at least one
 * listener exists. Adding the first listener registers a BroadcastForwarder on the stored context
 * with the given filter, and removing the last one unregisters it. Broadcasts reach the subclass's
 * onReceive through that forwarder, and notifyListeners delivers a value to every current
 * listener.
 */
package app.update2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

import com.google.android.play.core.appupdate.internal.zzz;
import com.google.android.play.core.listener.StateUpdatedListener;

/**
 * Keeps a broadcast receiver registered only while there are listeners.
 */
public abstract class BroadcastListenerRegistry {

  public final PrefixedLogger logger;
  public final IntentFilter filter;
  /**
   * Because this is a set, registering the same listener twice keeps one entry, and a single
   * removal drops it.
   */
  public final Set<StateUpdatedListener> listeners = new HashSet<>();
  public final Context context;
  /**
   * Set when the receiver is registered and cleared when it is unregistered;
   * updateReceiverRegistration checks it so the receiver is never registered twice.
   */
  @Nullable public BroadcastForwarder receiver = null;
  public volatile boolean isRegistered = false;

  public BroadcastListenerRegistry(PrefixedLogger logger, IntentFilter filter, Context context) {
    this.logger = logger;
    this.filter = filter;
    // NOTE: this field holds AppContext
    this.context = zzz.zza(context);
  }

  public abstract void onReceive(Context context, Intent intent);

  public final synchronized void registerListener(StateUpdatedListener listener) {
    logger.info("registerListener");
    // Rejects a null listener with a NullPointerException before the set is touched.
    NullChecks.requireNonNullWithMessage(listener, "Registered Play Core listener should not be null.");
    listeners.add(listener);
    updateReceiverRegistration();
  }

  public final synchronized void unregisterListener(StateUpdatedListener listener) {
    logger.info("unregisterListener");
    NullChecks.requireNonNullWithMessage(listener, "Unregistered Play Core listener should not be null.");
    listeners.remove(listener);
    updateReceiverRegistration();
  }

  public final synchronized void notifyListeners(Object params) {
    // Iterates over a copy, so a listener that registers or unregisters from inside its callback
    // on this thread does not break the loop.
    for (StateUpdatedListener listener : new HashSet<>(listeners)) {
      listener.onStateUpdate(params);
    }
  }

  /**
   * Not synchronized itself; both shown callers already hold the instance lock when they call it.
   */
  public final void updateReceiverRegistration() {
    if (!listeners.isEmpty() && receiver == null) {
      BroadcastForwarder forwarder = new BroadcastForwarder(this, null);
      receiver = forwarder;
      // From API 33 on, a dynamically registered receiver must declare whether it is exported;
      // RECEIVER_EXPORTED lets broadcasts from other apps reach it.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        context.registerReceiver(forwarder, filter, Context.RECEIVER_EXPORTED);
      } else {
        context.registerReceiver(forwarder, filter);
      }
    }
    // Example: one listener is registered and later removed. The first call registers a forwarder;
    // the second finds the set empty, unregisters that forwarder and clears the field.
    if (listeners.isEmpty()) {
      BroadcastForwarder forwarder = receiver;
      if (forwarder != null) {
        this.context.unregisterReceiver(forwarder);
        this.receiver = null;
      }
    }
  }
}
