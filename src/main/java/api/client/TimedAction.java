/*
 * Base for an action whose execute method each subclass supplies.
 */
package api.client;

public abstract class TimedAction {
    public abstract void execute();
}
