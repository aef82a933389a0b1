/*
 * Final class in the model package that declares no members at all.
 */
package app.model;

public final class Placeholder {
}
