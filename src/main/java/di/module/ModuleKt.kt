/*
 * Builds a DefinitionRegistry with the given flags, then runs the declaration block on it.
 */
package di.module

import registry.DefinitionRegistry

fun module(
  createdAtStart: Boolean = false,
  allowOverride: Boolean = false,
  moduleDeclaration: DefinitionRegistry.() -> Unit
): DefinitionRegistry {
  return DefinitionRegistry(createdAtStart, allowOverride).apply(moduleDeclaration)
}
