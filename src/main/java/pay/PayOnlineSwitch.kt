package pay

import app.router.route.Route2
import feature.pay.PayRouteHandler

/**
 * "/meow/pay/buy_rose_dialog" (coins run short, or a screen asks to buy): opens the coin shop
 * that the pay SDK switch selects, with the route's title and scene.
 */
object PayOnlineSwitch {

    fun switchCocosSquareStatus(route: Route2?) {
        route ?: return
        PayRouteHandler.openPay(route)
    }
}
