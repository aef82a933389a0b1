/*
 * Detects a main thread that stays stuck and reports it. AnrWatchDog pings the main thread from
 * its own thread and calls back into record whenever the ping is still unanswered. Each callback
 * appends a StackInfo to stacks, capturing the main stack only when a new checker appears and
 * repeating the last entry otherwise. Once the same checker has been seen checkTimes times in a
 * row, upload turns the newest entry into a BlockData, adds the system's not-responding text if
 * the process is flagged, hands it to MonitorManager and empties stacks.
 */
package com.torrato.apm.core.tools.monitor.jobs.block

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import app.apm.ApmSdk
import app.log3.LogFacade
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torrato.apm.core.tools.monitor.MonitorManager
import com.torrato.apm.core.tools.monitor.base.BaseMonitor
import com.torrato.apm.core.tools.monitor.jobs.activity.AsmActivityHelper
import java.util.LinkedList

/**
 * anr监控，将耗时方法的堆栈进行记录并上传。
 */
class AnrMonitor : BaseMonitor() {

    private val TAG = "AnrMonitor"

    /**
     * Read once when the monitor is created; checkInterval and checkTimes come from here.
     */
    private var blockConfig = ApmSdk.config.collect.blockConfig

    private var watchDog: AnrWatchDog? = null

    /**
     * Grows by one entry per watchdog callback and is cleared after each upload, so it holds the
     * checks made since the last report.
     */
    private var stacks = LinkedList<StackInfo>() //抓到的堆栈存在这里

    private val gsonPrinter: Gson = GsonBuilder().setPrettyPrinting().create()

    /**
     * Last process id parsed from a not-responding message; it is kept across calls, so a later
     * message without a PID: line still matches CPU lines against the earlier value.
     */
    private var PID = ""

    /**
     * msg is the watchdog checker the entry was captured for, and entries are grouped by that
     * reference; title is the first app frame of the main stack.
     */
    data class StackInfo(var msg: AnrWatchDog.AnrChecker? = null, var title: String = "", var stack: String = "")

    /**
     * 检查是否发生ANR
     */
    private fun checkAnrState(): Pair<Boolean, String?> {
        /**
         * Looks for this process among those the system reports in an error state and counts only
         * the NOT_RESPONDING condition; longMsg then carries the system's ANR text.
         */
        val am = ApmSdk.getAppContext()?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val myPid = Process.myPid()
        for (procErrInfo in am.processesInErrorState ?: emptyList()) {
            if (procErrInfo.pid == myPid && procErrInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                return Pair(true, procErrInfo.longMsg)
            }
        }
        return Pair(false, null)
    }

    /**
     * 检查是否需要上报
     */
    private fun checkUpload(): Boolean {
        // record always adds an entry before calling this, so stacks is not empty. Counts how many
        // tail entries share the newest checker and stops at the first different one; with
        // checkTimes 3, [A, B, B, B] gives 3 and uploads, while [B, B, A, B] gives 1.
        val lastMsg = stacks.last().msg
        var count = 0
        val index = stacks.size - 1
        for (i in index downTo 0) {
            if (lastMsg == stacks[i].msg)
                count++
            else
                break
        }

        return count >= blockConfig.checkTimes
    }

    /**
     * 查找ANR原因
     */
    private fun getAnrReason(str: String?): String {
        val sb = StringBuilder("\n")
        // Keeps only the ANR, Reason and Load: lines plus the CPU lines for this PID; after 'PID:
        // 1234', a line '12% 1234/com.x: ...' contains ' 1234/' and is appended as 'cpu: 12%
        // 1234/com.x: ...'. A PID line must come before its CPU lines to match them.
        str?.split("\n")?.forEach { line ->
            if (line.trim().startsWith("ANR") || line.trim().startsWith("Reason") || line.trim().startsWith("Load:")) {
                sb.append(line.trim()).append("\n")
            }
            if (line.trim().startsWith("PID:")) {
                PID = line.replace("PID:", "").trim()
            }
            if (PID.isNotEmpty() && line.contains(" $PID/")) {
                sb.append("cpu: ").append(line.trim()).append("\n")
            }
        }
        return sb.toString()
    }

    /**
     * 获取主线程堆栈信息
     */
    private fun getMainStackInfo(): StackInfo {
        val stackTrace = StringBuilder()
        // Read from the watchdog thread, so it shows where the main thread is at this moment.
        val mainThread = Looper.getMainLooper().thread
        val elements = mainThread.stackTrace ?: return StackInfo()
        var title = ""
        for (element in elements) {
            // Frames run from the innermost call outward, so title becomes the innermost frame
            // outside the android., com.android. and java. packages; it stays empty if every frame
            // is in those packages.
            if (!element.className.startsWith("android.") && !element.className.startsWith("com.android.") && !element.className.startsWith(
                    "java."
                ) && title.isEmpty()
            )
                title = element.className + "#" + element.methodName
            stackTrace.append(element.toString() + "\n")
        }
        return StackInfo(stack = stackTrace.toString(), title = title)
    }

    /**
     * 记录信息，等待上报
     */
    private fun record(checker: AnrWatchDog.AnrChecker?): Boolean {
        // AnrChecker has no equals override, so this is an identity check that is true when the
        // watchdog reports the same still-blocked checker again.
        if (checker == stacks.lastOrNull()?.msg)
            stacks.add(stacks.last())//同一消息仍在阻塞，沿用上一次的堆栈
        else {
            val stackInfo = getMainStackInfo()
            stackInfo.msg = checker
            stacks.add(stackInfo)
        }
        // The return value tells the watchdog whether to drop this checker and schedule a new one.
        val upload = checkUpload()
        if (upload) {
            upload()
        }
        return upload
    }

    /**
     * 将堆栈信息进行整理上传
     */
    private fun upload() {
        val blockData = BlockData()
        val showInfo = stacks.last()

        blockData.checkInterval = blockConfig.checkInterval
        blockData.checkTimes = blockConfig.checkTimes.toLong()
        blockData.reason = showInfo.title

        val blockedInfo = checkAnrState()
        if (blockedInfo.first)
            blockData.anrInfo = getAnrReason(blockedInfo.second)

        // startTime is when the checker was posted, so a checker posted at 10000 ms and uploaded
        // at 16000 ms costs 6000; with no checker the cost falls back to checkInterval.
        blockData.blockCost = showInfo.msg?.startTime?.let {
            SystemClock.elapsedRealtime() - it
        } ?: blockData.checkInterval

        blockData.msgId = showInfo.msg?.id
        blockData.stackInfo = showInfo.stack

        blockData.currentActivityName = AsmActivityHelper.getLastShownActivityName()
        blockData.currentFragmentName = AsmActivityHelper.getCurrentShownFragmentName()

        MonitorManager.arrangeData(blockData)
        if (ApmSdk.config.debug)
            LogFacade.error(TAG, gsonPrinter.toJson(blockData))

        // Clearing here makes the next report start counting from zero.
        stacks.clear()
    }

    override fun start() {
        super.start()

        // record runs on the watchdog thread, not on the main thread.
        watchDog = AnrWatchDog(object : AnrWatchDog.AnrListener {
            override fun onAnrHappened(checker: AnrWatchDog.AnrChecker?): Boolean {
                return record(checker)
            }
        }).apply {
            start()
        }
    }

    override fun stop() {
        super.stop()
        // Interrupting ends the watchdog's sleep and its loop.
        watchDog?.interrupt()
        watchDog = null
    }


}
