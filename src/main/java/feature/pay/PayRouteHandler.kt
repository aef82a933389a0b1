/*
 * Forwards a pay route: reads title and scene (empty when absent), picks the sdk or rose path from
 * PaySdkConfig.isEnableSdk, logs the choice, then navigates there with both values.
 */
package feature.pay

import app.router.Router
import app.router.route.Route2
import com.cydanix.feature.config.bean.PaySdkConfig

object PayRouteHandler {
    /**
     * 支付业务
     */
    fun openPay(route: Route2) {
        val title = route.getString("title").orEmpty()
        val scene = route.getString("scene").orEmpty()

        val path = if (PaySdkConfig.isEnableSdk) "/meow/pay/sdk" else "/meow/pay/rose"

        PayFeature.payApi.d("pay-api", "pay sdk : path : $path, title : $title, scene : $scene")

        Router.build3(path)
            .addParameter("title", title)
            .addParameter("scene", scene)
            .go()
    }
}
