/*
 * Declares an empty class with no members, state or behavior.
 */
package com.torrato.apm.core.tools.dispatcher.storage.entity

class EntityMapper {
}
