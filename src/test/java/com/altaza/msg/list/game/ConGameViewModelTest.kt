package com.altaza.msg.list.game

import app.net.Resource2
import app.router.Router
import backend.AppClient
import backend.AppClient.await
import backend.BackendServer
import backend.altaza
import core.AppContextHolder
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The game news list (ConGameViewModel on GameNewsApi) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ConGameViewModelTest {

    private val server = BackendServer.start()

    @Before
    fun setUp() {
        // As the app's start does: the rows read the application context.
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        // The Router and the client are set up after the context; then a fresh account is logged
        // in.
        Router.initialize(RuntimeEnvironment.getApplication())
        AppClient.connect(server)
        AppClient.logIn(server, server.state.createAccount("player@mail.example"))
    }

    @After
    fun tearDown() {
        // The client is disconnected before the server closes.
        AppClient.disconnect()
        server.close()
    }

    private fun news(category: String, content: String) = JsonObject().apply {
        addProperty("category", category)
        addProperty("content", content)
        addProperty("timestamp", 1_700_000_000L)
        // The image URL is built from the category so that each item's URL can be traced back to
        // it.
        addProperty("category_img", "https://img.example/$category.png")
    }

    @Test
    fun theNewsAreListedWithTheirRowTypes() {
        // The dessert item is added first and is expected first.
        server.state.altaza.gameNews += listOf(news("DessertShopRank_Reward", "You won"), news("TurntableEventTy_Flower", "A flower"))
        val model = ConGameViewModel()
        model.queryGameList()
        // await retries until the live data holds a Success whose data is a list; each element is
        // then cast to GameNewsItem.
        val items = await { (model.gameListLiveData.value as? Resource2.Success)?.data as? List<*> }.map { it as GameNewsItem }

        assertEquals(listOf("You won", "A flower"), items.map { it.displayText.toString() })
        // DessertShopRank_Reward maps to DESSERT and TurntableEventTy_Flower maps to NORMAL.
        assertEquals(listOf(GameNewsItem.DESSERT, GameNewsItem.NORMAL), items.map { it.type })
        // 1,700,000,000 seconds times 1,000 gives 1,700,000,000,000 milliseconds.
        assertEquals(1_700_000_000_000L, items[0].timestamp)
        // bean keeps the category_img sent by the server.
        assertEquals("https://img.example/DessertShopRank_Reward.png", items[0].bean!!.categoryImg)
    }
}
