/*
 * Declares an empty final class with no fields or methods.
 */
package com.cydanix.app;

public final class AppUtilities {
}
