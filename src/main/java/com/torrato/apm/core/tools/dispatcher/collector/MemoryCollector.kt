/*
 * Reports storage on the data partition, not RAM, as total and available byte counts computed with
 * StatFs.
 */
package com.torrato.apm.core.tools.dispatcher.collector

import android.content.Context
import android.os.Environment
import android.os.StatFs
import org.json.JSONObject

internal class MemoryCollector : ICollector {
    private fun getAvailableInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        // Bytes are blocks times block size, e.g. 1,000,000 free blocks of 4096 bytes give
        // 4,096,000,000, which needs Long.
        return availableBlocks * blockSize
    }

    private fun getTotalInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        // blockCountLong counts every block on the partition, while the available count above
        // covers only the blocks apps can use.
        val totalBlocks = stat.blockCountLong
        return totalBlocks * blockSize
    }

    override fun collect(context: Context, collectData: JSONObject) {
        collectData.put(
            ICollector.MEMORY_DATA.TOTAL_MEM_SIZE, getTotalInternalMemorySize()
        )
        collectData.put(
            ICollector.MEMORY_DATA.AVAILABLE_MEM_SIZE, getAvailableInternalMemorySize()
        )
    }
}
