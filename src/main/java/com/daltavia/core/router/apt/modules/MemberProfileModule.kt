/*
 * Registers the profile screens. getMeta fills a new RouteTable with six fragment routes, five
 * injection entries and one consumer. Every route target except MeowEditProfileFragment also gets
 * an injection entry, which pairs the fragment with the class of the same name plus the Injection
 * suffix. Routes are keyed by path and injections by the target's fully qualified name, and the
 * two collections are filled independently.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.loader.ConsumerInfo
import app.router.loader.InjectionInfo
import app.router.loader.RouteInfo
import app.router.loader.RouteTable
import com.torrato.profile.dialog.MeowRenameDialog
import com.torrato.profile.dialog.MeowRenameDialogInjection
import com.torrato.profile.fragment.MeowPicturePreviewFragment
import com.torrato.profile.fragment.MeowPicturePreviewFragmentInjection
import com.torrato.profile.fragment.dialog.MeowProfileDialogFragment
import com.torrato.profile.fragment.dialog.MeowProfileDialogFragmentInjection
import com.torrato.profile.fragment.edit.MeowEditProfileFragment
import com.torrato.profile.fragment.main.MeowProfileMainFragment
import com.torrato.profile.fragment.main.MeowProfileMainFragmentInjection
import com.torrato.profile.fragment.take.ProfileTakePhotoFragment
import com.torrato.profile.fragment.take.ProfileTakePhotoFragmentInjection
import com.daltavia.core.router.apt.consumers.MeowProfileModuleCocosPicturePreviewConsumer
import com.daltavia.core.router.constant.RouteType

@Keep
class MemberProfileModule : IModule {
    override fun getMeta(): RouteTable {
        val table = RouteTable()
        table.version = -1
        // Paths use two prefixes, /member and /meow/profile, plus /profile/rename. For each entry,
        // the key and the RouteInfo path must be identical literals.
        table.routes["/member/edit"] = RouteInfo("/member/edit", RouteType.FRAGMENT, MeowEditProfileFragment::class.java)
        table.routes["/member/picture/preview"] = RouteInfo("/member/picture/preview", RouteType.FRAGMENT, MeowPicturePreviewFragment::class.java)
        table.routes["/meow/profile/dialog"] = RouteInfo("/meow/profile/dialog", RouteType.FRAGMENT, MeowProfileDialogFragment::class.java)
        table.routes["/meow/profile/main"] = RouteInfo("/meow/profile/main", RouteType.FRAGMENT, MeowProfileMainFragment::class.java)
        table.routes["/meow/profile/take_photo"] = RouteInfo("/meow/profile/take_photo", RouteType.FRAGMENT, ProfileTakePhotoFragment::class.java)
        // /profile/rename targets MeowRenameDialog, which is registered as RouteType.FRAGMENT like
        // the other targets.
        table.routes["/profile/rename"] = RouteInfo("/profile/rename", RouteType.FRAGMENT, MeowRenameDialog::class.java)
        // Each key spells out its class's package, for example the take subpackage for
        // ProfileTakePhotoFragment. If a class moves and its key is not edited, its entry stays
        // under the old name.
        table.injections["com.torrato.profile.dialog.MeowRenameDialog"] = InjectionInfo(MeowRenameDialog::class.java, MeowRenameDialogInjection::class.java)
        table.injections["com.torrato.profile.fragment.MeowPicturePreviewFragment"] = InjectionInfo(MeowPicturePreviewFragment::class.java, MeowPicturePreviewFragmentInjection::class.java)
        table.injections["com.torrato.profile.fragment.dialog.MeowProfileDialogFragment"] = InjectionInfo(MeowProfileDialogFragment::class.java, MeowProfileDialogFragmentInjection::class.java)
        table.injections["com.torrato.profile.fragment.main.MeowProfileMainFragment"] = InjectionInfo(MeowProfileMainFragment::class.java, MeowProfileMainFragmentInjection::class.java)
        table.injections["com.torrato.profile.fragment.take.ProfileTakePhotoFragment"] = InjectionInfo(ProfileTakePhotoFragment::class.java, ProfileTakePhotoFragmentInjection::class.java)
        // This is the only consumer. MeowEditProfileFragment has a route here but no injection
        // entry.
        table.consumers.add(ConsumerInfo(MeowProfileModuleCocosPicturePreviewConsumer::class.java))
        return table
    }
}
