/*
 * An empty final class whose only member is a public no-argument constructor.
 */
package app.parcel;

public final class PlaceholderThree {
  public PlaceholderThree() {}
}
