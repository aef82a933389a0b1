/*
 * Shows a single room member in a folded floating panel through one reused member item view. The
 * member list LiveData fills a cache keyed by member id and displays the first entry. Mic-status
 * and speaking events from the RTC view model then either update the cached entry or, for the
 * shown member, patch the holder directly. onDisplayMember skips rebinding when nothing visible
 * changed and defers binding while hidden, and onHiddenChanged binds the stored member when the
 * panel is shown again. The root's top and left margins start at 48 converted with toPx and are
 * cleared 400 ms after an enter animation is created.
 */
package com.misarix.live.magnet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import app.image.GlideImageLoader
import app.net.Resource2
import com.altaza.core.uikit.holder.ItemClickListener
import com.misarix.live.core.LiveChannelConfig
import com.misarix.live.core.bean.LiveMemberWrapper
import com.misarix.live.core.bean.QueryRoomMembersResponse
import com.misarix.live.magnet.databinding.LiveItemMemberBinding
import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.R
import app.session.SessionManager

class FloatFoldPanelFragment : FloatPanelFragment(), ItemClickListener<Any> {

    private lateinit var mViewBinding: LiveItemMemberBinding

    /**
     * Created in onCreateView with this fragment as its click listener, so it must not be used
     * before the view exists.
     */
    private lateinit var mItemHolder: LiveMemberViewHolder

    /**
     * Member currently shown, or stored to be shown once the panel is visible; null until the
     * first member list arrives.
     */
    private var mDisplayMember: LiveMemberWrapper? = null
    /**
     * Keyed by member id; entries without a member share the null key, and associateBy keeps the
     * last of any duplicate ids.
     */
    private var mCacheMembers: Map<String?, LiveMemberWrapper> = emptyMap()

    /**
     * Stores wrapper and binds it, unless it matches the stored member on id, mic status and
     * speaking flag. While hidden it only stores it, and onHiddenChanged binds it later.
     */
    private fun onDisplayMember(wrapper: LiveMemberWrapper) {
        mDisplayMember?.let {
            // Two wrappers with null ids count as the same member here.
            if (it.member?.member_id == wrapper.member?.member_id
                && it.micStatus == wrapper.micStatus
                && it.isSpeaking == wrapper.isSpeaking
            ) {
                LiveChannelConfig.channel.d(
                    "live::live",
                    "fold onDisplayMember same"
                )
                return
            }
        }
        mDisplayMember = wrapper
        if (!isVisible) {
            LiveChannelConfig.channel.d(
                "live::live",
                "fold onDisplayMember not visible"
            )
            return
        }
        mItemHolder.bind(wrapper)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = LiveItemMemberBinding.inflate(inflater, container, false)
        mViewBinding.root.apply {
            // Starting offset for the enter animation; mResetRunnable clears it.
            val margin = 48.toPx()
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(margin, margin, 0, 0)
        }
        mItemHolder = LiveMemberViewHolder(mViewBinding, this@FloatFoldPanelFragment)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlideImageLoader.setBackground(mViewBinding.root, R.drawable.meow_bg_btn_common_2)

        // 房间成员列表，更新缓存
        mLiveViewModel.members.observe(viewLifecycleOwner) {
            when (it) {
                is Resource2.Success -> {
                    // Only a Success carrying a QueryRoomMembersResponse with a non-null list
                    // replaces the cache; other states leave it unchanged.
                    val data = it.data as? QueryRoomMembersResponse
                    data?.members?.let { members ->
                        mCacheMembers = members.associateBy { it.member?.member_id }
                        // Cache values are non-null, so this returns the first cached wrapper: for
                        // members [A, B], A is displayed.
                        mCacheMembers.firstNotNullOfOrNull { entry -> entry.value }
                            ?.let { wrapper -> onDisplayMember(wrapper) }
                        // An empty list, or one without the session member's id, asks a parent
                        // LiveFloatViewFragment to leave the room; a parent of another type is not
                        // asked.
                        if (mCacheMembers[SessionManager.getInstance().getCurrentMember().member_id] == null) {
                            (parentFragment as? LiveFloatViewFragment)?.logoutRoom(
                                true,
                                "not in room"
                            )
                        }
                    }
                }
                else -> {}
            }
        }

        // 麦位变化
        mRtcViewModel.userMicStatusChangeLiveData.observe(viewLifecycleOwner) {
            // Events for ids not in the cache are dropped.
            val wrapper = mCacheMembers[it.mid] ?: return@observe
            val isNotDisplaying = mDisplayMember?.member?.member_id != wrapper.member?.member_id
            LiveChannelConfig.channel.d(
                "live::live",
                "fold mic status change, isNotDisplaying = $isNotDisplaying, isVisible = $isVisible"
            )
            // For a member not on display, only the cached copy changes, so a later bind shows the
            // new status.
            if (isNotDisplaying) {
                wrapper.micStatus = it.micStatus
                return@observe
            }
            mItemHolder.updateMicStatus(it.micStatus)
            // Keeping the stored status in step lets onDisplayMember's comparison see the current
            // value.
            mDisplayMember?.micStatus = it.micStatus
        }

        // 是否说话变化
        mRtcViewModel.speakingStatusChangeLiveData.observe(viewLifecycleOwner) {
            // A null map is ignored.
            it ?: return@observe
            // Only the first entry marked true is used; an event where nobody is speaking only
            // updates the displayed member if it is included.
            val speakingId = it.entries.firstOrNull { entry -> entry.value }?.key
                ?: mDisplayMember?.member?.member_id?.takeIf { id -> it.containsKey(id) }
                ?: return@observe
            val wrapper = mCacheMembers[speakingId] ?: return@observe
            // For {a: false, b: true} this picks b with true; for {a: false} with a displayed, it
            // picks a with false.
            val speaking = it[speakingId] ?: false
            val isNotDisplaying = mDisplayMember?.member?.member_id != wrapper.member?.member_id
            // Whoever starts speaking becomes the displayed member; the flag is set before binding,
            // so the bind sees the new speaking state.
            if (isNotDisplaying) {
                wrapper.isSpeaking = speaking
                onDisplayMember(wrapper)
                return@observe
            }
            // The mic status passed along comes from the cached wrapper, which may be a different
            // object from mDisplayMember after a new member list.
            mItemHolder.updateSpeaking(wrapper.micStatus, speaking)
            mDisplayMember?.isSpeaking = speaking
        }
    }

    override fun onItemClick(position: Int, item: Any?) {
        super.onItemClick(position, item)
        // Tapping the member item opens the world map through the magnet view model.
        mMagnetViewModel.showWorldMap()
    }

    // 进场动画结束后清除外边距
    private val mResetRunnable = Runnable {
        mViewBinding.root.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
            // Asks for a new layout so the cleared margins take effect.
            requestLayout()
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (enter) {
            // Posted only on enter, 400 ms after the animation is created, not when it ends.
            mViewBinding.root.postDelayed(mResetRunnable, 400)
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending margin reset so it cannot run after the view is destroyed.
        mViewBinding.root.removeCallbacks(mResetRunnable)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            LiveChannelConfig.channel.d(
                "live::live",
                "fold onHiddenChanged, $mDisplayMember"
            )
            // Catches up on a member stored while the panel was hidden; returns if none has
            // arrived yet.
            mItemHolder.bind(mDisplayMember ?: return)
        }
    }
}
