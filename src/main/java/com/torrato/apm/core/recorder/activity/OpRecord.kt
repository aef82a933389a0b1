/*
 * Immutable pair of a lifecycle step and its elapsed-realtime timestamp, equal by both fields;
 * EMPTY, with NONE at 0, stands in before any step is pushed.
 */
package com.torrato.apm.core.recorder.activity

class OpRecord(
    val op: ActivityOps, val at: Long
) {

    companion object {
        val EMPTY = OpRecord(ActivityOps.NONE, 0L)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpRecord) return false

        if (op != other.op) return false
        return at == other.at
    }

    override fun hashCode(): Int {
        var result = op.hashCode()
        result = 31 * result + at.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpRecord(op=$op, at=$at)"
    }
}
