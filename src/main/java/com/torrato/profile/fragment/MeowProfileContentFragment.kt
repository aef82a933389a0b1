/*
 * Shows one member's profile content: it loads the profile through MeowProfileViewModel, shows a
 * loading indicator and a retryable error status, and keeps the viewer's relationship to that
 * member in sync through RelationSyncManager. onCreate registers with the event bus and onDestroy
 * unregisters, so friend-accept events arrive for the fragment's whole life, not only while a view
 * exists. onViewCreated attaches every observer before it starts the first load. The latest
 * profile and relation are cached in mPageMember and mPageRelation.
 */
package com.torrato.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.net.Resource2
import app.router.Router
import app.runtime.applyStyle
import app.util3.ToastUtils
import com.torrato.core.common.utils.lifecycle.LifecycleEventBus
import org.greenrobot.eventbus.Subscribe
import com.torrato.core.uikit.R
import com.torrato.language_api.R as LanguageR
import com.torrato.profile.bean.ProfileBean
import com.torrato.profile.databinding.MeowFragmentProfileContentBinding
import com.torrato.profile.mapSourceToPage
import com.torrato.profile.presenter.MeowProfileViewModel
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.member.relation.MemberRelationViewModel
import com.cydanix.member.relation.RelationSyncManager
import app.message.FriendAcceptEvent
import com.cydanix.relation.friend.FriendRequestViewModel
import com.cydanix.view.MeowStatusViewWrapper
import event2.EventBus
import locale.LocaleUtils
import org.greenrobot.eventbus.ThreadMode

open class MeowProfileContentFragment : Fragment() {
    private var isDialog: Boolean = false
    /**
     * Lazy, so the argument is read once on first access; later argument changes do not update an
     * already-read value.
     */
    val uid: String? by lazy {
        arguments?.getString("uid")
    }
    val scene: String? by lazy {
        arguments?.getString("scene")
    }
    /**
     * A non-empty chat_source argument wins; a missing or empty one falls back to
     * mapSourceToPage(scene).
     */
    val chatSource: String by lazy {
        (arguments?.getString("chat_source") ?: "").ifEmpty { mapSourceToPage(scene) }
    }
    val clickType: String? by lazy {
        arguments?.getString("click_type")
    }
    private var mPageMember: Member? = null
    private var mPageRelation:MemberRelation?=null
    private val mProfileViewModel: MeowProfileViewModel by viewModels()
    private lateinit var mStatusWrapper: MeowStatusViewWrapper
    private val mFriendViewModel: FriendRequestViewModel by activityViewModels()
    private val mRelationViewModel: MemberRelationViewModel by viewModels()


    protected lateinit var mViewBinding: MeowFragmentProfileContentBinding

    /**
     * Replaces the fragment arguments, but lazy properties that were already read keep their
     * earlier values.
     */
    fun bindArguments(arguments: Bundle?) {
        this.arguments = arguments
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = MeowFragmentProfileContentBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
    }

    open fun isDialog():Boolean{
        return isDialog
    }

    /**
     * Runs on the main thread and re-checks the relation for the event's targetUid, whichever
     * member that is, so a registered relation observer can refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandleFriendAccept(event: FriendAcceptEvent) {
        RelationSyncManager.checkRelation(event.targetUid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyStyle(mViewBinding.profileFlInfo.meowTvInfoTitle)
        if (uid?.isEmpty() == true) {
            bindArguments(arguments)
        }
        // The retry action hides the error status, reloads with the same uid and "meow_profile"
        // tag, and shows loading again; mStatusWrapper is only touched when the action runs, after
        // assignment.
        mStatusWrapper = MeowStatusViewWrapper(mViewBinding.profileVsStatus) {
            mStatusWrapper.hideStatus()
            mProfileViewModel.loadProfile(uid, "meow_profile")
            mViewBinding.loading.show()
        }
        // Every emission hides loading. A blank error message is replaced by the localized
        // request-failure text. On success the member is cached only when the data is a Member.
        mProfileViewModel.profile.observe(this.viewLifecycleOwner) {
            mViewBinding.loading.hide()
            if (it is Resource2.Error) {
                mStatusWrapper.showStatus(
                    R.drawable.uikit_bg_round_rect, R.drawable.meow_bg_hint_fail,
                    it.error.run {
                        ifBlank {
                            LocaleUtils.getString(LanguageR.string.member_request_fail)
                        }
                    }
                )
            } else if (it is Resource2.Success) {
                mStatusWrapper.hideStatus()
                mPageMember = it.data as? Member ?: return@observe
            }
        }
        // Member updates broadcast under "MEMBER_INFO" are ignored when null and forwarded only
        // when their id matches this page's uid.
        LifecycleEventBus.getOrCreateEvent<Member>("MEMBER_INFO").observe(
            this.viewLifecycleOwner
        ) { member: Member? ->
            member ?: return@observe
            if (uid == member.id) {
                mProfileViewModel.submitMember(member)
            }
        }

        // The observer keeps mPageRelation current, which the block result below relies on to pick
        // its toast, and passes each relation to the relation view model.
        var data = RelationSyncManager.register(uid, viewLifecycleOwner, Observer<MemberRelation>{
            mPageRelation = it
            mRelationViewModel.updateRelation(it)
        })

        // Use the already synced relation if there is one, otherwise request it
        val cachedRelation = data?.value

        if(cachedRelation==null){
            RelationSyncManager.checkRelation(uid)
        }else{
            mRelationViewModel.updateRelation(cachedRelation)
        }

        // A successful unfriend shows a toast and re-checks the relation so the registered
        // observer receives the new state.
        mFriendViewModel.dissolveResultLiveData.observe(
            this.viewLifecycleOwner
        ) {
            if(it is Resource2.Success){
                ToastUtils.showToastText(LocaleUtils.getString(LanguageR.string.profile_delete_friend_success))
                RelationSyncManager.checkRelation(uid)
            } else if(it is Resource2.Error){
                ToastUtils.showToastText(it.error)
            }
        }

        mRelationViewModel.blockResult.observe(
            this.viewLifecycleOwner
        ) {
            if(it is Resource2.Success){
                // mPageRelation still holds the relation synced before the re-check below, so a
                // blacklisted relation here means the action was an unblock.
                if(mPageRelation?.is_black()==true){
                    ToastUtils.showToastRes(LanguageR.string.member_unblock_success)
                } else{
                    ToastUtils.showToastRes(LanguageR.string.member_has_add_to_blacklist)
                }
                RelationSyncManager.checkRelation(uid)
            } else if(it is Resource2.Error){
                ToastUtils.showToastText(it.error)
            }
        }

        this.mProfileViewModel.sayHi.observe(
            this.viewLifecycleOwner
        ) {
            // On success, opens the conversation detail with the returned conversation id, which
            // is null when the data is not a ProfileBean, and asks that screen to sync.
            when(it){
                is Resource2.Success ->{
                    val data = it.data as? ProfileBean
                    val cid = data?.conversation_id
                    Router.build("/msg/conversation_detail")
                        .addParameterWithType("conversation_id", cid)
                        .addParameterWithType("conversation_sync", true)
                        .go()
                }
                is Resource2.Error ->{
                    ToastUtils.showToastText(it.error)
                }
                else -> {}
            }

        }

        // The first load starts only after all observers are attached, so its result is delivered
        // to them.
        mProfileViewModel.loadProfile(uid, "meow_profile")
        mViewBinding.loading.show()
    }

    companion object {
        const val TAG = "MeowProfileContentFragment"
    }

}
