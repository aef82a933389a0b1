package api.client;

import android.app.Dialog;

/**
 * Clears the pending error and dismisses the dialog.
 */
public final class DialogDismisser extends TimedAction {

  public final ErrorResolutionTask client;
  /**
   * The error dialog.
   */
  public final Dialog dialog;

  /**
   * Creates the action.
   *
   * @param client The task whose pending error is cleared.
   * @param dialog The dialog to dismiss.
   */
  public DialogDismisser(ErrorResolutionTask client, Dialog dialog) {
    this.client = client;
    this.dialog = dialog;
  }

  @Override
  public final void execute() {
    ErrorResolutionCallback.clearPendingErrorFor(client.callback);
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
