/*
 * Component whose reset() calls verifyState() on the component obtained from its context.
 */
package app.measurement2;

import common.Checks;

public class FlagResetTask extends BaseComponent {
  public FlagResetTask(AppContext context) {
    super(context);
    Checks.checkNotNull(context);
  }

  @Override
  public final void reset() {
    appContext.getComponent().verifyState();
  }
}
