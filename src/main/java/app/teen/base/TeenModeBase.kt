/*
 * An empty class with no members or behavior of its own.
 */
package app.teen.base

class TeenModeBase: kotlin.Any()
