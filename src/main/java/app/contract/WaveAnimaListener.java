/*
 * Declares an empty interface that carries no methods for implementers.
 */
package app.contract;

public interface WaveAnimaListener {
}
