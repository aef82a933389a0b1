/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package media.listener;

public interface PlayerStateMarker {
}
