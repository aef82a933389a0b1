/*
 * Static helpers taking a message, a field value or three values; every body is empty.
 */
package app.log5;

public final class LogUtil {

  public static void logMessage(String message) {
  }

  public static void logValue(String field, Object value) {
  }

  public static void logValues(String field, Object value1, Object value2, Object value3) {
  }

  public static void logEmpty() {
  }
}
