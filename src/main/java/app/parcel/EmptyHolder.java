/*
 * Declares a final class with no members, fields or behavior.
 */
package app.parcel;

public final class EmptyHolder {}
