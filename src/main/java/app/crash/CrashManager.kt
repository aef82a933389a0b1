/*
 * Sets up crash capture once per process and scans the crash records already saved on disk. `init`
 * keeps a weak reference to the application context, then calls `setConfig`, which fills a blank
 * `appName` and `reportUrl` from that context. It then sets up `FileManager` and, depending on the
 * config flags, `ActivityStack`, the Java handler and the native handler, then calls
 * `FileManager.start`. In the main process only, it lists the `reportUrl` directory on a
 * background task. `config`, `tombstoneDir` and `customJson` are shared by these steps, and only
 * the first `init` call does any work.
 */
package app.crash

import android.app.Application
import android.content.Context
import android.os.Process
import app.activity.ActivityStack
import app.activity.ProcessUtils
import app.activity.StringChecks
import app.log3.LogFacade
import app.record.RecordListener
import com.torrato.apm.core.tools.base.utils.TaskScheduler
import com.torrato.micrash.micrash.handler.JavaCrashHandler
import com.torrato.micrash.micrash.handler.NativeCrashHandler
import com.torrato.micrash.micrash.util.FileManager
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap
import org.json.JSONObject

/**
 * 单例，统一初始化 Native/Java 崩溃捕获；提供配置与扫描落盘记录。
 */
object CrashManager {

    /** 日志TAG */
    private val tag = CrashManager::class.java.simpleName

    /** 传入的 ApplicationContext */
    private var appContext: WeakReference<Context>? = null

    /** Log3 实例化 */
    internal val logger = LogFacade.createLogger("base:apm:crash")

    /** cpp/tombstone */
    private var tombstoneDir: String? = null

    /** 自定义参数表 */
    private var customParams = HashMap<String, String>()

    /** 自定义参数的json */
    internal var customJson = JSONObject()

    /** 防止重复初始化 */
    private var initialized: Boolean = false

    /** 配置入口 */
    var config: CrashConfig = CrashConfig()
        /**
         * Only `setConfig` can replace the object, but callers can still change its fields, as
         * `configure` does.
         */
        private set

    /** 项目包名 */
    private var packageName: String? = null

    /** so 库目录 */
    private var nativeLibDir: String? = null

    /** 应用Version */
    private var appVersion: String? = null

    /**
     * The native library loads the first time this object is touched. It is not part of this
     * source tree (see NativeCrashHandler), so where it is not packaged only Java capture runs.
     */
    init {
        // Catching the link error lets this object finish loading, so `init` and the Java capture
        // still work without the native library.
        try {
            System.loadLibrary("mi_crash_test")
        } catch (e: UnsatisfiedLinkError) {
            logger.w(tag, "init :: native crash library missing, Java capture only")
        }
    }

    /**
     * Apply the given lambda to the current config, then initialize with it.
     */
    fun configure(context: Context, config: CrashConfig.() -> Unit) {
        // `snapshot` is the same object as `this.config`, so the lambda edits the current config
        // in place. If init was already done, those edits stay in `config` but nothing new is set
        // up.
        val snapshot = this.config
        snapshot.config()
        init(context, snapshot)
    }

    /**
     * 初始化 Java/Native 崩溃捕获，重复调用会被忽略
     * @param context Application Context
     * @param config 异常参数自带配置，null 时使用当前配置
     * @return Native 捕获初始化结果，未初始化 Native 时为 0
     */
    @JvmStatic
    fun init(context: Context, config: CrashConfig?): Int {
        // Stays 0 unless the native handler runs; its result replaces it.
        var ok = 0
        if (initialized) {
            logger.w(tag, "init :: already init, skipped")
            return ok
        }
        // The flag is set before any setup, so every later call returns 0 at once, even if this
        // first call throws partway through.
        initialized = true

        // pid看任务管理器用的，processName报错用的
        val pid = Process.myPid()
        val processName = ProcessUtils.currentProcessName()
        logger.d(tag, "init :: process = $processName($pid)")

        // 全局context
        appContext = WeakReference(context as? Application ?: context.applicationContext)

        // Must run after appContext is set, because setConfig fills defaults from getContext.
        // When config is null, the current config is applied instead.
        setConfig(config ?: this.config)

        packageName = context.packageName
        // When `StringChecks.isNonBlank` rejects the package name, "unknown" is used, and both
        // handlers receive that value.
        if (!StringChecks.isNonBlank(packageName))
            packageName = "unknown"

        // 获取so默认路径
        nativeLibDir = context.applicationInfo.nativeLibraryDir

        // `FileManager` gets its settings before either handler is set up, and `start` is only
        // called after both.
        FileManager.init(
            this.config.reportUrl,
            this.config.maxRetries,
            this.config.maxCount,
            this.config.backoffSeconds,
            this.config.finishOnCrash,
            this.config.logger,
            this.config.timeout
        )

        // Initialize ActivityStack when any capture flag is on.
        val activityStackNeeded = this.config.enabled ||
                this.config.logToFile ||
                this.config.saveToDisk

        // Runs only when the caller passed the `Application` itself; any other context skips it,
        // even though `appContext` was still set from `applicationContext`.
        if (activityStackNeeded && context is Application) {
            ActivityStack.init(context)
        }

        // Java capture depends only on `enabled`, and native capture on `logToFile` or
        // `saveToDisk`. For example, `enabled=false` with `saveToDisk=true` gives native capture
        // only, yet `ActivityStack` is still set up.
        if (this.config.enabled) {
            // Java 捕获
            val javaCrash = JavaCrashHandler.instance
            javaCrash.init(
                pid,
                processName,
                packageName,
                this.config.appName,
                this.config.reportUrl,
                this.config.showDialog,
                this.config.maxStackDepth,
                this.config.maxLines,
                this.config.cacheSize,
                this.config.restartApp,
                this.config.autoUpload,
                this.config.killProcess,
                this.config.logLevel,
                this.config.traceFilters ?: emptyArray(),
                this.config.formatter
            )
        }

        if (this.config.logToFile || this.config.saveToDisk) {
            // Native 捕获
            val nativeCrash = NativeCrashHandler
            // 读取但未使用
            this.config.nativeConfig
            // This call's return value becomes the result of `init`.
            ok = nativeCrash.init(
                context,
                null,
                packageName ?: "",
                this.config.appName,
                this.config.reportUrl,
                this.config.logToFile,
                this.config.captureLogcat,
                this.config.maxLength,
                this.config.delayMs,
                this.config.sampleRate,
                this.config.debugMode,
                this.config.recordEvents,
                this.config.silent,
                this.config.notify,
                this.config.vibrate,
                this.config.maxLogs,
                this.config.allowedPackages ?: emptyArray(),
                this.config.storage,
                this.config.saveToDisk,
                this.config.showToast,
                this.config.sendEmail,
                this.config.retryDelay,
                this.config.pollInterval,
                this.config.queueSize,
                this.config.reportAll,
                this.config.nativeInitExtra,
                this.config.nativeInitOption,
            )
        }

        FileManager.start()

        // Non-main processes skip the scan, so each record is reported only once per app start and
        // not again by every process.
        if (ProcessUtils.isMainProcess(context)) {
            // 扫描落盘文件
            logger.i(tag, "init :: scanning local crash records")
            // The `storage` listener gets the native records and the `formatter` listener gets the
            // Java records.
            scanLocalRecords(this.config.storage, this.config.formatter)
        } else {
            logger.i(tag, "init :: non-main process, skipped scan local records")
        }

        logger.d(tag, "init :: end")
        return ok
    }

    /**
     * 添加自定义参数，实时生效
     */
    @JvmStatic
    fun addCustomParam(key: String, value: String) {
        // Writes straight into `customJson`, so the value is seen right away; using the same key
        // again replaces the old value.
        customJson.put(key, value)
    }

    /** 配置信息，公共 */
    @JvmStatic
    fun setConfig(config: CrashConfig) {
        this.config = config
        // A null `codeTag` or `userId` is stored as "" in `customJson`, replacing any earlier
        // value.
        setCodeTag(config.codeTag ?: "")
        setMemberId(config.userId ?: "")
        extraInfo = this.config.storage
        // Before `init` sets `appContext` this is null, so calling `setConfig` directly at that
        // point leaves a blank `appName` and `reportUrl` unfilled.
        val context = getContext()
        if (context != null && this.config.appName.isBlank())
            this.config.appName = ProcessUtils.getAppName(context)
        if (context != null && this.config.reportUrl.isBlank())
            // With a blank `reportUrl`, the app's files directory plus "/tombstones" is used;
            // `tombstoneDir` then points there.
            this.config.reportUrl = context.filesDir.toString() + File.separator + "tombstones"
        tombstoneDir = this.config.reportUrl
        if (config.debug)
            logger.i(tag, "setConfig :: config = $config")
    }

    /** 额外的记录监听 */
    private var extraInfo: RecordListener? = null

    /** member_id */
    @JvmStatic
    fun setMemberId(codeTag: String) {
        // Stored under the key "member_id".
        addCustomParam("member_id", codeTag)
    }

    /** code_tag */
    @JvmStatic
    fun setCodeTag(id: String) {
        // Stored under the key "code_tag".
        addCustomParam("code_tag", id)
    }

    /**
     * 从 CrashManager 获回当前可用 Context（若未初始化则为 null）
     */
    fun getContext(): Context? = appContext?.get()

    /**
     * 扫描 tombstone 目录，将 Java/Native 崩溃记录回调给对应监听
     */
    private fun scanLocalRecords(
        storage: RecordListener?,
        formatter: RecordListener?
    ) {
        // Runs on a `TaskScheduler` thread and reads `tombstoneDir` when it runs, not when it is
        // queued, so a `setConfig` call in between changes which directory is listed.
        TaskScheduler.execute(object : Runnable {
            override fun run() {
                try {
                    logger.i(tag, "scanLocalRecords :: scanning dir = $tombstoneDir")
                    val dir = tombstoneDir
                    if (dir == null) return
                    val directory = File(dir)
                    // `listFiles` returns null when the path is not a directory or cannot be read,
                    // and the scan then ends quietly.
                    val files = directory.listFiles() ?: return
                    val jf = formatter
                    val nf = storage
                    for (file in files) {
                        // The underscore check runs first, so a file such as "_a.java.xcrash" is
                        // never reported.
                        if (file.name.startsWith("_")) {
                            logger.v(tag, "scanLocalRecords :: skipped debug record ${file.name}")
                            continue
                        }
                        // For example, "x.java.xcrash" goes to the Java listener; names with
                        // neither suffix are ignored, and a null listener is skipped.
                        if (file.name.endsWith(".java.xcrash")) {
                            logger.d(tag, "scanLocalRecords :: spot java record ${file.name}")
                            jf?.onRecord(file.absolutePath, null)
                            continue
                        }
                        if (file.name.endsWith(".native.xcrash")) {
                            logger.d(tag, "scanLocalRecords :: spot native record ${file.name}")
                            nf?.onRecord(file.absolutePath, null)
                            continue
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, including one thrown by a listener, stops the loop, so the
                    // files after it are not reported in this scan.
                    logger.logThrowable(tag, e, "scanLocalRecords :: exception")
                    e.printStackTrace()
                }
            }
        })
    }
}
