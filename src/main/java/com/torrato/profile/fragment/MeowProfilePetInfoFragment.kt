/*
 * Shows a profile page's pet card: the pet's avatar, name, level, stats, personality tags and like
 * count, plus an edit entry for the viewer's own pet. Data comes from the profile LiveData of a
 * view model shared with the parent fragment. Each successful load rebinds the views through
 * onInflatePetInfo and then records the member. A separate bus event that carries a new name
 * updates only the nickname, and only while the recorded member is the signed-in user.
 */
package com.torrato.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.flexbox.FlexboxLayoutManager
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import com.torrato.core.uikit.R
import com.torrato.profile.formatCount
import com.torrato.profile.databinding.MeowFragmentProfilePetInfoBinding
import com.torrato.profile.fragment.adapter.MeowProfileTagsAdapter
import com.torrato.profile.presenter.MeowProfileViewModel
import com.cydanix.core.common.data.member.Member
import com.cydanix.gone
import com.cydanix.visible
import app.image.GlideImageLoader
import app.net.Resource2
import app.pet.PetAvatarMapper
import app.router.Router
import app.runtime.applyStyle
import app.session.SessionManager

class MeowProfilePetInfoFragment : Fragment() {
    /**
     * Scoped to the parent fragment, so this fragment reads the parent's view model instance
     * instead of creating its own. The fragment must be hosted inside a parent fragment.
     */
    private val mProfileViewModel by viewModels<MeowProfileViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    private lateinit var mViewBinding: MeowFragmentProfilePetInfoBinding
    /**
     * Null until the first successful load, so a name event that arrives earlier is never applied.
     */
    private var mPageMember: Member? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = MeowFragmentProfilePetInfoBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mProfileViewModel.profile.observe(viewLifecycleOwner) {
            when (it) {
                is Resource2.Success -> {
                    // Payloads that are not a Member are dropped, which leaves the previous
                    // binding and mPageMember unchanged.
                    val member = it.data as? Member ?: return@observe
                    onInflatePetInfo(member)
                    mPageMember = member
                }

                else -> {

                }
            }
        }

        // Pet renamed elsewhere: only refresh the name when this page shows the current user
        LifecycleEventBus.getOrCreateEvent<String>("PET_NAME").observe(viewLifecycleOwner) {
            if (mPageMember?.id == SessionManager.getUserId()) {
                mViewBinding.petNicknameText.text = it
            }
        }
    }

    private fun onInflatePetInfo(member: Member) {
        // System accounts hide the whole card. The else branch re-shows the card so that a later
        // load for a normal member undoes the earlier gone().
        if (member.isSysAcc()) {
            mViewBinding.root.gone()
            return
        } else {
            mViewBinding.root.visible()
        }

        // With no pet, the root stays visible and keeps whatever an earlier load bound.
        val pet = member.pet ?: return
        GlideImageLoader.loadUrlWithOptions(mViewBinding.petAvatar, pet.avatarUrl, placeholder = PetAvatarMapper.getAvatarRes(pet))
        mViewBinding.petNicknameText.text = pet.name

        mViewBinding.petWisdomText.apply {
            text = formatCount(pet.intimacy)
            applyStyle(this)
        }
        mViewBinding.petCharmText.apply {
            text = formatCount(pet.charm)
            applyStyle(this)
        }
        mViewBinding.petFurnitureText.apply {
            text = formatCount(member.roomCharm)
            applyStyle(this)
        }
        // For pet level 3, the text becomes " · LV3".
        mViewBinding.petLevelText.text = " · LV${pet.level}"

        mViewBinding.petTags.run {
            // Every load sets a fresh layout manager and adapter, which replaces the previous tag
            // list entirely.
            layoutManager = FlexboxLayoutManager(context)
            val adapter = MeowProfileTagsAdapter()
            adapter.setTags(pet.personalitys ?: emptyList())
            this.adapter = adapter
        }

        // Ownership is decided by comparing pet ids with the session's current member, not by
        // comparing member ids.
        val selfPet = SessionManager.getInstance().getCurrentMember().pet

        // The edit entry is only offered for the current user's own pet
        if (selfPet != null && pet.pet_id == selfPet.pet_id) {
            mViewBinding.petEditText.apply {
                visible()
                setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        Router.build("/profile/rename")
                            .addParameter("type", 0)
                            .addParameter("scene", "card_page")
                            .go()
                    }
                })
            }
        } else {
            mViewBinding.petEditText.gone()
        }

        val likeCount = member.likeCount
        // A count of zero hides both the count text and the icon. Any other value, for example 5,
        // shows the icon and formatCount(5) over the common button background.
        if (likeCount == 0) {
            mViewBinding.likeText.gone()
            mViewBinding.like.gone()
        } else {
            mViewBinding.likeText.apply {
                visible()
                GlideImageLoader.setBackgroundRes(this, R.drawable.meow_bg_btn_common_7)
                text = "${formatCount(likeCount)}"
            }

            mViewBinding.like.apply {
                visible()
                GlideImageLoader.loadResource(this, R.drawable.ic_like_count)
            }
        }
    }

    companion object {
        const val TAG = "MeowProfilePetInfoFragment"
    }
}
