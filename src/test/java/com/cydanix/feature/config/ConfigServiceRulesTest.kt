/*
 * Builds a config service over a store that already holds a config JSON, with a fetcher that
 * always fails with an HTTP 500 message. get() must answer from the stored JSON without any
 * successful fetch. refresh() must answer that same cached object and leave the stored string
 * byte-for-byte unchanged.
 */
package com.cydanix.feature.config

import app.storage.StorageManager2
import com.cydanix.feature.config.bean.UserConfiguration
import com.cydanix.feature.config.service.ConfigServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cache rules the remote config rests on: a stored config answers before any fetch, and a failed fetch keeps it. */
@RunWith(RobolectricTestRunner::class)
class ConfigServiceRulesTest {

    @Test
    fun storedConfigAnswersFirstAndSurvivesAFailedFetch() {
        StorageManager2.initialize(RuntimeEnvironment.getApplication())
        val store = StorageManager2.notClearCache
        val stored = """{"meow_tech_config":{"msgPageSize":50}}"""
        store.putString("cfg", stored)
        // The fetcher lambda always reports failure through cb, so every refresh takes the failure
        // path.
        val service = ConfigServiceFactory.create("cfg", store, UserConfiguration::class.java) { cb ->
            cb(false, "http 500", null)
        }

        val cached = service.get()
        assertEquals(50, cached.meowTechConfig!!.msgPageSize)

        var answered: UserConfiguration? = null
        service.refresh { answered = it }
        assertSame(cached, answered)
        assertSame(cached, service.get())
        assertEquals(stored, store.getString("cfg"))
    }
}
