/*
 * Holds process-wide APM state and wires it together: initialize keeps a weak application context,
 * applies an optional config, registers activity tracking, creates storage, starts the dispatcher
 * and initializes the uploader. Only in the main process does it start the monitors that can work,
 * clean storage in the background and schedule periodic local uploads. The public setters write
 * identity values into both config and the dynamic parameter map.
 */
package app.apm

import android.app.Application
import android.content.Context
import app.analytics3.EventTracker
import app.analytics3.UriEventTracker
import app.log3.LogFacade
import app.log3.LogPrinter
import app.upload.AliyunLogUploader
import app.upload.LocalDataUploader
import com.torrato.apm.core.config.ApmConfig
import com.torrato.apm.core.tools.base.interfaces.IDataDispatcher
import com.torrato.apm.core.tools.base.utils.TaskScheduler
import com.torrato.apm.core.tools.dispatcher.DefaultDataDispatcher
import com.torrato.apm.core.tools.dispatcher.collector.CollectManager
import com.torrato.apm.core.tools.dispatcher.storage.IStorageManager
import com.torrato.apm.core.tools.dispatcher.storage.StorageManager
import com.torrato.apm.core.tools.dispatcher.uploader.IUploader
import com.torrato.apm.core.tools.monitor.base.BaseMonitor
import com.torrato.apm.core.tools.monitor.jobs.activity.ActivityStateManager
import com.torrato.apm.core.tools.monitor.jobs.block.AnrMonitor
import com.torrato.base.common.utils.CommonUtil
import java.lang.ref.WeakReference

object ApmSdk {
    val tag = this.javaClass.simpleName

    /**
     * A weak reference so the SDK does not keep the context alive; getAppContext returns null
     * before initialize or once it is cleared.
     */
    @JvmField var appContext: WeakReference<Context>? = null // 全局弱引用的java.lang.ref.WeakReference
    var config: ApmConfig = ApmConfig() //应用配置信息
        private set
    var initialStartUp: Boolean = false
    var staticParams: HashMap<String, String> = hashMapOf() //埋点静态参数
    /**
     * Filled by the setters through putDynamicParam under keys such as member_id and channel, and
     * each change notifies CollectManager.
     */
    var dynamicParams: HashMap<String, String> = hashMapOf() //埋点动态参数

    val logger: LogPrinter = LogFacade.createLogger("base:apm")

    /* 服务模块 */
    private var monitors: List<BaseMonitor>? = null
    var storage: IStorageManager? = null
    /**
     * Can be replaced before initialize, which initializes it and hands it to the periodic
     * LocalDataUploader.
     */
    @JvmStatic var uploader: IUploader = AliyunLogUploader()
    @JvmStatic var tracker: EventTracker = UriEventTracker()
    var dispatcher: IDataDispatcher = DefaultDataDispatcher()

    private val INIT_MARKER = ".apm_init"

    fun getAppContext(): Context? {
        return appContext?.get()
    }

    @JvmStatic
    fun initialize(context: Context, config: ApmConfig? = null) {
        // Stores the application context rather than the caller's, and checkApplicationContext
        // then requires it to be an Application.
        appContext = WeakReference(context.applicationContext)
        // Must come before the steps below, because the upload delay and interval are read from
        // this.config later.
        config?.let { setConfig(it) }
        checkApplicationContext()

        ActivityStateManager.register(context)
        val storage = StorageManager(context)
        this.storage = storage
        dispatcher.start()

        uploader.initialize(context)

        if (CommonUtil.isMainProcess(context)) {
            // Monitors are created once and cached, so a repeated initialize calls start on the
            // same instances again.
            val monitors = this.monitors ?: createMonitors().apply { this@ApmSdk.monitors = this }
            monitors.forEach { monitor ->
                if (monitor.canWork) {
                    monitor.start()
                }
            }
            TaskScheduler.execute {
                storage.cleanup()
            }
            // Uses the uploader delay and interval from whichever config is current at this point.
            TaskScheduler.scheduleAtFixedRate(
                LocalDataUploader(uploader, storage),
                this.config.uploader.initialDelay,
                this.config.uploader.interval,
            )
        }

        logger.d(tag, "initialize :: isInitialStartUp = $initialStartUp, config = ${this.config}")
    }

    @JvmStatic
    fun setUserId(id: String) {
        config.userId = id
        putDynamicParam("member_id", id)
    }

    @JvmStatic
    fun setChannel(channel: String) {
        config.channel = channel
        putDynamicParam("channel", channel)
    }

    @JvmStatic
    fun setCodeTag(codeTag: String) {
        config.codeTag = codeTag
        putDynamicParam("code_tag", codeTag)
    }

    @JvmStatic
    fun setAbi(abi: String) {
        config.abi = abi
        putDynamicParam("apk_abi", abi)
    }

    //------------------------------------ 私有方法
    @JvmStatic
    private fun setConfig(config: ApmConfig) {
        logger.i(tag, "setConfig ::")
        this.config = config
        // Running the setters again writes the new config's values into dynamicParams and notifies
        // CollectManager once per value.
        setUserId(this.config.userId)
        setChannel(this.config.channel)
        setCodeTag(this.config.codeTag)
        setAbi(this.config.abi)
        // Adds the SDK's own package to the render and inflate collection exclude lists.
        val excludes = arrayOf("com.torrato.apm")
        config.collect.renderConfig.excludes.addAll(excludes)
        config.collect.inflateConfig.excludes.addAll(excludes)
    }

    private fun checkApplicationContext() {
        if (getAppContext() !is Application) {
            throw RuntimeException("please set the ApplicationContext,it's necessary for ApmSdk!")
        }
    }

    private fun createMonitors(): List<BaseMonitor> {
        return listOf(
            AnrMonitor(),
        )
    }

    private fun putDynamicParam(
        key: String,
        value: String?,
    ) {
        // A null value is stored as an empty string, so the key is present after every call.
        dynamicParams[key] = value ?: ""
        CollectManager.notifyDataChanged()
    }

    //------------------------------------ 链式初始化使用
    fun initWithConfig(
        context: Context,
        configure: ApmConfig.() -> Unit,
    ) {
        // Changes the current config in place and passes that same object on, so setConfig assigns
        // it to itself and runs the setters again.
        val config = config
        configure.invoke(config)
        initialize(context, config)
    }
}
