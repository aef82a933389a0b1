/*
 * Final class that declares no fields, methods or constructors.
 */
package api.internal;

public final class EmptyTypeB {
}
