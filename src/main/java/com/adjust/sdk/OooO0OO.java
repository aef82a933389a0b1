/*
 * Declares an empty public final class with no fields or methods.
 */
package com.adjust.sdk;

public final class OooO0OO {
}
