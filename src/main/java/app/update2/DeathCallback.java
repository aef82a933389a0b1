/*
 * Hook that ServiceConnector's death recipient calls, when one is held, after the service binder
 * dies.
 */
package app.update2;

public interface DeathCallback {
  void onBinderDied();
}
