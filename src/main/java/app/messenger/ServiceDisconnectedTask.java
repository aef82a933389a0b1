/*
 * Runnable that reports a lost service connection by disconnecting the client with code 2 and the
 * message "Service disconnected".
 */
package app.messenger;

public final class ServiceDisconnectedTask
  implements Runnable {

  public final MessengerIpcClient client;

  public ServiceDisconnectedTask(MessengerIpcClient ipcClient) {
    this.client = ipcClient;
  }

  @Override
  public final void run() {
    MessengerIpcClient ipcClient = this.client;

    ipcClient.disconnect(2, "Service disconnected");
  }
}
