/*
 * Empty type with no members or behavior.
 */
package app.update2;

public final class PlaceholderHolder {}
