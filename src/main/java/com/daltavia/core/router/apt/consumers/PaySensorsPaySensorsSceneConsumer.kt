/*
 * Handles the sensors-scene path by passing the call's route, even when null, to paySensorsScene.
 * That call's result is returned as the consume result.
 */
package com.daltavia.core.router.apt.consumers

import androidx.annotation.Keep
import app.route.RouteCall
import com.cydanix.pay.api.analysus.PaySensors
import router.base.SchemaPatternConsumer

@Keep
class PaySensorsPaySensorsSceneConsumer : SchemaPatternConsumer(schema = "", path = "/pay/sensors_scene") {

    override fun consume(call: RouteCall<*>): Any? {
        return PaySensors.paySensorsScene(call.route)
    }

    override fun getPriority(): Int {
        return Int.MAX_VALUE
    }

}
