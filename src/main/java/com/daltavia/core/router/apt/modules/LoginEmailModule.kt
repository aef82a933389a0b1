/*
 * getMeta builds a new RouteTable on each call. It puts the two email fragments under their own
 * paths and registers LoginCaptchaConsumer as the only consumer.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.ConsumerInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.torrato.login.email.EmailAccountFragment
import com.torrato.login.email.EmailVerificationFragment
import com.daltavia.core.router.apt.consumers.LoginCaptchaConsumer
import com.daltavia.core.router.constant.RouteType

/**
 * The login screens' routes: the email pages, and the phone page's consumer (it takes its listener);
 * no injection entries.
 */
@Keep
class LoginEmailModule : IModule {
    /**
     * Both routes use RouteType.FRAGMENT. Each route key repeats the path passed into its
     * RouteInfo, so the two strings must be edited together.
     */
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        table.version = -1
        table.routes["/login/email/account"] = RouteInfo("/login/email/account", RouteType.FRAGMENT, EmailAccountFragment::class.java)
        table.routes["/login/email/verification"] = RouteInfo("/login/email/verification", RouteType.FRAGMENT, EmailVerificationFragment::class.java)
        table.consumers.add(ConsumerInfo(LoginCaptchaConsumer::class.java))
        return table
    }
}
