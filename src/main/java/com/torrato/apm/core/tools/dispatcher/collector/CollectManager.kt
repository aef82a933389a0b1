/*
 * Builds and caches one JSONObject of shared fields by running the collectors whose types are in
 * collectTypes. getCollectData fills the cache lazily under a lock on the object,
 * notifyDataChanged empties it so the next call rebuilds it, and setTypes changes which collectors
 * run. setTypes does not clear the cache, so a new type set only shows up after notifyDataChanged.
 * Memory is not in the default set.
 */
package com.torrato.apm.core.tools.dispatcher.collector

import app.apm.ApmSdk
import org.json.JSONObject

internal object CollectManager {

    private var collectTypes = HashSet<String>()

    object TYPE_DEFINE {
        const val DEVICE = "device"
        const val PACKAGE = "package"
        const val MEMORY = "memory"
        const val CUSTOM = "custom"
        const val COMMON = "common"
        // When ALL is in the set, every collector runs regardless of the other entries.
        const val ALL = "ALL"
    }

    init {
        collectTypes.apply {
            add(TYPE_DEFINE.DEVICE)
            add(TYPE_DEFINE.PACKAGE)
            add(TYPE_DEFINE.CUSTOM)
            add(TYPE_DEFINE.COMMON)
        }
    }

    /**
     * Volatile so a JSON object assigned under the lock is seen by other threads at the unlocked
     * length check.
     */
    @Volatile
    private var resultJson = JSONObject()

    fun getCollectData(): JSONObject {
        // An empty object stands for "not built", so if the collectors add nothing, the build is
        // repeated on every call.
        if (resultJson.length() == 0) {
            synchronized(this) {
                if (resultJson.length() == 0) {
                    // Without an app context the current empty object is returned and nothing is
                    // cached.
                    val context = ApmSdk.getAppContext() ?: return resultJson
                    // Filled in a fresh object and assigned only at the end, so readers never see
                    // a half-built result.
                    val json = JSONObject()
                    if (collectTypes.contains(TYPE_DEFINE.DEVICE) || collectTypes.contains(
                            TYPE_DEFINE.ALL
                        )
                    ) {
                        DeviceCollector().collect(context, json)
                    }
                    if (collectTypes.contains(TYPE_DEFINE.MEMORY) || collectTypes.contains(
                            TYPE_DEFINE.ALL
                        )
                    ) {
                        MemoryCollector().collect(context, json)
                    }

                    if (collectTypes.contains(TYPE_DEFINE.PACKAGE) || collectTypes.contains(
                            TYPE_DEFINE.ALL
                        )
                    ) {
                        PackageManagerCollector().collect(
                            context,
                            json
                        )
                    }
                    if (collectTypes.contains(TYPE_DEFINE.CUSTOM) || collectTypes.contains(
                            TYPE_DEFINE.ALL
                        )
                    ) {
                        CustomCollector().collect(context, json)
                    }
                    if (collectTypes.contains(TYPE_DEFINE.COMMON) || collectTypes.contains(
                            TYPE_DEFINE.ALL
                        )
                    ) {
                        CommonCollector().collect(context, json)
                    }
                    resultJson = json
                }
            }
        }
        return resultJson
    }

    /**
     * Runs all five collectors whatever the type set says, and neither reads nor updates the
     * cache.
     */
    fun getTestCollectData(): JSONObject {
        val testJson = JSONObject()
        val context = ApmSdk.getAppContext() ?: return testJson
        DeviceCollector().collect(context, testJson)

        MemoryCollector().collect(context, testJson)
        PackageManagerCollector().collect(context, testJson)
        CustomCollector().collect(context, testJson)
        CommonCollector().collect(context, testJson)

        return testJson
    }

    fun notifyDataChanged() {
        synchronized(this) {
            resultJson = JSONObject()
        }
    }

    fun setTypes(types: HashSet<String>): CollectManager {
        // Keeps the caller's set itself, so later changes the caller makes to it change which
        // collectors run.
        collectTypes = types
        return this
    }

    fun setTypes(vararg types: String): CollectManager {
        synchronized(this) {
            collectTypes.clear()
            types.forEach {
                collectTypes.add(it)
            }
        }
        return this
    }

}
