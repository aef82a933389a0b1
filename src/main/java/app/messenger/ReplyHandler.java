/*
 * Handler on a given looper that forwards every incoming message, together with the dispatcher it
 * was built for, to ReplyDispatcher.handleReply.
 */
package app.messenger;

import android.os.Looper;
import android.os.Message;

import app.compat.pending.LooperCallbackHandler;

public final class ReplyHandler
  extends LooperCallbackHandler {

  public final ReplyDispatcher owner;

  public ReplyHandler(ReplyDispatcher replyDispatcher, Looper looper) {
    super(looper);
    this.owner = replyDispatcher;
  }

  @Override
  public final void handleMessage(Message message) {
    ReplyDispatcher.handleReply(this.owner, message);
  }
}
