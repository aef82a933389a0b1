/*
 * Runnable that calls OooO0O0 on the handler's client. The message names the client's class and
 * says it is disconnecting because it was signed out.
 */
package api.client;

public final class SignOutDisconnectTask implements Runnable {
    public final HandlerPostCallback holder;

    public SignOutDisconnectTask(HandlerPostCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ClientConnectionHandler handler = holder.owner;
        ClientConnectionHandler.getClient(handler).OooO0O0(ClientConnectionHandler.getClient(handler).getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
