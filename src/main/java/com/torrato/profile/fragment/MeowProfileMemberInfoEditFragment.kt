/*
 * Shows a member's profile info and, for the signed-in member, an edit entry. It shares
 * MeowProfileViewModel with its parent fragment: each successful profile result carrying a Member
 * goes to onInflateMemberInfo, which records the page member and binds the view. A separate
 * event-bus channel updates the nickname, but only when the page shows the current user. Both
 * observers use the view lifecycle, so they stop when the view is destroyed.
 */
package com.torrato.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.net.Resource2
import app.router.Router
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.torrato.profile.bindMemberInfo
import com.torrato.profile.databinding.MeowFragmentProfileMemberInfoBinding
import com.torrato.profile.databinding.MeowFragmentProfileMemberInfoEditBinding
import com.torrato.profile.presenter.MeowProfileViewModel
import com.cydanix.core.common.data.member.Member
import com.cydanix.gone
import com.cydanix.visible
import app.session.SessionManager

class MeowProfileMemberInfoEditFragment : Fragment() {

    companion object {
        const val TAG = "MeowProfileMemberInfoFragment"
    }

    /**
     * Scoping to the parent fragment lets this fragment read the same profile data as its parent,
     * and requireParentFragment throws if the fragment is not hosted inside another fragment.
     */
    private val mProfileViewModel by viewModels<MeowProfileViewModel>({ requireParentFragment() })

    private var mPageMember: Member? = null

    private lateinit var mEditViewBinding: MeowFragmentProfileMemberInfoEditBinding
    private lateinit var mViewBinding: MeowFragmentProfileMemberInfoBinding

    private fun onInflateMemberInfo(member: Member) {
        // Kept so the username observer can later tell whose page this is.
        mPageMember = member

        mViewBinding.bindMemberInfo(member)

        // The signed-in member's own page gets the edit button, while another member's page gets
        // the dot only when the parent content fragment is in dialog mode.
        if (member.id == SessionManager.getCurrentMember().id) {
            mEditViewBinding.profileTvEdit.visible()

            // NoDoubleClickListener drops repeated quick taps, so the edit route opens once per
            // press.
            mEditViewBinding.profileTvEdit.setOnClickListener(object : NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    Router.build("/member/edit").go()
                }
            })
        } else {
            // If the parent is not a MeowProfileContentFragment, the safe cast yields null, the
            // comparison is false and the dot is hidden.
            if ((parentFragment as? MeowProfileContentFragment)?.isDialog() == true) {
                mEditViewBinding.profileFlDot.visible()
            } else {
                mEditViewBinding.profileFlDot.gone()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mEditViewBinding =
            MeowFragmentProfileMemberInfoEditBinding.inflate(inflater, container, false)
        // Both bindings wrap the same inflated root, so the edit layout must contain the view ids
        // that the info binding looks up.
        mViewBinding = MeowFragmentProfileMemberInfoBinding.bind(mEditViewBinding.root)

        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val profileLiveData = mProfileViewModel.profile
        // Loading and error states, and success data that is not a Member, are ignored.
        profileLiveData.observe(this.viewLifecycleOwner) { resource ->
            if (resource is Resource2.Success) {
                val data = resource.data
                when (data) {
                    is Member -> {
                        onInflateMemberInfo(data)
                    }
                }
            }
        }


        val usernameLiveData = LifecycleEventBus.getOrCreateEvent<String>("KEY_USER_NAME")
        usernameLiveData.observe(this.viewLifecycleOwner) { username ->
            if (mPageMember?.id == SessionManager.getUserId()) {
                mViewBinding.tvNickname.text = username
            }
        }
    }
}
