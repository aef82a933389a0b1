/*
 * Holds one mutable flag, enabled, which is false until set.
 */
package app.settings;

public final class Settings2 {

    public boolean enabled;

}
