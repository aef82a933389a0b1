/*
 * Fetches remote images by URL into files under filesDir/configure_ui and serves them back as
 * files or as decoded Bitmaps. Lookups try the memory cache, then disk; on a miss a LoaderTask
 * goes to the executor and null is returned, so callers must ask again once the download has
 * landed. Cache file names come from Md5Utils.getMd52 of the URL plus an extension chosen by
 * ConfigureImageType, and URLs without a known extension get no file and are never cached on disk.
 * pendingTasks, shared with the worker threads, keeps loadImage from scheduling the same URL
 * twice.
 */
package com.torrato.core.uikit.view.configure_ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import com.torrato.base.common.utils.Md5Utils
import com.torrato.base.network.legacy.ApiService
import app.log3.LogFacade
import app.network.api.FileApi
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.Executor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class ConfigureImageLoader(context: Context) {

    companion object {
        private var instance: ConfigureImageLoader? = null
        /**
         * Double-checked creation; only the first caller's context is used, and later contexts are
         * ignored.
         */
        fun getInstance(context: Context): ConfigureImageLoader? {

            if (instance == null) {
                synchronized(ConfigureImageLoader::class.java) {
                    if (instance == null) {
                        instance = ConfigureImageLoader(context)
                    }
                }
            }
            return instance
        }
    }

    private val TAG: String = ConfigureImageLoader::class.java.simpleName

    private val threadFactory = ConfigureThreadFactory()
    private var executor: Executor? = null

    private var cacheDir: File? = null
    private var pendingTasks: MutableMap<String, LoaderTask> = java.util.Collections.synchronizedMap(mutableMapOf())
    private var memoryCache: LruCache<String, Bitmap>? = null

    init {
        this.cacheDir = File(context.filesDir, "configure_ui")
        // With no core threads and a SynchronousQueue, each task not taken by an idle worker gets
        // a new thread, and idle workers end after 60 seconds.
        val tpe = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
        tpe.allowCoreThreadTimeOut(true)
        this.executor = tpe
        this.memoryCache = BitmapMemoryCache()
    }

    fun getCachedFile(imageURL: String): File? {
        if (imageURL.isBlank()) {
            return null
        }
        val file: File? = getFileForUrl(imageURL)
        if (null == file) {
            LogFacade.error(TAG, "[[ConfigureImageLoader $imageURL] loadSvga from Memory!]")
        }
        if (null != file && file.exists()) {
            LogFacade.info(TAG, "[ConfigureImageLoader $imageURL] loadSvga from Memory!")
            return file
        }
        // Unlike loadImage, this does not consult pendingTasks, so each miss schedules its own
        // download.
        executor?.execute(LoaderTask(imageURL))
        return null
    }

    fun getFileForUrl(url: String): File? {
        // Returns null when ConfigureImageType finds no known extension; for example, a URL ending
        // in .png maps to the hashed name plus .png inside cacheDir.
        val name: String = Md5Utils.getMd52(url) ?: ""
        return when (ConfigureImageType.getImageType(url)) {
            null -> {
                null
            }

            ConfigureImageType.ImageType.SVGA -> {
                File(cacheDir, "$name.svga")
            }

            ConfigureImageType.ImageType.PNG -> {
                File(cacheDir, "$name.png")
            }

            ConfigureImageType.ImageType.JPG -> {
                File(cacheDir, "$name.jpg")
            }

            ConfigureImageType.ImageType.WEBP -> {
                File(cacheDir, "$name.webp")
            }
        }
    }

    fun loadImage(imageURL: String): Bitmap? {
        if (imageURL.isBlank()) return null

        val name = Md5Utils.getMd52(imageURL)
        // memory
        val bitmap = memoryCache?.get(name)
        if (null != bitmap) {
            LogFacade.info(TAG, "[ConfigureImageLoader $imageURL] loadImage from Memory!")
            return bitmap
        }

        // disk
        val bitmapDisk = loadBitmapFromDisk(imageURL)
        if (null != bitmapDisk) {
            LogFacade.info(TAG, "[ConfigureImageLoader $imageURL] loadImage from Disk!")
            // Keeping the disk hit in memory lets later calls skip decoding.
            memoryCache?.put(name, bitmapDisk)
            return bitmapDisk
        }

        // pendingTasks is a synchronized map shared with worker threads, which remove entries when
        // they finish.
        synchronized(pendingTasks) {
            // The check and the insert happen under one lock, so two callers cannot both schedule
            // the same URL.
            if (!pendingTasks.containsKey(imageURL)) {
                pendingTasks[imageURL] = LoaderTask(imageURL)
                executor?.execute(pendingTasks[imageURL])
            }
        }
        return null
    }

    private fun loadBitmapFromDisk(url: String): Bitmap? {
        val file = getFileForUrl(url)
        if (null != file && file.exists()) {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            return bitmap
        }
        return null
    }

    private fun writeToFile(url: String, inputStream: InputStream) {
        val file: File = getFileForUrl(url) ?: return
        // mkdir creates only the last directory; filesDir itself already exists.
        if (cacheDir?.exists() == false) {
            cacheDir?.mkdir()
        }
        // The temp file sits in the same directory as the target, so renameTo can move it onto the
        // final path.
        val tmpFile: File = File.createTempFile(file.name, ".tmp", cacheDir)
        // The data goes to a temporary file that is renamed once complete; if reading fails midway,
        // the final path is left untouched.
        val fileOutputStream: FileOutputStream = FileOutputStream(tmpFile)
        val buffer: ByteArray = ByteArray(1024 * 8)
        var len: Int

        while (true) {
            len = inputStream.read(buffer)
            if (len == -1) break
            fileOutputStream.write(buffer, 0, len)
        }
        fileOutputStream.flush()
        fileOutputStream.close()
        // If the rename fails, the temp copy is discarded and the URL stays uncached.
        if (!tmpFile.renameTo(file)) {
            tmpFile.delete()
        }
    }

    internal class ConfigureThreadFactory() : ThreadFactory {

        private val threadCounter = AtomicInteger(1)

        override fun newThread(r: Runnable): Thread {
            // Threads are named CIL#1, CIL#2 and so on, from a counter shared across this factory.
            return Thread(r, "CIL#" + threadCounter.getAndIncrement())
        }
    }

    internal inner class LoaderTask(var imageURL: String) : Runnable {

        override fun run() {
            var input: InputStream? = null
            try {
                // execute() blocks, and it runs on the worker thread.
                val response = ApiService.getInstance(ApiService.ClientType.BASIC, FileApi::class.java)
                    .fetchUrl(imageURL)
                    .execute()
                LogFacade.info(TAG, "[LoaderTask $imageURL] code = ${response.code()}")
                // Unsuccessful responses are logged by code only, and nothing is written.
                if (response.isSuccessful) {
                    input = response.body()?.byteStream()
                    imageURL?.let {
                        if (null != input) {
                            writeToFile(it, input)
                        }
                    }
                    LogFacade.info(TAG, "[LoaderTask $imageURL] download success!")
                }
            } catch (e: Exception) {
                LogFacade.info(TAG, "[LoaderTask $imageURL] download failed! 错误信息:${e.message}")
            } finally {
                try {
                    input?.close()
                } catch (ignore: Exception) {
                }
                // Removing the entry in finally lets a later loadImage retry the URL, whether the
                // download succeeded or failed.
                pendingTasks.remove(imageURL)
            }
        }
    }

    /**
     * The capacity of 1000 is measured in the units that sizeOf returns.
     */
    internal class BitmapMemoryCache() : LruCache<String, Bitmap>(1000) {

        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            // Size in bytes; for example, rowBytes 400 × height 100 = 40,000.
            return bitmap.rowBytes * bitmap.height
        }

    }

}
