/*
 * Reads an APK's signer organization, package name and label. getAppInfo asks findRsaFile for the
 * name of the first META-INF .RSA entry and reads that entry's bytes through the apk-parser
 * ApkFile. It passes those bytes to Ksu.getStuffs to get the organization, then fills the package
 * name and label from the parsed manifest. Each method opens and closes its own archive handle,
 * and every cost log measures from startTime.
 */
package app.tools

import android.content.Context
import app.core.LogHolder
import com.torrato.rs.bean.AppMetaBean
import com.torrato.rs.utils.Ksu
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import net.dongliu.apk.parser.ApkFile

/**
 * Reads the signer organization and package metadata of an APK file.
 */
object ApkInfoReader {
    private val tag: String = "ApkTool"

    /**
     * Set once when the object initializes and never reset, so every cost log reports the time
     * since ApkInfoReader was first used, not since the current call began.
     */
    private var startTime = System.currentTimeMillis()

    @JvmStatic
    fun getAppInfo(source: String?): AppMetaBean? {
        var appMetaBean: AppMetaBean? = null
        try {
            LogHolder.logger.v3(tag, "getAppInfo( filename = $source )")
            val apkFile = ApkFile(source)
            try {
                apkFile.preferredLocale = Locale.SIMPLIFIED_CHINESE
                if (!source.isNullOrBlank()) {
                    (findRsaFile(source)).apply {
                        if (this.isNullOrBlank()) {
                            // This leaves only the apply block, so an APK without a matching .RSA
                            // entry returns null.
                            return@apply
                        }
                        val byts = apkFile.getFileData(this)
                        val metaBean = AppMetaBean()
                        val result = Ksu.getStuffs(byts)
                        LogHolder.logger.v3(tag, "getAppInfo :: native result = $result")
                        LogHolder.logger.v3(tag, "getAppInfo :: native cost = ${System.currentTimeMillis() - startTime}")
                        // A null native result is stored as "unknown" rather than leaving
                        // organization unset.
                        metaBean.organization = if (result != null) result else "unknown"
                        val meta = apkFile.apkMeta
                        meta?.let { tMeta ->
                            metaBean.packageName = tMeta.packageName
                            metaBean.appName = tMeta.label
                        }
                        LogHolder.logger.v3(tag, "getAppInfo :: meta cost = ${System.currentTimeMillis() - startTime}")
                        LogHolder.logger.v3(tag, "getAppInfo :: cost = ${System.currentTimeMillis() - startTime}")
                        appMetaBean = metaBean
                    }
                }
            } finally {
                apkFile.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return appMetaBean
    }

    fun getFilesDirPath(ctx: Context?): String? {
        return ctx?.getFilesDir()?.absolutePath
    }

    fun findRsaFile(source: String?): String? {
        LogHolder.logger.v3(tag, "findRsaFile( filename = $source )")
        val zipFile = ZipFile(source)
        try {
            val entries = zipFile.entries()
            val iter = entries.iterator()
            while (iter.hasNext()) {
                val entry = iter.next() as ZipEntry
                // The match is case-sensitive and returns the first hit: META-INF/CERT.RSA
                // matches, while META-INF/cert.rsa and META-INF/CERT.DSA do not.
                if (entry.name.startsWith("META-INF/") && entry.name.endsWith(".RSA")) {
                    LogHolder.logger.v3(tag, "findRsaFile :: ${entry.name}")
                    LogHolder.logger.v3(tag, "findRsaFile :: cost ${System.currentTimeMillis() - startTime}")
                    return entry.name
                }
            }
            LogHolder.logger.v3(tag, "findRsaFile :: cost ${System.currentTimeMillis() - startTime}")
            return null
        } finally {
            zipFile.close()
        }
    }
}
