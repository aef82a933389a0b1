/*
 * An empty final class with no fields, methods or constructors declared.
 */
package android.support.v4.media;

public final class OooO0OO {
}
