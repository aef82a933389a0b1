/*
 * Configures Glide when it starts up. applyOptions sets the memory cache, the bitmap pool and a
 * disk cache under the app's files directory. registerComponents then adds OssUrlLoader's factory,
 * so String models can be loaded as InputStreams through it.
 */
package com.torrato.base.media.imageloader.glide

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool

import com.bumptech.glide.module.GlideModule

import android.content.Context

import androidx.annotation.Keep

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry

import java.io.File
import java.io.InputStream

import app.imageloader.ImageLoaderLogs

import app.oss.OssUrlLoader

@Keep
class YdGlideModule : GlideModule {
    private val TAG = YdGlideModule::class.java.simpleName;

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 设置内存要求
        builder.setMemoryCache(LruResourceCache((5 * 1024 * 1024).toLong()))
        // 设置内存要求
        builder.setBitmapPool(LruBitmapPool((8 * 1024 * 1024).toLong()))
        // 设置磁盘要求
        // 更改Glide 默认缓存配置 -- 200M
        try {
            val dir: File = File(context.filesDir, "glide_cache")
            // 目录已存在或不是目录时，删除后重新创建
            if (dir.exists() || !dir.isDirectory) {
                // File.delete removes a directory only when it is empty, so a cache directory that
                // already holds files is not removed here.
                dir.delete()
                dir.mkdir()
            }
            builder.setDiskCache(
                DiskLruCacheFactory(
                    dir.absolutePath,
                    200 * 1024 * 1024.toLong())
            )
            ImageLoaderLogs.imageLoaderLogger.i(TAG, "applyOptions :: Cache Dir = ${dir.absolutePath}")
        } catch (exp: Exception) {
            ImageLoaderLogs.imageLoaderLogger.i(TAG, "applyOptions :: exp = ${exp.message}")
            exp.printStackTrace()

        }
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // prepend puts this loader ahead of the String-to-InputStream loaders already registered,
        // so it is tried first.
        registry.prepend(String::class.java, InputStream::class.java, OssUrlLoader.OssUrlLoaderFactory())
    }
}
