/*
 * Tracks one activity instance's lifecycle steps with elapsed-realtime timestamps and derives its
 * INIT-to-RESUME render cost. pushOp stamps each step, sets resumed on RESUME and clears it on
 * STOP. When a step repeats, pushOp first drops that step and every step declared after it, so ops
 * describes only the latest pass.
 */
package com.torrato.apm.core.recorder.activity

import android.app.Activity
import android.os.SystemClock

import java.lang.ref.WeakReference

import app.apm.ApmLog

class ActivityRecord(activity: Activity) {
    private val tag = ActivityRecord::class.java.simpleName

    val className = activity::class.java.name
    val simpleName = activity::class.java.simpleName
    /**
     * matches compares only this hash, so two instances with equal hash codes count as one
     * activity.
     */
    private val activityHash = activity.hashCode()
    private val activityRef = WeakReference(activity)

    val ops = linkedSetOf<OpRecord>()// with unique elements

    // RESUME 后为 true，STOP 后为 false
    var resumed: Boolean = false

    var lastOp = OpRecord.EMPTY
        private set

    fun findOp(op: ActivityOps): OpRecord? {
        return ops.find { it.op == op }
    }


    fun getRenderCost(): Long {
        var result = -1L
        val init: OpRecord? = findOp(ActivityOps.INIT)
        val resume: OpRecord? = findOp(ActivityOps.RESUME)
        // Returns -1 unless the last step is RESUME and INIT was seen; e.g. INIT at 1000 and
        // RESUME at 1350 gives 350.
        if (lastOp.op == ActivityOps.RESUME && init != null && resume != null) {
            result = resume.at - init.at
            ApmLog.logger.i(tag, "getRenderCost :: lastOp = ${lastOp.op} initAt = ${init.at}, resumeAt = ${resume.at}, cost = $result")
        } else {
            ApmLog.logger.v(tag, "getRenderCost :: lastOp = ${lastOp.op}, not match requirement")
        }
        return result
    }

    fun matches(activity: Activity): Boolean {
        return activityHash == activity.hashCode()
    }

    fun pushOp(op: ActivityOps) {
        val now = SystemClock.elapsedRealtime()
        val rec = OpRecord(op, now)

        lastOp = rec
        if (op == ActivityOps.RESUME) {
            resumed = true
        } else if (op == ActivityOps.STOP) {
            resumed = false
        }

        val found = ops.find { it.op == op }
        if (found != null) {
            // E.g. INIT, CREATE, START, RESUME, PAUSE followed by a new START keeps only INIT and
            // CREATE before the new START is appended.
            ops.removeAll { it.op >= op }// remove op more than or equal to this
        }
        ops.add(rec)
    }

    override fun toString(): String {
        return simpleName + "/" + activityHash + "(" + ops.joinToString(", ") { it.op.toString() } + ")"
    }
}
