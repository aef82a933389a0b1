/*
 * Shows a friend-request entry whose badge follows the request count in the activity-scoped
 * FriendRequestViewModel. The fixed images are loaded once, in onViewCreated. Each Success update
 * then sets the click handler and the badge. A tap navigates to the friend-request route and
 * reports an event through LoginService when that service is available. Results that are not
 * Success leave the view as it was.
 */
package com.altaza.msg.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.altaza.msg.list.databinding.FragmentMeowConFriendBinding
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.cydanix.relation.friend.FriendRequestViewModel
import com.cydanix.relation.friend.bean.FriendRequestCount
import app.image.GlideImageLoader
import app.net.Resource2
import app.router.Router
import service.locator.ServiceLocator
import com.obrovan.core.analysis.event.Event

class ConListFriendFragment: Fragment() {
    companion object {
        const val TAG = "ConListFriendFragment"
    }
    private lateinit var binding: FragmentMeowConFriendBinding
    /**
     * activityViewModels shares one instance across fragments of the same activity, so a count
     * loaded elsewhere also updates this badge.
     */
    private val mFriendViewModel by activityViewModels<FriendRequestViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned here before onViewCreated uses it.
        binding = FragmentMeowConFriendBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlideImageLoader.setBackgroundRes(binding.tvFriendRequestTitle, com.torrato.core.uikit.R.drawable.meow_bg_lr_r99)
        GlideImageLoader.loadResource(binding.ivFriendRequest, com.altaza.msg.widgets.R.drawable.msg_ic_fr_req)
        GlideImageLoader.setBackgroundRes(binding.tvFriendRequestCount, com.torrato.core.uikit.R.drawable.uikit_ic_online_1)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after that.
        mFriendViewModel.requestCountLiveData.observe(viewLifecycleOwner) {
            if (it is Resource2.Success<*>) {
                // Data of any other type gives a null count, which hides the badge.
                val count = it.data as? FriendRequestCount
                val unread = count?.unreadCount
                // The click listener is set on every update; a null or zero count hides the badge.
                binding.friendLayout.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        Router.navigate2("/meow/msg/friend_request")
                        // If no LoginService is registered, the event is skipped but navigation
                        // still happens.
                        ServiceLocator.getService(LoginService::class.java)?.handleEvent(
                            Event(null).put("\$title", "friend_request")
                                .put("\$element_content","friend_request")
                        )
                    }
                })
                if (unread != null && unread > 0) {
                    binding.tvFriendRequestCount.visibility = View.VISIBLE
                    // Counts above 99 are capped: 150 shows "99+", and 42 shows "42".
                    binding.tvFriendRequestCount.text = if(unread>99) "99+" else unread.toString()
                } else {
                    binding.tvFriendRequestCount.visibility = View.GONE
                }
            }
        }
    }
}
