/*
 * Runs MeowStoreViewModel against a BackendServer whose store shelf setUp seeds with four entries;
 * the assertions below read each entry as shopping uid, item id, cost type and price. The first
 * test loads pet foods from remote config, merges the shelf into them, buys three of item 7 with
 * coins and gives two away. It checks the balance and backpack on the server after each step. The
 * second test checks that a refused buy and a refused use carry the server's message and change
 * nothing.
 */
package com.altaza.store

import backend.AppClient
import backend.AppClient.await
import app.net.Resource2
import backend.BackendServer
import backend.ShelfEntry
import backend.store
import com.cydanix.feature.config.ConfigUtils
import com.google.gson.JsonParser
import com.altaza.store.bean.StoreItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The pet item store through MeowStoreViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeowStoreViewModelTest {

    private val server = BackendServer.start()
    private val account = server.state.createAccount("store@mail.example")
    private val store = server.state.store

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        AppClient.connect(server)
        AppClient.logIn(server, account)
        // Item 7 is sold twice, once for meow and once for coin, and item 0 once, which the first
        // test uses to check that duplicates are merged and item 0 is dropped.
        store.shelf += listOf(
            ShelfEntry(1, 7, StoreItem.COST_TYPE_MEOW, 5),
            ShelfEntry(2, 7, StoreItem.COST_TYPE_COIN, 20),
            ShelfEntry(3, 9, StoreItem.COST_TYPE_MEOW, 8),
            ShelfEntry(4, 0, StoreItem.COST_TYPE_COIN, 1),
        )
    }

    @After
    fun tearDown() {
        AppClient.disconnect()
        server.close()
    }

    @Test
    fun shelfComesWithItsFoodAndBoughtItemsCanBeGiven() {
        // Pet food 7 in the app's static config: its effect comes from property "hp:10".
        server.state.staticConfig.add("clinet_cocos_002_item1",
            JsonParser.parseString("""[{"id":7,"name":"k7","price":1,"quality":2,"property":"hp:10"}]"""))
        server.state.staticConfig.add("client_cocos_stringlist_en", JsonParser.parseString("""{"k7":"Fish"}"""))
        var config: Any? = null
        ConfigUtils.appConfigService.refresh { config = it }
        // The view model is built only after the refreshed config has arrived, so its pet foods
        // come from these two entries.
        await { config }
        store.balances(account)[StoreItem.COST_TYPE_COIN] = 70L

        val vm = MeowStoreViewModel()
        await { vm.petFoods.value }
        vm.loadShopItems()
        // One entry per item, the coin one winning, and item 0 dropped.
        val items = await { vm.shopItems.value }
        assertEquals(listOf(7 to 2, 9 to 3), items.map { it.itemId to it.shoppingUid })
        // The wait skips the food until its shoppingUid is non-zero, that is, until the shop load
        // has reached it. Its name is k7 looked up in the English string list, and "hp:10" gives
        // the effect type and value.
        val food = await { vm.petFoods.value?.get(7)?.takeIf { it.shoppingUid != 0 } }
        assertEquals(listOf("Fish", "hp", "10", 20, StoreItem.COST_TYPE_COIN),
            listOf(food.name, food.effectType, food.effectValue, food.price, food.costType))

        vm.buyStoreItem(7, "2", 3)
        assertTrue(await { vm.buyResults.value } is Resource2.Success<*>)
        // Three at 20 coins each: 70 - 60 = 10 coins left, and three of item 7 in the backpack.
        assertEquals(10L, store.balances(account)[StoreItem.COST_TYPE_COIN])
        assertEquals(3, store.backpack(account)[7])

        vm.useGift(7, 2, "p1")
        assertTrue(await { vm.useResultLiveData.value } is Resource2.Success<*>)
        // Giving two of the three leaves one.
        assertEquals(1, store.backpack(account)[7])
    }

    @Test
    fun refusedBuyAndUseReportTheServerMessage() {
        store.balances(account)[StoreItem.COST_TYPE_COIN] = 10L
        val vm = MeowStoreViewModel()

        vm.buyStoreItem(7, "2", 1)
        // Uid 2 costs 20 coins against a balance of 10, and the backpack holds none of item 7, so
        // both calls fail and the balance and backpack stay as they were.
        assertEquals("balance too low", await { vm.buyResults.value as? Resource2.Error }.error)
        vm.useGift(7, 1, "p1")
        assertEquals("not enough items", await { vm.useResultLiveData.value as? Resource2.Error }.error)
        assertEquals(10L, store.balances(account)[StoreItem.COST_TYPE_COIN])
        assertEquals(null, store.backpack(account)[7])
    }
}
