/*
 * Shows one image full screen by asking the router for a preview fragment with the image URL and
 * placing it in this fragment's container. The user and image data come in through constructor
 * properties. Setup runs once per inflated binding: the preview is attached and tracked, then data
 * and listener setup follow. Each resume sets the navigation and status bar appearance.
 */
package com.cydanix.msg.msg_api.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import com.torrato.core.uikit.containers.BaseFragment
import com.cydanix.core.common.data.member.Member
import com.cydanix.msg.msg_api.R
import com.cydanix.msg.msg_api.databinding.MsgFragmentMediaPreviewItemBinding
import com.cydanix.msg.msg_common.utils.MsgSensorsUtils
import app.router.Router
import app.session.SessionManager

class MsgMediaPreviewFragment(
    var image_url: String? = null,
    var userId: String? = null,
    var isFriend: Boolean = false,
    var avatar_url: String? = null,
    var nick_name: String? = null
) : BaseFragment(true) {

    private var binding: MsgFragmentMediaPreviewItemBinding? = null
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return super.getDefaultViewModelCreationExtras()
    }

    /**
     * Read once, when the fragment is constructed.
     */
    private val currentMember: Member? = SessionManager.getCurrentMember()
    private var imageList = ArrayList<String>()


    private fun initData() {
        if (userId == currentMember?.id) {

        } else {

        }
    }

    private fun initListener() {
        // The list holds at most the one URL and stays unchanged when image_url is null.
        image_url?.let {
            imageList.clear()
            imageList.add(it)
        }
    }

    private fun initPreview() {
        // go() may return null or something that is not a Fragment. Only a Fragment is attached,
        // replacing whatever the container held.
        Router.build("route://media/preview").addParameterWithType("images", image_url)
            .go()?.let {
                if (it is Fragment) {
                    childFragmentManager.beginTransaction()
                        .replace(R.id.fl_container_preview, it)
                        .commit()
                }
            }
        // Logged once per inflated binding, together with whether a session is logged in.
        MsgSensorsUtils.trackPageView("photo_view", SessionManager.isLoggedIn())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = MsgFragmentMediaPreviewItemBinding.inflate(inflater, container, false)
            initPreview()
            initData()
            initListener()
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        setNavbarColor(0)
        setLightStatus(false)
    }
}
