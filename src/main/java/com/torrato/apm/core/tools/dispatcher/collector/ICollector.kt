/*
 * Declares the JSON key names used by the collectors and the single collect method that each
 * collector implements. Rather than returning data, a collector writes its fields into a JSON
 * object passed in by the caller.
 */
package com.torrato.apm.core.tools.dispatcher.collector

import android.content.Context
import org.json.JSONObject

internal interface ICollector {

    object LIB_DATA {
        const val LIB_VERSION = "lib_version"
        const val LIB_VERSION_NAME = "lib_version_name"
        const val PLATFORM = "platform"
    }

    object DEVICE_DATA {
        const val DEVICE_ID = "device_id"
        const val MODEL = "model"
        const val MANUFACTURER = "manufacturer"
        const val PRODUCT = "product"
        const val BRAND = "brand"
        const val OS_VERSION = "os_version"
    }

    object MEMORY_DATA {
        const val TOTAL_MEM_SIZE = "total_memory_size"
        const val AVAILABLE_MEM_SIZE = "available_memory_size"
    }

    object PACKAGE_DATA {
        const val PACKAGE_NAME = "package_name"
        const val APP_VERSION_NAME = "app_version_name"
        const val APP_VERSION_CODE = "app_version_code"
        const val BUILD_TYPE = "build_type"
    }

    object CUSTOM_DATA {
        const val CUSTOM_DATA_KEY = "custom_data"
    }

    object EXTRA_DATA {
        const val DATA_TYPE = "type"
    }

    object GIT_DATA {
        const val GIT_DATA_KEY = "git_data"
    }

    /**
     * Fields are added in place; because JSONObject.put replaces values, a later collector that
     * writes an existing key overwrites the earlier value.
     */
    fun collect(context: Context, collectData: JSONObject)
}
