/*
 * Registers the wish screens. getMeta builds a new RouteTable with four fragment routes under the
 * /wish prefix and one injection entry, which is for WishDetailFragment only.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.misarix.wish.detail.WishDetailFragment
import com.misarix.wish.detail.WishDetailFragmentInjection
import com.misarix.wish.list.WishBottomListFragment
import com.misarix.wish.publish.WishPublishFragment
import com.misarix.wish.publish.WishTakePhotoFragment
import com.daltavia.core.router.constant.RouteType

@Keep
class MomentWishModule : IModule {
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        table.version = -1
        // Only the detail fragment gets an injection entry. The list, publish and take-photo
        // routes have none.
        table.routes["/wish/detail"] = RouteInfo("/wish/detail", RouteType.FRAGMENT, WishDetailFragment::class.java)
        table.routes["/wish/list"] = RouteInfo("/wish/list", RouteType.FRAGMENT, WishBottomListFragment::class.java)
        table.routes["/wish/publish"] = RouteInfo("/wish/publish", RouteType.FRAGMENT, WishPublishFragment::class.java)
        table.routes["/wish/take_photo"] = RouteInfo("/wish/take_photo", RouteType.FRAGMENT, WishTakePhotoFragment::class.java)
        // The key is the qualified name as a literal string and is not taken from the class. A
        // rename or package move means updating it as well.
        table.injections["com.misarix.wish.detail.WishDetailFragment"] = InjectionInfo(WishDetailFragment::class.java, WishDetailFragmentInjection::class.java)
        return table
    }
}
