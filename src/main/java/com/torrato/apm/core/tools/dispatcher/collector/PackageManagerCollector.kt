/*
 * Adds the app's package name, version name and a debug or release label to the shared JSON.
 */
package com.torrato.apm.core.tools.dispatcher.collector

import android.content.Context
import app.apm.ApmSdk
import org.json.JSONObject

internal class PackageManagerCollector : ICollector {
    override fun collect(context: Context, collectData: JSONObject) {
        // Looks up the app's own package with no extra flags; a NameNotFoundException from this
        // call is not caught here.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        collectData.put(ICollector.PACKAGE_DATA.PACKAGE_NAME, context.packageName)
        collectData.put(ICollector.PACKAGE_DATA.APP_VERSION_NAME, packageInfo.versionName)
        // The label comes from the SDK's debug config flag, not from the app's build variant.
        collectData.put(
            ICollector.PACKAGE_DATA.BUILD_TYPE,
            if (ApmSdk.config.debug) "debug" else "release"
        )
    }
}
