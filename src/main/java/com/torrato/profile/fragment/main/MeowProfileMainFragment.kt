/*
 * Hosts the main profile screen. In onCreate, Router.inject fills uid, scene and chatSource from
 * the route. onCreateView then inflates the layout and forwards this fragment's arguments to the
 * child content fragment tagged "MeowProfileContentFragment". onViewCreated wires the back icon to
 * NavigatorHolder.dismissDialog and sets the common background.
 */
package com.torrato.profile.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R
import com.torrato.core.uikit.containers.BaseImmersiveFragment
import com.torrato.profile.databinding.MeowFragmentProfileMainBinding
import com.torrato.profile.fragment.MeowProfileContentFragment
import app.image.GlideImageLoader
import navigation.NavigatorHolder
import app.router.Router

class MeowProfileMainFragment : BaseImmersiveFragment() {
    /**
     * Set by MeowProfileMainFragmentInjection from the "uid" route parameter, and stays null when
     * the route does not supply it.
     */
    var uid: String? = null

    var scene: String? = null

    /**
     * Keeps its initial value unless the route supplies "chat_source".
     */
    var chatSource: String = ""

    lateinit var mViewBinding: MeowFragmentProfileMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fill the route parameters into this fragment
        Router.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = MeowFragmentProfileMainBinding.inflate(inflater, container, false)

        // The safe cast yields null when no child has this tag or the child is another type, and
        // in that case the arguments are not forwarded.
        val fragment =
            childFragmentManager.findFragmentByTag("MeowProfileContentFragment") as? MeowProfileContentFragment
        fragment?.bindArguments(arguments)

        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back closes through NavigatorHolder.dismissDialog rather than by popping the fragment
        // back stack.
        mViewBinding.ivProfileBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                NavigatorHolder.dismissDialog()
            }
        })
        GlideImageLoader.setBackgroundRes(mViewBinding.root, R.drawable.meow_common_background)
    }
}
