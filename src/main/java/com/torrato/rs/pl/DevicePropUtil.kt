/*
 * Builds a comma-joined string of device traits (the native bridge property, whether libnb.so
 * exists, the organization in the framework resources APK, and the app files path) and hands it,
 * AES-encrypted by CipherHelper, to a callback. The collecting and encrypting run on ThreadPool,
 * so the callback is invoked off the caller's thread.
 */
package com.torrato.rs.pl

import android.content.Context
import androidx.annotation.WorkerThread
import app.core.LogHolder
import app.crypto.CipherHelper
import app.tools.ApkInfoReader
import app.tools.ShuCommand
import app.tools.ThreadPool
import java.io.File

object DevicePropUtil {

    private val TAG = DevicePropUtil::class.java.simpleName

    @JvmStatic
    fun getParallelFeatures(context: Context?, callback: ((String?) -> Unit)?) {
        if (context == null) {
            callback?.invoke(null)
        }
        // The callback is invoked on the ThreadPool thread, never the caller's.
        ThreadPool.execute {
            val features = getFeatures(context)
            LogHolder.logger.d(TAG, "getPlFeats :: features = $features")
            val encrypt = encrypt(features)
            LogHolder.logger.d(TAG, "getPlFeats :: encrypt = $encrypt")
            callback?.invoke(encrypt)
        }
    }

    @WorkerThread
    fun encrypt(s: String?): String? {
        // Null input is encrypted as an empty string.
        return CipherHelper.aesEncrypt(s ?: "")
    }

    private fun getFeatures(context: Context?): String {
        // Commas are stripped from each field so the joined string always has exactly four
        // comma-separated parts.
        val bridge = valueOrDefault(ShuCommand.exe("getprop ro.dalvik.vm.native.bridge"), "-1").replace(",", "")
        var nb: Boolean
        try {
            // Any exception from the check counts as the file being absent.
            nb = File("/system/lib/libnb.so").exists()
        } catch (e: Exception) {
            nb = false
        }
        val metaBean = ApkInfoReader.getAppInfo("/system/framework/framework-res.apk")
        val organization = valueOrDefault(metaBean?.organization, "unknown").replace(",", "")
        val filesDir = valueOrDefault(ApkInfoReader.getFilesDirPath(context), "null").replace(",", "")
        // With a blank getprop result, no libnb.so, no organization and a missing files path this
        // gives "-1,false,unknown,null".
        val complete = "$bridge,$nb,$organization,$filesDir"
        return complete
    }

    private fun valueOrDefault(value: String?, default: String): String {
        // Blank strings count as missing too, so whitespace-only output becomes the default.
        return if (value.isNullOrBlank()) default else value
    }
}
