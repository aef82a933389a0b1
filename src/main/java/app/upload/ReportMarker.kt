package app.upload

import com.torrato.apm.core.tools.dispatcher.storage.entity.LocalDataEntity

/**
 * Told whether the upload of a batch of stored records went through, with that batch.
 */
fun interface ReportMarker {
    fun onMark(success: Boolean, data: List<LocalDataEntity>)
}
