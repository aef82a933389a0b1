/*
 * Shows a vertical list of recommended members fetched from RecomService and lets the user either
 * pick one or skip it. Both paths record a "choose_friend" tracking event and then call exit. exit
 * turns any picked RegisterRecomMember into a Member, passes it (or null after a skip) to the
 * listener set through setOnExitListener, then dismisses the guide and finishes through Router.
 * The binding is inflated once and kept across view recreations, and the request starts only on
 * that first inflation.
 */
package com.cydanix.feature.member.tags

import app.core.common.util.thread.UiDispatcher
import com.app.core.network.client.ApiClientManager
import app.core.router.guide.Router
import app.module.member.recom.data.track.EventTracker
import app.module.member.recom.data.service.RecomService
import app.core.common.util.ui.TextHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrato.core.uikit.containers.BaseImmersiveFragment
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.member.tags.adapter.RecomMemberListAdapter
import com.cydanix.feature.member.tags.bean.RegisterRecomMember
import com.cydanix.feature.member.tags.databinding.LoginGuideChoiceFriendBinding

class MaleRecomListFragment : BaseImmersiveFragment() {
    private var _binding: LoginGuideChoiceFriendBinding? = null
    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    internal val binding get() = _binding!!

    private var mOnExit: ((Member?) -> Unit)? = null
    var mSelectedMember: RegisterRecomMember? = null

    private fun getRecomMemberList() {
        ApiClientManager.createService(RecomService::class.java)
            .recomMembers()
            .async {
                // Response handling is posted through UiDispatcher before touching views.
                onResponse { _, resp ->
                    UiDispatcher.postDelayed {
                        // Skip when the fragment is no longer attached to a usable context
                        if (TextHelper.isContextAlive(context)) {
                            binding.recyclerView.layoutManager =
                                LinearLayoutManager(
                                    requireContext(),
                                    LinearLayoutManager.VERTICAL,
                                    false
                                )
                            // A safe cast, so data of any other shape gives the adapter null.
                            binding.recyclerView.adapter =
                                RecomMemberListAdapter(requireContext(), resp.data as? List<RegisterRecomMember>)
                                    .also {
                                        // The pick is stored before exit, whose posted block reads
                                        // it later.
                                        it.setMemberClickListener { member ->
                                            mSelectedMember = member
                                            EventTracker.track("choose_friend", "choose")
                                            exit()
                                        }
                                    }
                        }
                    }
                }
            }
    }

    private fun initView() {
        binding.skipButton.setOnClickListener {
            EventTracker.track("choose_friend", "refuse")
            exit()
        }
        // Registers an empty back handler, so a back press triggers no exit or tracking here.
        setOnBackListener {
            // do nothing
        }
    }

    fun exit() {
        UiDispatcher.postDelayed {
            // A skip leaves the selection null, giving null; otherwise only id, nickname and
            // avatar_url are copied into a new Member.
            mOnExit?.invoke(mSelectedMember?.let { item ->
                Member().also {
                    it.id = item.user_id
                    it.nickname = item.nickname
                    it.avatar_url = item.avatar_url
                }
            })
            // Runs after the listener call, so the listener sees the result before the guide is
            // dismissed and finished.
            Router.instance.dismissGuide(requireContext()).finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the first binding, so a recreated view reuses it without reloading.
        if (_binding == null) {
            _binding = LoginGuideChoiceFriendBinding.inflate(inflater, container, false)
            initView()
            getRecomMemberList()
        }
        return _binding?.root
    }

    /**
     * Calling with no argument clears the listener, and exit then delivers nothing.
     */
    fun setOnExitListener(mOnExit: ((Member?) -> Unit)? = null) {
        this.mOnExit = mOnExit
    }

    companion object
}
