/*
 * Empty class; AppUpdateOptionsImpl takes one as a constructor argument and ignores it.
 */
package app.update;

public final class AppUpdateOptionsMarker {
}
