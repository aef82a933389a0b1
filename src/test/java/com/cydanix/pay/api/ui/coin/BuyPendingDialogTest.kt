/*
 * Shows BuyPendingDialog for a signed-in test account and clicks its wait button. It then waits
 * until the current fragment is a WebViewFragment and checks that the callback passed to
 * newInstance ran.
 */
package com.cydanix.pay.api.ui.coin

import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import com.cydanix.pay.api.databinding.BuyDialogPendingBinding
import com.torrato.feature.webview.ui.WebViewFragment
import navigation.NavigatorHolder
import navigation.TestNavHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pending-order dialog as the coin shop shows it when a payment is not confirmed in time. */
@RunWith(RobolectricTestRunner::class)
class BuyPendingDialogTest {
    private val server = BackendServer.start()

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun theFirstWaitOpensTheHelpPageAndClosesTheShop() {
        AppClient.openApp(server, server.state.createAccount("me@mail.example"))
        TestNavHost.start()
        var shopClosed = false
        // The lambda is the shop-closing callback; it only records that it was called.
        val dialog = BuyPendingDialog.newInstance("60 coins") { shopClosed = true }
        NavigatorHolder.showDialog(dialog)

        // await waits until the dialog shown through NavigatorHolder has a view to bind.
        BuyDialogPendingBinding.bind(await { dialog.view }).btnWait.performClick()
        // The safe cast returns null until the web view is current, so await keeps polling until
        // then.
        await { NavigatorHolder.getCurrentFragment() as? WebViewFragment }
        assertTrue(shopClosed)
    }
}
