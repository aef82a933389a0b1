/*
 * Registers twenty route modules with BaseModuleManager when initialize runs. Each one is passed
 * to register as a new instance, in the fixed sequence written below.
 */
package com.daltavia.core.router.apt

import com.router.core.api.module.registry.BaseModuleManager
import com.daltavia.core.router.apt.modules.FriendMeowModule
import com.daltavia.core.router.apt.modules.LoginEmailModule
import com.daltavia.core.router.apt.modules.MemberAgeModule
import com.daltavia.core.router.apt.modules.MemberApiModule
import com.daltavia.core.router.apt.modules.MemberCommonModule
import com.daltavia.core.router.apt.modules.MemberDeleteModule
import com.daltavia.core.router.apt.modules.MemberProfileModule
import com.daltavia.core.router.apt.modules.MemberRelationModule
import com.daltavia.core.router.apt.modules.MemberSettingModule
import com.daltavia.core.router.apt.modules.MemberTagsModule
import com.daltavia.core.router.apt.modules.MsgApiModule
import com.daltavia.core.router.apt.modules.MsgPetModule
import com.daltavia.core.router.apt.modules.MsgReportModule
import com.daltavia.core.router.apt.modules.PayApiModule
import com.daltavia.core.router.apt.modules.PermissionModule
import com.daltavia.core.router.apt.modules.ReportModule
import com.daltavia.core.router.apt.modules.SquareChatModule
import com.daltavia.core.router.apt.modules.CydanixModule
import com.daltavia.core.router.apt.modules.UikitModule
import com.daltavia.core.router.apt.modules.WebviewModule

public class ModuleManager : BaseModuleManager() {
    /**
     * A new instance of every module is built on each call, so running initialize again hands
     * register fresh objects instead of the earlier ones.
     */
    override fun initialize() {
        // The sequence is alphabetical by class name except for CydanixModule, which follows
        // SquareChatModule. Place new modules deliberately, because this is the exact order in
        // which register receives them.
        register(FriendMeowModule())
        register(LoginEmailModule())
        register(MemberAgeModule())
        register(MemberApiModule())
        register(MemberCommonModule())
        register(MemberDeleteModule())
        register(MemberProfileModule())
        register(MemberRelationModule())
        register(MemberSettingModule())
        register(MemberTagsModule())
        register(MsgApiModule())
        register(MsgPetModule())
        register(MsgReportModule())
        register(PayApiModule())
        register(PermissionModule())
        register(ReportModule())
        register(SquareChatModule())
        // This is the one entry out of alphabetical order, sitting between SquareChatModule and
        // UikitModule.
        register(CydanixModule())
        register(UikitModule())
        register(WebviewModule())
    }
}
