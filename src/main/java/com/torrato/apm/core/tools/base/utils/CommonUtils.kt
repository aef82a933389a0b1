/*
 * Gathers runtime diagnostics for the current process: its name read from /proc, the main thread's
 * stack as text, that stack's top app frame, memory figures and a trimmed stack of the caller.
 * Each property is worked out again on every access, except the process name, which is kept once
 * found. The stack properties read the main Looper's thread, so they can be called from any
 * thread.
 */
package com.torrato.apm.core.tools.base.utils

import android.os.Debug
import android.os.Looper
import android.text.TextUtils
import app.apm.ApmSdk
import com.torrato.apm.core.config.ApmConfig
import java.io.FileInputStream
import java.io.PrintWriter
import java.io.StringWriter

object CommonUtils {
    private val TAG = "CommonUtils"

    private val config: ApmConfig = ApmSdk.config

    /**
     * 当前进程名称
     */
    private var processName: String? = null

    /**
     * A null result is not stored, so a failed read is tried again on the next access.
     */
    val currentProcessName: String?
        get() {
            if (processName == null) {
                processName = currentProcessNameInternal
            }
            return processName
        }

    /**
     * Reads one byte at a time until the first zero byte, end of file (read returns -1) or 256
     * bytes, so only the text before the first zero is kept; bytes for "com.a.b" followed by 0
     * give "com.a.b".
     */
    private val currentProcessNameInternal: String?
        get() {
            var stream: FileInputStream? = null
            return try {
                // 从 /proc/self/cmdline 读取进程名，遇到 0 结束
                stream = FileInputStream("/proc/self/cmdline")
                val bytes = ByteArray(256)
                var i = 0
                var b = stream.read()
                while (b > 0 && i < 256) {
                    bytes[i] = b.toByte()
                    i++
                    b = stream.read()
                }

                // An empty file, or one that starts with a zero byte, gives null rather than an
                // empty string.
                if (i > 0) {
                    String(bytes, 0, i, Charsets.UTF_8)
                } else {
                    null
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                null
            } finally {
                // Close failures are only printed, so the name already read is still returned.
                stream?.let {
                    try {
                        it.close()
                    } catch (exception: Throwable) {
                        exception.printStackTrace()
                    }
                }
            }
        }

    val mainStack: String
        get() {
            val sb = StringBuilder()

            val mainThread = Looper.getMainLooper().thread
            val stackElements = mainThread.stackTrace
            for (anStackTraceElement in stackElements) {
                sb.append("$anStackTraceElement\n")
            }

            return sb.toString()
        }

    /**
     * not log system stack info
     *
     * @return pair[0] topStacktrace[1] stackTrace
     */
    val mainStackInfo: Pair<String, String>?
        get() {
            val sb = StringBuilder()

            val mainThread = Looper.getMainLooper().thread
            val stackElements = mainThread.stackTrace
            if (stackElements == null) {
                return null
            }
            var topStackTrace = ""
            // The first frame whose class is outside android., com.android. and java. becomes
            // Class#method, while every frame goes into the full text; frames
            // android.os.MessageQueue.next, com.foo.Ui.onDraw, android.os.Looper.loop give
            // "com.foo.Ui#onDraw". If every frame is a framework one, the first value stays empty.
            for (anStackTraceElement in stackElements) {
                if (anStackTraceElement.className.startsWith("android.") || anStackTraceElement.className.startsWith(
                        "com.android."
                    ) || anStackTraceElement.className.startsWith("java.")
                ) {
                } else {
                    if (topStackTrace.isEmpty()) {
                        topStackTrace = "${anStackTraceElement.className}#${anStackTraceElement.methodName}"
                    }
                }
                sb.append("$anStackTraceElement\n")
            }

            return Pair(topStackTrace, sb.toString())
        }


    /**
     * Each access builds a new MemoryInfo filled for this process, so the values are a snapshot
     * taken at call time.
     */
    val memoryInfo: Debug.MemoryInfo
        get() = Debug.MemoryInfo().apply {
            Debug.getMemoryInfo(this)
        }

    /**
     * 获取当前堆栈
     */
    val stack: String
        get() {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            Throwable().printStackTrace(printWriter)
            val stack = stringWriter.toString()
            if (!TextUtils.isEmpty(stack)) {
                val lines = stack.split("\n\tat".toRegex()).toTypedArray()
                val sb = StringBuilder()
                // Splitting on "\n\tat" makes index 0 the "java.lang.Throwable" header and each
                // later index one frame; starting at 4 skips the header and the first three
                // frames, the first being this getter, and 14 caps the output at 10 frames. A
                // 6-piece split keeps pieces 4 and 5, each followed by the separator.
                for (i in 4 until Math.min(14, lines.size)) {
                    sb.append(lines[i])
                    sb.append("\n\tat")
                }
                return sb.toString()
            }
            return ""
        }

}
