/*
 * Clears the presenter's shared stored socket URL, starts the socket through a presenter with an
 * empty context provider, and checks the URL the socket client was configured with; the finally
 * block undoes both changes.
 */
package com.cydanix.home

import app.context.ContextProvider
import app.wss.WssClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainPresenterWssUrlTest {
    @Test
    fun withNoStoredHostAReleaseBuildWithANetworkOpensTheLiveSocket() {
        core.AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        val stored = MainPresenter.storedWssUrl
        MainPresenter.storedWssUrl = null
        try {
            MainPresenter(object : ContextProvider {}).startWssIfEnabled()
            assertEquals("wss://wss.chat.example/wss", WssClient.config.wssUrl)
        } finally {
            // Both the client and storedWssUrl persist between tests, so they are reset even when
            // the assertion fails.
            WssClient.destroy(RuntimeEnvironment.getApplication())
            MainPresenter.storedWssUrl = stored
        }
    }
}
