/*
 * Builds the account RouteTable by looping over path-to-class pairs. Each route's map key and
 * RouteInfo path come from the same variable, so they cannot drift apart. All five targets are
 * registered as FRAGMENT routes, then one consumer is added, and no injections are set.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.ConsumerInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.cydanix.feature.member.avatar.upload.UploadAvatarFragment
import com.cydanix.feature.member.delete.bindphone.BindPhoneFragment
import com.cydanix.feature.member.delete.bindphone.ChangePhoneFragment
import com.cydanix.feature.member.delete.view.AccountSafeFragment
import com.cydanix.feature.member.delete.view.PhoneAuthenticationFragment
import com.daltavia.core.router.apt.consumers.AuDitStausUtilsGotoPhoneAuthenticationConsumer
import com.daltavia.core.router.constant.RouteType

/**
 * The account screens (the account paths their callers name) and the audit-status consumer.
 */
@Keep
class MemberDeleteModule : IModule {
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        table.version = -1
        // The order of the pairs matters only for duplicates, because a repeated path would
        // overwrite the earlier entry. /account/logout maps to PhoneAuthenticationFragment as
        // listed.
        for ((path, target) in listOf(
            "/account/safe" to AccountSafeFragment::class.java,
            "/account/logout" to PhoneAuthenticationFragment::class.java,
            "/account/phone/bind" to BindPhoneFragment::class.java,
            "/account/phone/change" to ChangePhoneFragment::class.java,
            "/account/avatar/upload" to UploadAvatarFragment::class.java,
        )) table.routes[path] = RouteInfo(path, RouteType.FRAGMENT, target)
        // The consumer is added after all routes and is the table's only consumer.
        table.consumers.add(ConsumerInfo(AuDitStausUtilsGotoPhoneAuthenticationConsumer::class.java))
        return table
    }
}
