/*
 * Interface with no members; ServiceBindingConnection implements it.
 */
package api.internal;

public interface BindingCallbacks {
}
