/*
 * Backend stand-in (see BackendServer): the coin shop of com/cydanix/pay/api/repository/GooglePayApi:
 * the product list per category (products/v1/list), creating a server order for a product
 * (pays/v1/google_pay), the report of a Google Play purchase for an order (pays/v1/google_pay_result)
 * and its consumption (pays/v1/google_pay_consume), which credits the coins; the same for the pay SDK
 * under base/pays/v1 (contract, google_pay_result, google_pay_consume, log); the orders as records, what
 * the coins were spent on and the gifts an account sent and received.
 * This server cannot check a receipt with Google Play: a reported purchase counts as paid only when its
 * token is in PayState.verifiedTokens, which only a test fills. Every other report answers unpaid
 * (is_owner 0, pay_success 0; the pay SDK's purchase held pending) and nothing is credited.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/** One product of the shop, in the shape of com.cydanix.pay.api.bean.Product. */
class ShopProduct(val id: String, val price: String, val coins: Int, val present: Int = 0, val default: Boolean = false)

/** A server order (out_trade_no) for one product and account; paid once a verified purchase is reported. */
class PayOrder(val outTradeNo: String, val account: Account, val product: ShopProduct) {
    val createdAt = System.currentTimeMillis()
    var googlePayId: String? = null
    /** Purchase reports received for this order, paid or not. */
    var reports = 0
    var paid = false
    var consumed = false
}

/** Coins an account spent on something (a consume record). */
class CoinSpend(val account: Account, val desc: String, val price: Int, val at: Long = System.currentTimeMillis())

/** A gift one account sent another, worth amount of its cost type (0 coins). */
class GiftSent(val from: Account, val to: Account, val desc: String, val amount: Int, val costType: Int = 0, val at: Long = System.currentTimeMillis())

class PayState {
    /** Products per category. */
    val products = HashMap<String, MutableList<ShopProduct>>()
    val orders = LinkedHashMap<String, PayOrder>()
    /** Purchase tokens a test declares checked with the store; nothing else is ever paid. */
    val verifiedTokens = HashSet<String>()
    /** Pay SDK log lines (category, text) sent to base/pays/v1/log. */
    val logs = mutableListOf<Pair<String, String>>()
    val spends = mutableListOf<CoinSpend>()
    val gifts = mutableListOf<GiftSent>()
    private val coins = HashMap<String, Long>()

    fun coins(account: Account): Long = coins[account.id] ?: 0L

    internal fun credit(account: Account, amount: Int) {
        coins[account.id] = coins(account) + amount
    }
}

private val pays = WeakHashMap<BackendState, PayState>()

/** The coin shop of this backend (made empty on first use). */
val BackendState.pay: PayState get() = synchronized(pays) { pays.getOrPut(this) { PayState() } }

object PayEndpoints : BackendModule {

    override fun install(routes: Routes, state: BackendState) {
        routes.get("/products/v1/list") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val category = req.params["category"].orEmpty()
            val items = JsonArray()
            state.pay.products[category].orEmpty().forEach { items.add(product(it)) }
            ok(JsonObject().apply {
                addProperty("category", category)
                addProperty("id", 1)
                addProperty("coin_count", state.pay.coins(account))
                add("products", items)
            })
        }

        // The coin shop's own call and the pay SDK's (app/pay, googlepay/repository/PayRepository) under /base.
        for (path in listOf("/pays/v1/google_pay", "/base/pays/v1/contract")) routes.post(path) { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val order = createOrder(state, account, req.params["product_id"]) ?: return@post failure(404, "no product ${req.params["product_id"]}")
            ok(JsonObject().apply {
                addProperty("out_trade_no", order.outTradeNo)
                addProperty("product_id", order.product.id)
                addProperty("price", req.params["pay_price"] ?: order.product.price)
            })
        }

        routes.post("/pays/v1/google_pay_result") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val order = report(state, account, req.params["out_trade_no"], req.params["google_pay_id"], req.params["google_pay_token"])
                ?: return@post failure(404, "no order ${req.params["out_trade_no"]}")
            ok(JsonObject().apply {
                addProperty("out_trade_no", order.outTradeNo)
                addProperty("google_pay_id", order.googlePayId)
                addProperty("product_id", order.product.id)
                addProperty("purchaseState", if (order.paid) 0 else 2)
                addProperty("is_owner", if (order.paid) 1 else 0)
                addProperty("pay_success", if (order.paid) 1 else 0)
            })
        }

        for (path in listOf("/pays/v1/google_pay_consume", "/base/pays/v1/google_pay_consume")) routes.post(path) { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            if (!consume(state, account, req.params["google_pay_id"])) return@post failure(404, "no paid order for ${req.params["google_pay_id"]}")
            ok(JsonObject().apply { addProperty("coin_count", state.pay.coins(account)) })
        }

        routes.post("/base/pays/v1/google_pay_result") { req ->
            val account = state.session(req.token)?.account ?: return@post failure(401, "not logged in")
            val data = req.params["data"]?.let { JsonParser.parseString(it).asJsonObject }
            val token = data?.get("google_pay_token")?.asString
            val order = report(state, account, req.params["out_trade_no"], data?.get("google_pay_id")?.asString, token)
                ?: return@post failure(404, "no order ${req.params["out_trade_no"]}")
            ok(JsonObject().apply {
                // A purchase whose token is not verified yet is taken and held pending (state 2) until a later report.
                addProperty("result_code", if (order.paid || token != null) 1 else 3)
                addProperty("purchase_state", if (order.paid) 0 else 2)
            })
        }

        // The account's orders as recharge records, newest first, a page at a time.
        routes.get("/pays/v1/records") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val records = JsonArray()
            page(req, state.pay.orders.values.filter { it.account == account }).forEach {
                records.add(JsonObject().apply {
                    addProperty("created_at", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(it.createdAt)))
                    addProperty("desc", "${it.product.coins + it.product.present} coins")
                    addProperty("out_trade_no", it.outTradeNo)
                    addProperty("result_code", if (it.paid) 1 else 0)
                    addProperty("total_fee", (it.product.price.toDouble() * 100).toInt())
                    addProperty("sku_count", it.product.coins + it.product.present)
                })
            }
            ok(records)
        }

        routes.get("/pays/v1/consume_records") { req ->
            val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
            val list = JsonArray()
            page(req, synchronized(state.pay.spends) { state.pay.spends.filter { it.account == account } }).forEach {
                list.add(JsonObject().apply {
                    addProperty("id", it.at.toString())
                    addProperty("created_at_date", SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(it.at)))
                    addProperty("desc", it.desc)
                    addProperty("gift_price", it.price.toString())
                })
            }
            ok(JsonObject().apply { add("consume_asset_list", list) })
        }

        for ((path, sent) in listOf("receive_records" to false, "send_records" to true)) {
            routes.get("/pays/v1/gift/$path") { req ->
                val account = state.session(req.token)?.account ?: return@get failure(401, "not logged in")
                val list = JsonArray()
                val mine = synchronized(state.pay.gifts) { state.pay.gifts.filter { (if (sent) it.from else it.to) == account } }
                // Pages run from the newest back, each page oldest first: the gift screens turn each page round.
                page(req, mine).reversed().forEach {
                    list.add(JsonObject().apply {
                        addProperty("desc", it.desc)
                        addProperty("amount", it.amount)
                        if (!sent) addProperty("cost_type", it.costType)
                        addProperty("created_timestamp", it.at / 1000)
                    })
                }
                ok(JsonObject().apply { add("record_list", list) })
            }
        }

        routes.get("/base/pays/v1/log") { req ->
            synchronized(state.pay.logs) { state.pay.logs += (req.params["category"].orEmpty() to req.params["extra"].orEmpty()) }
            ok(null)
        }
    }

    /** The newest first, page (from 1) of size. */
    private fun <T> page(req: BackendRequest, all: List<T>): List<T> {
        val page = req.params["page"]?.toIntOrNull() ?: 1
        val size = req.params["size"]?.toIntOrNull() ?: 20
        return all.reversed().drop((page - 1) * size).take(size)
    }

    private fun createOrder(state: BackendState, account: Account, productId: String?): PayOrder? {
        val product = state.pay.products.values.flatten().firstOrNull { it.id == productId } ?: return null
        val order = PayOrder("T" + (100000 + state.pay.orders.size), account, product)
        state.pay.orders[order.outTradeNo] = order
        return order
    }

    /** A purchase reported for an order: paid only when its token was verified with the store. */
    private fun report(state: BackendState, account: Account, outTradeNo: String?, googlePayId: String?, token: String?): PayOrder? {
        val order = state.pay.orders[outTradeNo]?.takeIf { it.account == account } ?: return null
        order.reports++
        if (!token.isNullOrEmpty() && token in state.pay.verifiedTokens) {
            order.paid = true
            order.googlePayId = googlePayId
        }
        return order
    }

    /** Credits a paid order's coins once; false when no paid order has that store order id. */
    private fun consume(state: BackendState, account: Account, googlePayId: String?): Boolean {
        val order = state.pay.orders.values.firstOrNull { it.account == account && it.paid && it.googlePayId == googlePayId } ?: return false
        if (!order.consumed) {
            order.consumed = true
            state.pay.credit(account, order.product.coins + order.product.present)
        }
        return true
    }

    private fun product(p: ShopProduct) = JsonObject().apply {
        addProperty("id", p.id)
        addProperty("price", p.price)
        addProperty("sku_count", p.coins)
        addProperty("present_count", p.present)
        addProperty("default", p.default)
    }
}
