/*
 * Registers the friend dialogs with the router. getMeta builds a new RouteTable that maps four
 * paths to fragment classes, pairs two of those classes with their injection classes, and adds two
 * consumer classes. The table holds three separate collections: routes keyed by path, injections
 * keyed by a class's fully qualified name, and consumers. An injection entry does not depend on a
 * route entry.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.ConsumerInfo
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.torrato.friend.dialog.FriendRequestReasonFragment
import com.torrato.friend.dialog.FriendRequestReasonFragmentInjection
import com.torrato.friend.dialog.MeowFriendSearchDialog
import com.torrato.friend.dialog.MeowFriendSpaceDialog
import com.torrato.friend.dialog.MeowScreenShotShareDialog
import com.torrato.friend.dialog.MeowScreenShotShareDialogInjection
import com.daltavia.core.router.apt.consumers.MeowFriendModuleOnReceiveCaptureCompleteConsumer
import com.daltavia.core.router.apt.consumers.MeowFriendModuleUploadMeowScreenShotConsumer
import com.daltavia.core.router.constant.RouteType

@Keep
class FriendMeowModule : IModule {
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        table.version = -1
        // The map key and the path given to RouteInfo are the same literal. If a key is assigned
        // twice, only the last RouteInfo is kept.
        table.routes["/friend/request/reason"] = RouteInfo("/friend/request/reason", RouteType.FRAGMENT, FriendRequestReasonFragment::class.java)
        table.routes["/friend/search/dialog"] = RouteInfo("/friend/search/dialog", RouteType.FRAGMENT, MeowFriendSearchDialog::class.java)
        table.routes["/friend/space/dialog"] = RouteInfo("/friend/space/dialog", RouteType.FRAGMENT, MeowFriendSpaceDialog::class.java)
        table.routes["/meow/screenshot/invite/dialog"] = RouteInfo("/meow/screenshot/invite/dialog", RouteType.FRAGMENT, MeowScreenShotShareDialog::class.java)
        // The key is a plain string and is not derived from the class. Renaming or moving
        // FriendRequestReasonFragment means editing this literal by hand so it still matches the
        // qualified name.
        table.injections["com.torrato.friend.dialog.FriendRequestReasonFragment"] = InjectionInfo(FriendRequestReasonFragment::class.java, FriendRequestReasonFragmentInjection::class.java)
        table.injections["com.torrato.friend.dialog.MeowScreenShotShareDialog"] = InjectionInfo(MeowScreenShotShareDialog::class.java, MeowScreenShotShareDialogInjection::class.java)
        // The capture-complete consumer is added before the screenshot upload consumer.
        table.consumers.add(ConsumerInfo(MeowFriendModuleOnReceiveCaptureCompleteConsumer::class.java))
        table.consumers.add(ConsumerInfo(MeowFriendModuleUploadMeowScreenShotConsumer::class.java))
        return table
    }
}
