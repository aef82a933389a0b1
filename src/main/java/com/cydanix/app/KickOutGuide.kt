/*
 * Called with a NavigateBuilder, it sets the login guide as the destination and asks for the back
 * stack to be cleared.
 */
package com.cydanix.app

import com.torrato.login.mvp.view.LoginGuideFragment
import navigation.NavigateBuilder

/**
 * The start screen after a logout or a confirmed kick-out: the login guide, with the back stack cleared.
 */
internal object KickOutGuide : (NavigateBuilder) -> Unit {
    override fun invoke(builder: NavigateBuilder) {
        builder.setFragment(LoginGuideFragment()).setClearStack(true)
    }
}
