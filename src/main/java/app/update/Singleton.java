/*
 * Exposes one eagerly created instance, which has no state, through INSTANCE.
 */
package app.update;

public final class Singleton {
	public static final Singleton INSTANCE = new Singleton();
}
