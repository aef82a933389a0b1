/*
 * Registers two pay dialog fragments and two consumers in a new RouteTable and returns it. Two
 * different classes share the simple name MeowPayCoinDialogFragment, one in the coin package and
 * one in the rose package. The import brings in the coin one, so the rose one is written fully
 * qualified wherever it appears.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.ConsumerInfo
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.cydanix.pay.api.ui.coin.MeowPayCoinDialogFragment
import com.cydanix.pay.api.ui.coin.MeowPayCoinDialogFragmentInjection
import com.daltavia.core.router.apt.consumers.PayOnlineSwitchSwitchCocosSquareStatusConsumer
import com.daltavia.core.router.apt.consumers.PaySensorsPaySensorsSceneConsumer
import com.daltavia.core.router.constant.RouteType

/**
 * 本地生成组件间 自动路由
 *
 */
@Keep
class PayApiModule : IModule {
    /**
     * 提供路由对应表
     *
     * @return RouteTable对象
     */
    override fun getMeta(): RouteTable? {
        val table = RouteTable()

        table.version = -1

        // 路由的注册
        table.routes.put("/meow/pay/rose", RouteInfo("/meow/pay/rose", RouteType.FRAGMENT, MeowPayCoinDialogFragment::class.java))
        // The path /meow/pay/sdk resolves to the rose-package class, while /meow/pay/rose above
        // resolves to the imported coin-package class.
        table.routes.put("/meow/pay/sdk", RouteInfo("/meow/pay/sdk", RouteType.FRAGMENT, com.cydanix.pay.api.ui.rose.MeowPayCoinDialogFragment::class.java))

        // 参数注入
        table.injections.put("com.cydanix.pay.api.ui.coin.MeowPayCoinDialogFragment", InjectionInfo(MeowPayCoinDialogFragment::class.java, MeowPayCoinDialogFragmentInjection::class.java))
        // The key names the rose package and matches the class passed in, so keep both in step if
        // either class moves.
        table.injections.put("com.cydanix.pay.api.ui.rose.MeowPayCoinDialogFragment", InjectionInfo(com.cydanix.pay.api.ui.rose.MeowPayCoinDialogFragment::class.java, com.cydanix.pay.api.ui.rose.MeowPayCoinDialogFragmentInjection::class.java))

        // 消费配置数据
        table.consumers.add(ConsumerInfo(PayOnlineSwitchSwitchCocosSquareStatusConsumer::class.java))
        table.consumers.add(ConsumerInfo(PaySensorsPaySensorsSceneConsumer::class.java))

        return table
    }
}
