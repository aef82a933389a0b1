/*
 * Another empty final class; it declares no fields, methods or constructors.
 */
package androidx.appcompat.view;

public final class OooO0OO {
}
