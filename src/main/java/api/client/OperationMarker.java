/*
 * Empty marker interface with no members; implementing it adds no behavior.
 */
package api.client;

public interface OperationMarker {
}
