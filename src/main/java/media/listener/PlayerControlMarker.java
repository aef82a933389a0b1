/*
 * Declares an empty interface; implementing it adds no methods to a class.
 */
package media.listener;

public interface PlayerControlMarker {
}
