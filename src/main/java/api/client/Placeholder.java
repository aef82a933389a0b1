/*
 * Empty class with no members; PendingResultReleaser takes one as a constructor argument.
 */
package api.client;

public final class Placeholder {
}
