/*
 * Open subclass of BaseBean that keeps the parent's JSON toString unchanged.
 */
package com.torrato.core.common.bean

open class AbsBaseBean : BaseBean() {
    override fun toString(): String {
        return super.toString()
    }
}
