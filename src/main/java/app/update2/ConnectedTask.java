/*
 * Runs once a binder for the service is available. It stores the service API for that binder,
 * links the death recipient, clears the binding state, then runs every task queued during binding
 * and empties the queue.
 */
package app.update2;

import android.os.IBinder;

import java.util.List;

public final class ConnectedTask extends TaskRunnable {
  public final BindingConnection connection;
  public final IBinder binder;

  public ConnectedTask(BindingConnection connection, IBinder binder) {
    this.connection = connection;
    this.binder = binder;
  }

  @Override
  public final void doWork() {
    ServiceConnector.setService(connection.connector, AppUpdateServiceStub.asInterface(binder));
    ServiceConnector.linkDeath(connection.connector);
    ServiceConnector.setBinding(connection.connector, false);

    // Queued tasks run in the order they were added; the list is cleared only after the loop, so
    // it is never modified while being iterated.
    for (Runnable task : (List<Runnable>) ServiceConnector.getPendingTasks(connection.connector)) {
      task.run();
    }
    ServiceConnector.getPendingTasks(connection.connector).clear();
  }
}
