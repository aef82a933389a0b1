/*
 * Declares a final class with no members.
 */
package app.pkg;

public final class PackageConstants {
}
