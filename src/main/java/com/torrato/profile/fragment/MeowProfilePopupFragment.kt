/*
 * Shows an overflow menu button on a profile page and runs delete friend, report and block or
 * unblock from it. The profile and relation view models are scoped to the grandparent content
 * fragment, so this fragment reads the same instances it does, while the friend view model is
 * shared with the activity. onViewCreated observes profile loads, which call onInflateMemberInfo
 * to show or hide the button, and relation updates, which fill mCurrentRelation. showPopMenu reads
 * that relation each time it builds the menu. Dissolve and block results close the open popup.
 */
package com.torrato.profile.fragment

import android.os.Bundle
import android.text.TextPaint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.component.DialogHelper.showMeowCommonDialog
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.torrato.language_api.R
import com.torrato.profile.databinding.MeowFragmentProfilePopupBinding
import com.torrato.profile.presenter.MeowProfileViewModel
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberRelation
import com.cydanix.gone
import com.cydanix.member.relation.MemberRelationViewModel
import com.cydanix.relation.friend.FriendRequestViewModel
import com.cydanix.view.dismissPopupSafely
import com.cydanix.view.pop.PopupMenuListAdapter
import com.cydanix.visible
import locale.LocaleUtils
import ui.popup.PopupMenuModel
import app.net.Resource2
import app.ui.popup.PopupMenus
import app.router.Router
import app.session.SessionManager

open class MeowProfilePopupFragment : Fragment() {

    /**
     * Resolved on first use: requireParentFragment throws if either parent is missing, and the
     * cast throws if the grandparent is another type, so it must not be read before the fragment
     * is attached.
     */
    open val rootFragment: MeowProfileContentFragment by lazy {
        (requireParentFragment().requireParentFragment()) as MeowProfileContentFragment
    }

    private val mProfileViewModel: MeowProfileViewModel by viewModels(ownerProducer = {
        rootFragment
    })
    val mFriendViewModel: FriendRequestViewModel by activityViewModels()
    lateinit var mViewBinding: MeowFragmentProfilePopupBinding

    /**
     * Assigned only by onInflateMemberInfo; menu actions fall back to an empty id while it is
     * null.
     */
    internal var mPageMember: Member? = null

    /**
     * Stays null until a successful relationUpdate; while null, the menu offers only the report
     * item.
     */
    internal var mCurrentRelation: MemberRelation? = null

    internal val mRelationViewModel: MemberRelationViewModel by viewModels(ownerProducer = {
        rootFragment
    })
    /**
     * Keeps the last shown popup so result observers and onDestroyView can dismiss it.
     */
    private var mDelPopMenu: android.widget.PopupWindow? = null

    /**
     * Rebuilt on every click. Item order is delete friend (id 3, only when the relation reports a
     * friend), report (id 2, always) and block or unblock (id 1, only when a relation is known).
     * The click handler dispatches on these ids.
     */
    private fun showPopMenu(anchor: View) {
        val textPaint = TextPaint().also {
            it.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12f,
                resources.displayMetrics
            )
        }
        //删除好友、举报、加黑
        val menuList = arrayListOf<PopupMenuModel>()

        //删除好友
        mCurrentRelation?.is_friend()?.let {
            // A null is_friend skips the let block, so the delete item is left out just as for
            // false.
            if (it) {
                val tips = LocaleUtils.getString(R.string.profile_menu_delete_friend)
                    .replace("\n", "")
                menuList.add(
                    PopupMenuModel(
                        3,
                        tips,
                    )
                )
                textPaint.measureText(tips)
            }
        }

        //举报
        menuList.add(
            PopupMenuModel(
                2,
                LocaleUtils.getString(R.string.msg_api_report),
            )
        )

        //加黑
        mCurrentRelation?.let {
            menuList.add(
                PopupMenuModel(
                    1,
                    if (it.is_black() == true) {
                        LocaleUtils.getString(R.string.msg_api_off_black)
                    } else {
                        LocaleUtils.getString(R.string.msg_api_black)
                    },
                )
            )
        }

        val genMenuPopup = PopupMenus.createMenuPopup(anchor.context, menuList, onItemClickListener = object : PopupMenuListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: PopupMenuModel?) {

                when (item?.itemId) {

                    //删除好友
                    3 -> {
                        showMeowCommonDialog {
                            setTitle(LocaleUtils.getString(R.string.profile_confirm_delete_friend))
                            setNegativeButton(LocaleUtils.getString(R.string.common_dialog_btn_cancel))
                            setPositiveButton(LocaleUtils.getString(R.string.common_dialog_btn_confirm)) {
                                // Sends an empty id if no member has been set yet.
                                mFriendViewModel.dissolveFriend(mPageMember?.id ?: "")
                            }
                        }
                    }
                    //举报
                    2 -> {
                        // The member id is passed both as member_id and as report_meta_id.
                        Router.build3("/feedback/report_center")
                            .addParameterWithType("member_id", mPageMember?.id)
                            .addParameterWithType("report_source", "3")
                            .addParameterWithType("report_source_id", "")
                            .addParameterWithType("report_content_category", "report_user")
                            .addParameterWithType("report_meta_id", mPageMember?.id)
                            .go()

                    }
                    //加黑/取消加黑
                    1 -> {
                        showMeowCommonDialog {
                            setTitle(
                                LocaleUtils.getString(
                                    if (mCurrentRelation?.is_black() != true) {
                                        R.string.msg_api_make_sure_black_user
                                    } else {
                                        R.string.msg_api_make_sure_off_black_user
                                    }
                                )
                            )
                            setPositiveButton(LocaleUtils.getString(R.string.mi_dialog_btn_positive_title)) {
                                val operation = if (mCurrentRelation?.is_black() != true) {
                                    "block"
                                } else {
                                    "cancel"
                                }
                                mRelationViewModel.blockOrUnblock(
                                    operation,
                                    mPageMember?.id ?: ""
                                )
                            }
                            setNegativeButton(LocaleUtils.getString(R.string.login_dialog_btn_no)) {}
                        }
                    }
                }
            }
        })

        // The horizontal offset is anchor.width - 92.toPx() + 8.toPx() and the vertical offset is
        // -8.toPx(). If toPx doubled its input, a 40 px anchor would give 40 - 184 + 16 = -128,
        // placing the popup 128 px left of the anchor's left edge and 16 px higher.
        val xoff = 8.toPx()
        genMenuPopup.showAsDropDown(anchor, anchor.width +(-92f).toPx() + xoff, -xoff)
        mDelPopMenu = genMenuPopup
    }

    /**
     * Empty extras mean factories that read this fragment's extras get no arguments or saved-state
     * owner from it.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mViewBinding = MeowFragmentProfilePopupBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any open menu so that it does not outlive the view.
        mDelPopMenu?.dismissPopupSafely()
    }


    open fun onInflateMemberInfo(member: Member) {
        mPageMember = member
        // The button shows only for other users who are not system accounts. The !! holds because
        // the property was assigned a non-null value just above.
        if (mPageMember?.id != SessionManager.getUserId() && !mPageMember!!.isSysAcc()) {
            mViewBinding.image.visible()
            mViewBinding.image.setOnClickListener(object : NoDoubleClickListener(){
                override fun onNoDoubleClick(view: View?) {
                    // NoDoubleClickListener passes a nullable view, so a null view opens nothing.
                    if (view == null) {
                        return
                    }
                    showPopMenu(view)
                }

            })
        } else {
            mViewBinding.image.gone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mProfileViewModel.profile.observe(this.viewLifecycleOwner) {
            if (it is Resource2.Success) {
                // Data that is not a Member is ignored by returning from the observer.
                onInflateMemberInfo(it.data as? Member ?: return@observe)
            }
        }

        mFriendViewModel.dissolveResultLiveData.observe(this.viewLifecycleOwner) {
            if (it is Resource2.Success) {
                mDelPopMenu?.dismissPopupSafely()
                // Removes the friend by the id carried in the result, or by an empty string when
                // the data is not a String.
                mFriendViewModel.removeFriend(it.data as? String ?: "")
            }
        }

        mRelationViewModel.relationUpdate.observe(this.viewLifecycleOwner) {
            if (it is Resource2.Success) {
                // A failed cast stores null, which removes the delete and block items the next
                // time the menu is built.
                mCurrentRelation = it.data as? MemberRelation
            }
        }

        mRelationViewModel.blockResult.observe(this.viewLifecycleOwner) {
            if (it is Resource2.Success) {
                // Only closes the popup; the block state itself changes through relationUpdate.
                mDelPopMenu?.dismissPopupSafely()
            }
        }
    }
}
