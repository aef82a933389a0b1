/*
 * Base for typed items; isValidType accepts only types 3 and 4.
 */
package item.type

import hint.BaseBean2

abstract class TypedItem: BaseBean2() {

    companion object {
        fun isValidType(type: Int): Boolean {
            return type == 3 || type == 4
        }
    }
}
