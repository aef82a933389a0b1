/*
 * Empty final class with no members; instances carry no state.
 */
package app.dynamite;

public final class StubHolder {
}
