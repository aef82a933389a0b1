/*
 * Guard that rejects a null provided value with a NullPointerException and otherwise returns the
 * same object.
 */
package app.update2;

public final class ProvidesChecks {

  /**
   * Verifies that the provided {@code object} is not null.
   */
  public static Object requireNonNullProvided(Object object) {
    if (object == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return object;
  }
}
