/*
 * Loads images by URL through Glide and keeps a copy of each downloaded one in an "expression"
 * folder of the app's external cache, with a hash of the URL as the file name. displayImage and
 * getBitmapFromGlide look first in the in-memory fileCache map and then on disk. A hit is loaded
 * from the file; a miss is loaded from the URL with a listener attached. After a URL load
 * succeeds, moveFileToTarget fetches the source file through Glide's downloadOnly on an IO thread
 * and copies it into the folder. Back on the main thread it records the file in fileCache. While a
 * copy runs, its URL stays in loadingUrls, so a half-written file is not taken for a cached one.
 */
package com.torrato.core.uikit.emoji.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import app.util3.AppContext
import com.bumptech.glide.Glide
import com.torrato.base.common.utils.Md5Utils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import logger.LogHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers

object UikitExpressionLoader {
    /**
     * Maps a URL (a null URL is stored as "") to its copied file. Entries are added only for files
     * found non-empty on disk or after a successful copy, and this object never removes them.
     */
    val fileCache = HashMap<String, File>()
    /**
     * moveFileToTarget adds the URL before the background copy and removes it in the main-thread
     * result, so this set also stops a second copy of the same URL from starting.
     */
    val loadingUrls = HashSet<String>() // 正在加载的URL集合
    private var expressionDir: String? = null

    /**
     * Built on first use and then reused: the absolute external cache path plus "/expression/", so
     * appending a hash gives a file path.
     */
    private fun getExpressionDir(): String? {
        if (TextUtils.isEmpty(expressionDir)) {
            expressionDir = AppContext.appContext?.getExternalCacheDir()?.getAbsolutePath() + "/expression/"
        }
        return expressionDir
    }

    /**
     * 对url进行md5编码，生成一个hash值，用来做磁盘缓存文件的文件名
     */
    private fun hashUrl(url: String?): String = Md5Utils.getMd52(url) ?: ""

    /**
     * Null counts as dead, and so does an Activity that is finishing or destroyed, so Glide.with
     * is not called on it; any other Context counts as alive.
     */
    private fun isContextAlive(context: Context?): Boolean {
        if (context == null) return false
        if (context is Activity) {
            if (context.isFinishing) return false
            else if (context.isDestroyed) return false
        }
        return true
    }

    /**
     * Result hooks for displayUrl loads, called by GifLoadListener or BitmapLoadListener when the
     * request ends.
     */
    interface ImageLoadCallback {
        fun onLoadSuccess()
        fun onLoadFailure()
    }

    /**
     * Shows a URL's image in the view. It uses the copied file when one is available; otherwise it
     * loads from the network with RetryLoadCallback, so a successful load is copied for next time.
     */
    fun displayImage(context: Context?, image: ImageView, url: String?, placeholder: Int = 0) {
        if (context == null || !isContextAlive(context)) return

        var cacheFile = fileCache[url]
        if (cacheFile == null) {
            val saveFile = File(getExpressionDir() + hashUrl(url))
            // A zero-length file counts as missing, and a file whose URL is in loadingUrls is
            // skipped because its copy may still be in progress.
            val isValid = saveFile.exists() && saveFile.length() > 0 
            if (isValid && !loadingUrls.contains(url)) { // 且不在加载列表中
                fileCache[url ?: ""] = saveFile
                cacheFile = saveFile
            }
        }

        // The format is chosen by substring, so "a.gif?x=1" loads as a GIF while "a.GIF" loads as
        // a bitmap.
        val isGif = url?.contains(".gif") == true

        // A cache hit goes through displayFile with no listener; only the URL path can start a
        // copy.
        cacheFile?.let {
            displayFile(context, image, it, placeholder, isGif)
        } ?: run {
            displayUrl(
                context, image, url, placeholder, isGif,
                RetryLoadCallback(context, url)
            )
        }
    }

    private fun displayFile(
        context: Context?,
        view: ImageView,
        file: File,
        placeholder: Int,
        isGif: Boolean
    ) {
        if (context == null || !isContextAlive(context)) return
        
        if (isGif) {
            Glide.with(context).asGif().load(file)
                .placeholder(placeholder)
                .into(view)
        } else {
            Glide.with(context).asBitmap().load(file)
                .placeholder(placeholder)
                .into(view)
        }
    }

    /**
     * Loads straight from the URL (null becomes "") and attaches the listener for the chosen
     * format, so the callback learns the result; the callback may be null.
     */
    private fun displayUrl(
        context: Context?,
        view: ImageView,
        url: String?,
        placeholder: Int,
        isGif: Boolean,
        callback: ImageLoadCallback?
    ) {
        if (context == null || !isContextAlive(context)) return
        if (isGif) {
            Glide.with(context).asGif().load(url ?: "")
                .placeholder(placeholder)
                .listener(GifLoadListener(callback))
                .into(view)
        } else {
            Glide.with(context).asBitmap().load(url ?: "")
                .placeholder(placeholder)
                .listener(BitmapLoadListener(callback))
                .into(view)
        }
    }

    /**
     * Delivers a Bitmap to the callback instead of a view, using the same file-then-URL lookup as
     * displayImage. It always decodes as a bitmap, so a GIF gives a still frame. The callback only
     * hears of success: a dead context or a failed load leaves it uncalled.
     */
    fun getBitmapFromGlide(context: Context?, url: String?, placeholder: Int = 0, callback: ResultCallback<Bitmap>) {
        if (context == null || !isContextAlive(context)) return
        var cacheFile = fileCache[url]
        if (cacheFile == null) {
            val saveFile = File(getExpressionDir() + hashUrl(url))
            val isValid = saveFile.exists() && saveFile.length() > 0 
            if (isValid && !loadingUrls.contains(url)) { // 且不在加载列表中
                fileCache[url ?: ""] = saveFile
                cacheFile = saveFile
            }
        }
        cacheFile?.let {
            Glide.with(context).asBitmap().load(it)
                .placeholder(placeholder)
                .into(LocalBitmapCallbackTarget(callback))
        } ?: run {
            // On a miss, the listener starts the cache copy when the bitmap arrives, and the
            // target passes the bitmap on.
            Glide.with(context).asBitmap().load(url).placeholder(placeholder)
                .listener(BitmapDownloadListener(context, url))
                .into(BitmapCallbackTarget(callback))
        }
    }

    @SuppressLint("CheckResult")
    internal fun moveFileToTarget(context: Context, url: String?) {
        // Returns at once if a copy for this URL is already running, so repeated successful loads
        // start at most one copy per URL at a time.
        if (loadingUrls.contains(url)) return
        
        loadingUrls.add(url ?: "")

        // The blocking download and copy run on an IO thread, and the result comes back on the
        // main thread, where the shared map and set are updated.
        Observable.create<Boolean> { emitter ->
            downloadToCache(context, url, emitter)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { saveSuccess ->
                LogHolder.logger.i("UikitExpressionLoader", "loadImage :: " + if (saveSuccess) "加载到指定目录成功" else "加载到指定目录失败")
                loadingUrls.remove(url) // 加载结束后移除
                // Only a successful copy becomes a cache entry; after a failure, the next
                // successful URL load of that address tries the copy again.
                if (saveSuccess) {
                    val saveFile = File(getExpressionDir() + hashUrl(url))
                    fileCache[url ?: ""] = saveFile
                }
            }
    }

    /**
     * Blocks on the future from Glide's downloadOnly, so it has to run off the main thread. It
     * then copies the returned file to the hashed path and emits the result once.
     */
    private fun downloadToCache(context: Context, url: String?, emitter: ObservableEmitter<Boolean>) {
        var source: File? = null
        try {
            source = Glide.with(context).downloadOnly().load(url).submit().get()
        } catch (e: Exception) {
            // 下载失败时source为null，后续复制返回false
        }
        val target = File(getExpressionDir() + hashUrl(url))
        val success = copyFile(source, target)
        emitter.onNext(success)
    }

    /**
     * Copies the bytes of sourceFile over targetFile. It returns false when the source is null or
     * missing, when the parent folder cannot be made, or when streaming throws.
     */
    private fun copyFile(sourceFile: File?, targetFile: File?): Boolean {
        
        if (sourceFile == null || targetFile == null) {
            return false
        }
        if (!sourceFile.exists()) {
            return false
        }
        
        // getExpressionDir only builds the folder's name and never creates it, so the folder chain
        // is made here on the first copy.
        if (!targetFile.exists()) {
            val parentDir= targetFile.parentFile
            if(parentDir == null) {
                targetFile.createNewFile()
            } else if (!parentDir.exists()) {
                val createDir = parentDir.mkdirs()
                if (!createDir) {
                    return false
                }
                targetFile.createNewFile()
            }
        }

        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = FileInputStream(sourceFile)
            outputStream = FileOutputStream(targetFile)
            // Copies in 1024-byte chunks; read returns -1 at end of file, which ends the loop.
            val buffer = ByteArray(1024)
            var length = inputStream.read(buffer)
            while (length > 0) {
                outputStream.write(buffer, 0, length)
                length = inputStream.read(buffer)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The partly written target is deleted so that the non-empty check in displayImage
            // cannot take it for a valid cache file.
            targetFile.delete()
            return false
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                targetFile.delete()
            }
        }
        return true
    }

    // 回调接口
    fun interface ResultCallback<T> {
        /**
         * Called with the loaded value; there is no failure method, so callers are not told when a
         * load fails.
         */
        fun onSuccess(result: T)
    }
}
