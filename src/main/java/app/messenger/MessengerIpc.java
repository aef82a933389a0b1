/*
 * Declares an empty final class with no members.
 */
package app.messenger;

public final class MessengerIpc {
}
