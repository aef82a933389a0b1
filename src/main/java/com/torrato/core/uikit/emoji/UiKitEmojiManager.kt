/*
 * Keeps a list of collected emoji urls in a serialized file and runs keyword searches for gifs
 * over the network, reporting through GifActionListener. collectEmoji filters with isEmojiUrl,
 * reads the list, skips duplicates and writes it back; searchGifIfConfigured gates searchGif on
 * cached config text. The singleton holds no fields, so the list file is the only state shared
 * between calls.
 */
package com.torrato.core.uikit.emoji

import android.content.Context
import android.os.Environment

import app.emoji.api.EmojiSearchApi
import app.runtime.RefreshManager
import app.runtime.getLogger
import app.storage.StorageManager2
import app.util3.ToastUtils
import com.torrato.base.common.utils.CommonUtil
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.uikit.emoji.bean.EmojiGif
import com.torrato.core.uikit.emoji.bean.EmojiGifModel
import com.torrato.core.uikit.emoji.utils.SerializableFileStore

import java.io.File

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UiKitEmojiManager {
    companion object Companion {
        val className = UiKitEmojiManager::class.java.simpleName
        private val externalDir: String = Environment.getExternalStorageDirectory().absolutePath

        /**
         * Created on first access; SYNCHRONIZED gives concurrent first callers the same object.
         */
        val instance: UiKitEmojiManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UiKitEmojiManager()
        }
    }

    /**
     * Every method has an empty default body, so implementers override only what they need; within
     * this class only onCollectionSuccess and onSearchGifSuccess are called.
     */
    interface GifActionListener {
        /**
         * 文件加载成功
         * */
        fun onFileReady(file: File) {}

        /**
         * Url 加载成功
         * */
        fun onUrlReady(url: String) {}
        /**
         * 小图列表加载成功
         * */
        fun onGifsLoaded(data: ArrayList<EmojiGif>?, keyword: String?) {}

        /**
         * 查看收藏列表
         * */
        fun onUrlListLoaded(urlList: ArrayList<String>?) {}
        /**
         * 查看收藏列表
         * */
        fun onGifListLoaded(gifList: ArrayList<EmojiGif>?) {}
        /**
         * 收藏表情包ok
         * */
        fun onCollectionSuccess(url: String) {}
        /**
         * 搜索表情包ok
         * */
        fun onSearchGifSuccess(data: ArrayList<EmojiGif>, keyword: String?) {}
    }

    /**
     * 获取gif地址
     * */
    fun getGifDir(context: Context): String {
        // Sits under the app's internal files directory.
        val dirPath = context.filesDir.absolutePath + File.separator + "gif"
        return dirPath
    }
    /**
     * 获取gifurl缓存文件路径
     * */
    fun getUrlListPath(context: Context): String {
        // The one file holding the serialized url list that collectEmoji reads and rewrites.
        return getGifDir(context) + File.separator + "gifurl"
    }

    /**
     * 是否需要 添加到表情库
     * */
    fun isEmojiUrl(url: String?): Boolean {
        // Checks in order: any url containing ".gif" passes; otherwise the host must contain the
        // fixed domain string.
        if (url.isNullOrEmpty()) {
            return false
        }

        if (url.contains(".gif")) {
            return true
        }

        val pathSegments = url.split("/")
        if (pathSegments.size > 3) {
            val hostAndDomain = pathSegments[2]
            return hostAndDomain.contains("weshineapp.com")
        }


        return false
    }

    @Suppress("HardCodedStringLiteral")
    fun collectEmoji(context: Context, url: String, listener: GifActionListener?) {
        CommonUtil.checkQuickClick(context)
        if (!isEmojiUrl(url)) {
            return
        }

        // File name without extension, used to detect an already collected url
        val pathSegments = url.split("/")
        // For ".../abc.gif" md5 is "abc"; a file name with no dot is used whole.
        val md5 = if (pathSegments.isNotEmpty()) {
            val fileName = pathSegments[pathSegments.size - 1]
            val nameSP = fileName.split(".")
            if (nameSP.isNotEmpty()) nameSP[0] else ""
        } else ""

        val gifDir = File(getGifDir(context))
        if (!gifDir.exists()) {
            gifDir.mkdirs()
        }
        val filePath = getUrlListPath(context)
        // A missing file or content that is not an ArrayList gives null, which is replaced by a
        // new empty list below.
        val gifUrlList: ArrayList<String>? =
            SerializableFileStore.readFile(filePath) as? ArrayList<String>

        var hasExistingFile = false
        val gifFileList = if (gifUrlList == null || gifUrlList.isEmpty()) {
            arrayListOf<String>()
        } else {
            gifUrlList
        }

        if (gifFileList.isNotEmpty()) {
            for (index in 0 until gifFileList.size) {
                // With an empty md5 nothing matches, so the url is always added.
                if (md5.isNotEmpty()) {
                    val url = gifFileList[index]
                    // A stored url whose file name without extension equals the key counts as a
                    // duplicate.
                    if (url.substringAfterLast("/").split(".")[0] == md5) {
                        hasExistingFile = true
                        break
                    }
                }
            }
        }

        if (!hasExistingFile) {
            // Inserting at 0 keeps the newest collection first.
            gifFileList.add(0, url)
            val writeResult = SerializableFileStore.writeFile(gifFileList, filePath)
            // The listener hears only about a successful write; a failed write or a duplicate only
            // shows a toast.
            if (writeResult) {
                listener?.onCollectionSuccess(url)
                ToastUtils.showToastText("收藏成功")
            } else {
                ToastUtils.showToastText("收藏失败")
            }
        } else {
            ToastUtils.showToastText("已收藏")
        }
    }

    fun searchGifIfConfigured(context: Context, word: String?, listener: GifActionListener?) {
        // A missing cache entry becomes empty text, so nothing is searched.
        val configJson = StorageManager2.defaultCache.getString("emoji") ?: ""
        // A plain substring test for the word wrapped in double quotes, not a JSON parse, so the
        // quoted word may match anywhere in the config text.
        if (configJson.contains("\"$word\"")) {
            searchGif(context, word, listener)
        }
    }

    fun searchGif(context: Context, word: String?, listener: GifActionListener?) {
        val client = ApiService.getDefaultInstance(EmojiSearchApi::class.java)
        // enqueue runs the call asynchronously; searchGif returns before any result arrives.
        val call = client.searchEmojiGifs(0, 40, word, RefreshManager.config.memberAge)

        call.enqueue(object : Callback<EmojiGifModel> {
            override fun onResponse(
                call: Call<EmojiGifModel>,
                response: Response<EmojiGifModel>
            ) {
                getLogger().i(
                    className, "getHotEmojiGif:: code=${response.code()}\n body=${response.body()}\nerrorbody=${response.errorBody()}"
                )
                // Error codes, a missing body and an empty list are only logged; the listener is
                // not told.
                if (response.isSuccessful) {
                    val data = response.body()?.data
                    if (data != null && data.isNotEmpty()) {
                        listener?.onSearchGifSuccess(data, word)
                    }
                }
            }

            // Network failures are only logged; the listener is not called.
            override fun onFailure(call: Call<EmojiGifModel>?, e: Throwable?) {
                getLogger().e(className, "getHotEmojiGif:: $e.message")
            }
        })
    }

}
