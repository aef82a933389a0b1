/*
 * Buffers monitor records in a bounded queue and hands them, one at a time on a single background
 * thread, to storage or to immediate upload depending on their concrete type. Any thread may call
 * dispatchData, which only enqueues; nothing is processed until start has launched the consumer
 * loop. Each type is handled only when its enableUpload flag in ApmSdk.config.collect is on. Block
 * and startup records are converted and uploaded at once and are saved only if that upload fails;
 * the other types are saved for later.
 */
package com.torrato.apm.core.tools.dispatcher

import app.apm.ApmLog
import app.apm.ApmSdk
import com.torrato.apm.core.tools.base.interfaces.IDataDispatcher
import com.torrato.apm.core.tools.dispatcher.storage.IStorageManager
import com.torrato.apm.core.tools.dispatcher.storage.constant.DataType
import com.torrato.apm.core.tools.monitor.base.BaseData
import com.torrato.apm.core.tools.monitor.jobs.activity.inflate.InflateData
import com.torrato.apm.core.tools.monitor.jobs.activity.render.RenderData
import com.torrato.apm.core.tools.monitor.jobs.activity.startup2.StartupData2
import com.torrato.apm.core.tools.monitor.jobs.block.BlockData
import com.torrato.apm.core.tools.monitor.jobs.db.DBData
import com.torrato.apm.core.tools.monitor.jobs.event.EventData
import com.torrato.apm.core.tools.monitor.jobs.fps.FpsData
import com.torrato.apm.core.tools.monitor.jobs.function.FunctionData
import com.torrato.apm.core.tools.monitor.jobs.okhttp.OkHttpData3
import com.torrato.apm.core.tools.monitor.jobs.useraction.ActionData
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

internal class DefaultDataDispatcher : IDataDispatcher {
    private val TAG = DefaultDataDispatcher::class.java.simpleName

    /**
     * Holds at most 100 pending records; offer never blocks the caller, and once the queue is full
     * it returns false and the new record is not kept.
     */
    private val queue: LinkedBlockingQueue<BaseData> = LinkedBlockingQueue(100)
    /**
     * One named thread means process never runs concurrently with itself, and records are handled
     * in the order they were queued.
     */
    private val singleExecutor: ExecutorService = Executors.newSingleThreadExecutor {
        Thread(it, "ApmDispatcher")
    }

    /**
     * Read on every access, so it follows whatever ApmSdk.storage holds at that moment; when it is
     * null, records are neither converted nor saved.
     */
    private val mStorageManager: IStorageManager?
        get() = ApmSdk.storage

    override fun dispatchData(data: BaseData) {
        try {
            queue.offer(data)
        } catch (e: Exception) {
            ApmLog.logger.e(TAG, "dispatchData :: failed to insert, the queue is full or something else happen")
            e.printStackTrace()
        }
    }

    override fun start() {
        // Drains the queue forever on the dedicated dispatcher thread
        singleExecutor.execute {
            while (true) {
                // take blocks until a record arrives, so the thread waits instead of spinning
                // while the queue is empty.
                val data = queue.take()
                // The try sits inside the loop, so an exception from one record is logged and the
                // next record is still processed.
                try {
                    process(data)
                } catch (e: Exception) {
                    ApmLog.logger.e(TAG, "dispatchData :: failed to process data")
                    e.printStackTrace()
                }
            }
        }
    }

    private fun process(data: BaseData) {
        if (ApmSdk.config.enableTraceLog) {
            // The string with the record's properties is built only when trace logging is enabled.
            ApmLog.logger.v(TAG, "process :: type = ${data::class.java.simpleName}, props = $data")
        }

        // A record matching none of these branches falls through without being saved or uploaded.
        when (data) {
            is OkHttpData3 -> {
                if (ApmSdk.config.collect.okHttpConfig.enableUpload) {
                    mStorageManager?.saveData(DataType.NETWORK, data)
                }
            }

            is FpsData -> {
                if (ApmSdk.config.collect.fpsConfig.enableUpload) {
                    mStorageManager?.saveData(DataType.FPS, data)
                }
            }

            is BlockData -> {
                if (ApmSdk.config.collect.blockConfig.enableUpload) {
                    // The record is turned into its upload form first; if conversion returns null,
                    // or storage is null, the block record is neither uploaded nor saved.
                    val anrData = mStorageManager?.convert(DataType.ANR, data)
                    if (anrData != null) {
                        // Uploaded right away; kept in the database only if the upload fails
                        ApmSdk.uploader.uploadLocalData(listOf(anrData)) { success, _ ->
                            if (!success) {
                                ApmLog.logger.e(
                                    TAG,
                                    "process :: instantly upload block failed, store to database"
                                )
                                // On failure the original block record, not the converted one, is
                                // handed to storage.
                                mStorageManager?.saveData(DataType.ANR, data)
                            } else {
                                ApmLog.logger.i(TAG, "process :: instantly upload block success")
                            }
                        }
                    }
                }
            }

            is StartupData2 -> {
                if (ApmSdk.config.collect.startupConfig.enableUpload) {
                    // Startup records follow the same path as block records: the converted record
                    // is uploaded alone, and the raw record is saved only when the upload fails.
                    val anrData = mStorageManager?.convert(DataType.STARTUP, data)
                    if (anrData != null) {
                        ApmSdk.uploader.uploadLocalData(listOf(anrData)) { success, _ ->
                            if (!success) {
                                ApmLog.logger.e(
                                    TAG,
                                    "process :: instantly upload startup failed, store to database"
                                )
                                mStorageManager?.saveData(DataType.STARTUP, data)
                            } else {
                                ApmLog.logger.i(TAG, "process :: instantly upload startup success")
                            }
                        }
                    }
                }
            }

            is RenderData -> {
                if (ApmSdk.config.collect.renderConfig.enableUpload) {
                    mStorageManager?.saveData(DataType.RENDER, data)
                }
            }

            is InflateData -> {
                if (ApmSdk.config.collect.inflateConfig.enableUpload) {
                    mStorageManager?.saveData(DataType.INFLATE, data)
                }
            }

            is FunctionData -> {
                if (ApmSdk.config.collect.functionConfig.enableUpload) {
                    mStorageManager?.saveData(DataType.FUNCTION, data)
                }
            }

            is ActionData -> {
                if (ApmSdk.config.collect.actionConfig.enableUpload) {
                    mStorageManager?.saveData(DataType.ACTION, data)
                }
            }

            is DBData -> {
                if (ApmSdk.config.collect.dbConfig.enableUpload) {
                    mStorageManager?.saveData(DataType.DATABASE, data)
                }
            }

            is EventData -> {
                if (ApmSdk.config.collect.eventConfig.enableUpload) {
                    mStorageManager?.saveData(DataType.EVENT, data)
                }
            }
        }
    }

}
