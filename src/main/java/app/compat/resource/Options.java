/*
 * Empty final class with no fields, used as the NoOpListener constructor parameter type.
 */
package app.compat.resource;

public final class Options {
}
