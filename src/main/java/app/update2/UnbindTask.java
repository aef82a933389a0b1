/*
 * Tears down the connection state: it unlinks the death recipient, clears the stored service and
 * ends the binding state, so a service must be set when it runs.
 */
package app.update2;

public final class UnbindTask extends TaskRunnable {

  public final BindingConnection connection;

  public UnbindTask(BindingConnection connection) {
    this.connection = connection;
  }

  @Override
  public final void doWork() {
    ServiceConnector.unlinkDeath(connection.connector);
    ServiceConnector.setService(connection.connector, null);
    ServiceConnector.setBinding(connection.connector, false);
  }
}
