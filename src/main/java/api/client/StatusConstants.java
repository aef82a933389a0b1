/*
 * Empty final class with no members, fields or methods to use.
 */
package api.client;

public final class StatusConstants {}
