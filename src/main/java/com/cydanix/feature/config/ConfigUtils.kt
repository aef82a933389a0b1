/*
 * Holds the process-wide configuration services and the environment constants. App and user
 * configuration services are built by ConfigServiceFactory from a storage key,
 * StorageManager2.notClearCache and a fetch lambda that reads repo.value, so ConfigRepoImpl is
 * first constructed when one of those lambdas runs. initialize lets the caller fill the test and
 * prod constant sets through config, then refreshes app configuration, while onLogin refreshes
 * user configuration. EnvConfig picks one of its two constant sets by
 * NetworkService.config.isDebuggable.
 */
package com.cydanix.feature.config

import app.config.ConfigHolder
import app.storage.StorageManager2
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.UserConfiguration
import com.cydanix.feature.config.repo.ConfigRepoImpl
import com.cydanix.feature.config.service.ConfigServiceFactory
import com.cydanix.feature.config.service.LocalConfigService
import com.cydanix.feature.config.service.UtilsConfigService
import com.torrato.base.network.NetworkService
import config.AppConstantConfig
import java.util.concurrent.atomic.AtomicBoolean

object ConfigUtils {
    private val tag:String = javaClass.simpleName
    /**
     * 配置仓库，延迟创建
     */
    private val repo = lazy {
        ConfigRepoImpl()
    }
    /**
     * 应用配置
     */
    @get:JvmName("appConfigService")
    val appConfigService = ConfigServiceFactory.create<AppConfiguration>(
        "pref_key_config_v3_module_config",
        StorageManager2.notClearCache, AppConfiguration::class.java
    ) {
        repo.value.getAppConfig(it)
    }
    /**
     * 本地配置
     */
    private val localConfigService = LocalConfigService()

    @get:JvmName("userConfigService")
    val userConfigService = ConfigServiceFactory.create<UserConfiguration>(
        "pref_key_config_v3_configuration",
        StorageManager2.notClearCache,
        UserConfiguration::class.java
    ) {
        repo.value.getUserConfig(it)
    }

    class EnvConfig(
        /** 当前版本号 */
        var currentVersion:String = "1.0.0",
         var testConstantConfig:AppConstantConfig = AppConstantConfig(),
         var prodConstantConfig:AppConstantConfig = AppConstantConfig()
    ) {
        /**
         * Applies the block to the test set in place and returns it, so onInit can write test {
         * ... } and prod { ... }.
         */
        fun test(block:AppConstantConfig.()->Unit) = testConstantConfig.apply(block)
        fun prod(block:AppConstantConfig.()->Unit) = prodConstantConfig.apply(block)
        fun getLocalConstant() = if (NetworkService.config.isDebuggable) testConstantConfig else prodConstantConfig
        /**
         * Uses the same debuggable-based choice as getLocalConstant.
         */
        fun getPayConstant() = getLocalConstant()
    }

    /**
     * 常量配置
     */
    private val constantConfigService = UtilsConfigService()
    /**
     * Both getters assert non-null with !!, so a null from the service throws
     * NullPointerException.
     */
    fun getConstantConfig() = constantConfigService.get()!!
    fun getLocalConfig() = localConfigService.get()!!

    fun getAppConfigService() = appConfigService
    fun getUserConfigService() = userConfigService

    /** The constants of the running environment: the test set when the network layer is debuggable. */
    fun getConstantProvider() = config

    private val initialized = AtomicBoolean(false)
    fun onLogin() {
        ConfigHolder.configLogger.i(tag, "login ::")
        userConfigService.refresh()
    }

    /**
     * The single EnvConfig that initialize hands to onInit and that getConstantProvider returns.
     */
    val config: EnvConfig = EnvConfig()
    fun initialize(onInit:(EnvConfig.()-> Unit)? = null, onAppConfig:((AppConfiguration)->Unit)? = null) {
        initialized.set(true)
        // Runs before the refresh below, so the caller's constant setup is applied first.
        onInit?.invoke(config)
        ConfigHolder.configLogger.i(tag, "initialize ::")
        appConfigService.refresh(onAppConfig)
    }

}
