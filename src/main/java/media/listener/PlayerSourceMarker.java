/*
 * Declares an empty interface; implementers take on no methods from it.
 */
package media.listener;

public interface PlayerSourceMarker {
}
