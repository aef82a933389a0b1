/*
 * Empty type; EventBatch's constructor accepts one and ignores it.
 */
package app.measurement2;

public final class Placeholder {
}
