package com.torrato.apm.core.tools.dispatcher.storage.db

import com.torrato.apm.core.tools.dispatcher.storage.constant.DataType
import com.torrato.apm.core.tools.dispatcher.storage.entity.FunctionEntity
import com.torrato.apm.core.tools.dispatcher.storage.entity.InflateEntity
import com.torrato.apm.core.tools.dispatcher.storage.entity.LocalDataEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The APM local store that the periodic upload reads pending records from and cleans up. */
@RunWith(RobolectricTestRunner::class)
class LocalDataStoreTest {

    private fun entity(recordTime: Long, type: DataType, status: Int) =
        LocalDataEntity(recordTime, type, "uuid-$recordTime", "store-test", "com.cydanix", "{\"event\":\"e$recordTime\"}")
            .apply { this.status = status }

    @Test
    fun pendingRecordsComeBackWithTheirTypeAndCleanupDropsDoneAndOldOnes() {
        val dao = APMDatabase.getInstance(RuntimeEnvironment.getApplication())!!.localDataDao()
        dao.insert(entity(1_000L, DataType.EVENT, 1), entity(5_000L, DataType.ANR, 0), entity(9_000L, DataType.ANR, 2))

        // Only rows with a status above 0 are pending; the type goes through DataTypeConverter and back.
        fun mine(rows: List<LocalDataEntity>) = rows.filter { it.instanceId == "store-test" }.sortedBy { it.recordTime }
        val pending = mine(dao.getAll(100))
        assertEquals(listOf(1_000L, 9_000L), pending.map { it.recordTime })
        assertEquals(listOf(DataType.EVENT, DataType.ANR), pending.map { it.type })
        assertEquals("{\"event\":\"e1000\"}", pending[0].properties)
        assertEquals(listOf(5_000L, 9_000L), mine(dao.get(DataType.ANR.value, 100)).map { it.recordTime })

        // cleanup removes rows older than the cutoff and every row with status 0, whatever its age.
        dao.cleanup(2_000L)
        assertEquals(listOf(9_000L), mine(dao.get(DataType.ANR.value, 100) + dao.get(DataType.EVENT.value, 100)).map { it.recordTime })
    }

    @Test
    fun rangesRunNewestFirstSoTrimmingKeepsTheNewestRecords() {
        val db = APMDatabase.getInstance(RuntimeEnvironment.getApplication())!!
        // Id 0 takes the next free id, so later rows are newer.
        for (t in 1L..3L) db.inflateDao().insert(InflateEntity(0, t, "page$t", "activity", 5L, false, null))
        assertEquals(listOf("page3", "page2"), db.inflateDao().getByRange(2, 0).map { it.pageName })

        for (t in 1L..4L) db.functionData().insert(FunctionEntity(0, t, "Cls", "f$t", 1L))
        // No limit past the two newest: only those two stay.
        db.functionData().deleteByRange(-1, 2)
        assertEquals(listOf("f4", "f3"), db.functionData().getAll().map { it.funcName })
    }
}
