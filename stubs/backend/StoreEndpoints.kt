/*
 * Backend stand-in (see BackendServer): the pet item store of com/altaza/store/MeowStoreApi: the
 * shelf (get_meowme_store), buying count units of a shelf entry by its shopping_uid (buy_meowme_store_item)
 * and using held items as a gift to a pet (use_gift). Each account has a balance per cost type (0 coin,
 * 1 meow) and a backpack of item counts: a purchase costs the entry's price times count in its cost type
 * and adds count to the backpack; a use takes gift_count away. The shelf, balances and backpacks of a
 * backend live in its StoreState (BackendState.store).
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.WeakHashMap

/** One entry on the shelf, in the shape of ShopStoreItem. */
class ShelfEntry(val shoppingUid: Int, val itemId: Int, val costType: Int, val price: Int)

class StoreState {
    val shelf = ArrayList<ShelfEntry>()
    private val balances = HashMap<String, HashMap<Int, Long>>()
    private val backpacks = HashMap<String, HashMap<Int, Int>>()

    /** The account's balance per cost type (0 when never credited). */
    fun balances(account: Account): MutableMap<Int, Long> = balances.getOrPut(account.id) { HashMap() }

    /** Item id to the count the account holds. */
    fun backpack(account: Account): MutableMap<Int, Int> = backpacks.getOrPut(account.id) { HashMap() }
}

private val stores = WeakHashMap<BackendState, StoreState>()

/** The store of this backend (made empty on first use). */
val BackendState.store: StoreState get() = synchronized(stores) { stores.getOrPut(this) { StoreState() } }

object StoreEndpoints : BackendModule {

    override fun install(routes: Routes, state: BackendState) {
        routes.get("/member-asset/v1/get_meowme_store") { req ->
            state.session(req.token) ?: return@get failure(401, "not logged in")
            val items = JsonArray()
            state.store.shelf.forEach { items.add(item(it)) }
            ok(JsonObject().apply { add("item", items) })
        }

        routes.get("/member-asset/v1/buy_meowme_store_item") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val uid = req.params["shopping_uid"]?.toIntOrNull()
            val entry = state.store.shelf.firstOrNull { it.shoppingUid == uid }
                ?: return@get failure(404, "no store entry ${req.params["shopping_uid"]}")
            val count = req.params["count"]?.toIntOrNull()?.takeIf { it > 0 } ?: return@get failure(400, "bad count")
            val balances = state.store.balances(account)
            val cost = entry.price.toLong() * count
            val balance = balances[entry.costType] ?: 0L
            if (balance < cost) return@get failure(400, "balance too low")
            balances[entry.costType] = balance - cost
            val backpack = state.store.backpack(account)
            backpack[entry.itemId] = (backpack[entry.itemId] ?: 0) + count
            ok(JsonObject().apply {
                add("item", item(entry).apply { addProperty("item_count", backpack[entry.itemId]) })
            })
        }

        routes.get("/member-asset/v1/use_gift") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val giftId = req.params["gift_id"]?.toIntOrNull() ?: return@get failure(400, "bad gift_id")
            val count = req.params["gift_count"]?.toIntOrNull()?.takeIf { it > 0 } ?: return@get failure(400, "bad gift_count")
            val backpack = state.store.backpack(account)
            val held = backpack[giftId] ?: 0
            if (held < count) return@get failure(400, "not enough items")
            backpack[giftId] = held - count
            ok(JsonObject().apply {
                add("item", JsonObject().apply {
                    addProperty("item_id", giftId)
                    addProperty("item_count", held - count)
                })
            })
        }
    }

    private fun item(entry: ShelfEntry) = JsonObject().apply {
        addProperty("shopping_uid", entry.shoppingUid)
        addProperty("item_id", entry.itemId)
        addProperty("cost_type", entry.costType)
        addProperty("price", entry.price)
    }
}
