/*
 * Runnable scheduled for each sent request that asks the client to time out that request by id; it
 * reads only the request's id.
 */
package app.messenger;

public final class RequestTimeoutTask
  implements Runnable {

  public final MessengerIpcClient client;
  public final IpcRequest request;

  public RequestTimeoutTask(MessengerIpcClient ipcClient, IpcRequest ipcRequest) {
      this.client = ipcClient;
      this.request = ipcRequest;
  }

  @Override
  public final void run() {
    MessengerIpcClient ipcClient = this.client;
    IpcRequest ipcRequest = this.request;

    ipcClient.onRequestTimeout(ipcRequest.id);
  }
}
