/*
 * Shows a member's achievements in a pull-to-refresh grid with a header for level and progress,
 * all fed by an activity-scoped view model. Router injection in onCreate fills mTargetMember, then
 * onViewCreated sets up images, the grid, the adapter and the LiveData observers before calling
 * autoRefresh. That refresh calls onRefresh, which asks the view model for config and list. Each
 * emitted list stops the spinner and goes to the adapter. A click on a hint row refreshes again,
 * while any other click logs an analytics event and opens a detail fragment for that item.
 */
package com.misarix.member.ach

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.image.GlideImageLoader
import app.router.Router
import app.runtime.applyStyle
import achievement.AchievementBean2
import com.altaza.core.uikit.holder.ItemClickListener
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.analysis.service.firebase.LoginService
import com.torrato.base.common.utils.toPx
import com.torrato.core.uikit.R
import com.torrato.core.uikit.view.UiKitRefreshLayout
import com.torrato.language_api.R.string
import com.cydanix.core.common.data.member.Member
import com.cydanix.widget.databinding.ViewFragmentDialogRefreshListBinding
import com.misarix.member.ach.bean.AchHeadBean
import com.misarix.msg.arch.databinding.MemberFragmentAchListContentBinding
import event2.EventBus as EventRegistry
import hint.BaseBean2
import hint.HintInfo
import locale.LocaleUtils
import navigation.NavigatorHolder
import org.greenrobot.eventbus.Subscribe
import app.session.SessionManager
import service.locator.ServiceLocator
import org.greenrobot.eventbus.ThreadMode
import params.TripleParams

@RestrictTo
class BottomContentFragment : Fragment(), UiKitRefreshLayout.RefreshEventListener, ItemClickListener<BaseBean2> {

    private lateinit var mViewBinding: MemberFragmentAchListContentBinding
    private lateinit var mRefreshBinding: ViewFragmentDialogRefreshListBinding
    /**
     * Scoped to the activity, so items and headLiveData are shared with other fragments of the
     * same activity.
     */
    private val mViewModel: AchievementViewModel by activityViewModels()

    /**
     * Filled by BottomContentFragmentInjection or by the caller. When null, the list is requested
     * for id 0 and no update event matches.
     */
    var mTargetMember: Member? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads mTargetMember for the avatar and for the
        // first refresh.
        Router.inject(this)
        // Paired with unregister in onDestroy, so events are received for the fragment's whole
        // life, not only its view's.
        EventRegistry.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mViewBinding = MemberFragmentAchListContentBinding.inflate(inflater, container, false)
        // Binds to the same root, so the refresh layout and recycler view come from the content
        // layout just inflated.
        mRefreshBinding = ViewFragmentDialogRefreshListBinding.bind(mViewBinding.root)
        return mViewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventRegistry.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFriendAchUpdateEvent(event: TripleParams) {
        // Only an update for the member on screen refreshes the list, matched by comparing the
        // event's name with member_id.
        if (event.name == mTargetMember?.member_id) {
            mRefreshBinding.refreshLayout.autoRefresh()
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // 刷新数据
        mViewModel.getAchieveConfig()
        // For example, member_id "123" gives 123, while a non-numeric or missing id gives 0.
        val toIntOrNull = (mTargetMember?.member_id ?: "").toIntOrNull() ?: 0
        mViewModel.getAchieveList(toIntOrNull)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Four converted to pixels; the padding below uses it for the sides and eight times it for
        // the top.
        val uikitPad16 = 4.toPx()

        GlideImageLoader.setBackground(mViewBinding.topBgView, R.drawable.bg_cfff_r16)
        GlideImageLoader.loadResource(mViewBinding.achLogo, R.drawable.member_bg_ach_big)
        GlideImageLoader.loadUrlWithOptions(mViewBinding.targetIcon, mTargetMember?.getAvatarPath(), circle = true)
        GlideImageLoader.loadUrlWithOptions(
            mViewBinding.mineIcon,
            SessionManager.getInstance().getCurrentMember().getAvatarPath(),
            circle = true
        )

        applyStyle(
            mViewBinding.achievementText,
            LocaleUtils.getString(string.achievement),
            resources.getColor(R.color.uikit_textDarkBrown), strokeWidth = -1
        )

        GlideImageLoader.setBackground(
            mViewBinding.achievementText,
            R.drawable.bg_s2_scffffff_cffe0a3_r16
        )

        mRefreshBinding.refreshLayout.setEnableLoadMore(false)
        mRefreshBinding.refreshLayout.setOnRefreshListener(this)

        val inflater = LayoutInflater.from(context)
        // 成就弹层
        val mAdapter = ArchListAdapter(inflater, this)
        mRefreshBinding.recyclerView.setPadding(
            uikitPad16,
            uikitPad16 * 8,
            uikitPad16,
            0
        )
        val layoutManager = GridLayoutManager(mRefreshBinding.recyclerView.context, 3)
        // Achievement items take one column, any other row spans the full width
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions index currentList directly, so this relies on the adapter's list
                // matching the grid's positions.
                return if (mAdapter.currentList[position] is AchievementBean2) 1 else 3
            }
        })
        mRefreshBinding.recyclerView.layoutManager = layoutManager
        mRefreshBinding.recyclerView.adapter = mAdapter
        mRefreshBinding.refreshLayout.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor("#FFF6CC")
        )
        GlideImageLoader.setBackground(
            mRefreshBinding.refreshLayout,
            R.drawable.meow_common_dialog_r16
        )
        mViewModel.items.observe(viewLifecycleOwner) {
            // Every list emission ends the refresh animation that autoRefresh or a pull started.
            mRefreshBinding.refreshLayout.stopRefresh()
            mAdapter.submitList(it)
        }
        val progressStr = LocaleUtils.getString(string.progress_format)
        val lvStr = LocaleUtils.getString(string.lv_prefix)
        // Level goes through the lv_prefix format, and progress text through progress_format with
        // current and total.
        mViewModel.headLiveData.observe(viewLifecycleOwner) { it: AchHeadBean ->
            applyStyle(
                mViewBinding.achLevel,
                String.format(lvStr, it.level), strokeWidth = 2.toPx()
            )
            mViewBinding.progressBar.setProgress(it.progress)
            mViewBinding.progressText.text = String.format(progressStr, it.current, it.total)
        }

        // Because this fragment is the refresh listener, this call runs onRefresh and loads the
        // first data.
        mRefreshBinding.refreshLayout.autoRefresh()
    }

    override fun onItemClick(position: Int, item: BaseBean2?) {
        super.onItemClick(position, item)
        // A hint row acts as a retry.
        if (item is HintInfo) {
            mRefreshBinding.refreshLayout.autoRefresh()
        } else {
            val fragment =
                AchDetailBottomFragment().apply { mAchItemBean = item as AchievementBean2 }
            val loginService =
                ServiceLocator.get(LoginService::class.java)
            // Logging is skipped when no LoginService is registered. The element content is the
            // achievement id, or an empty string when it has none.
            loginService?.handleEvent(
                Event(
                    "mutual_click_template",
                ).put("\$title", "friend_achievements").put(
                    "\$element_content",
                    fragment.mAchItemBean?.id?.toString() ?: ""
                ).put("mutual_object_ID", mTargetMember?.member_id)
            )
            // The detail fragment gets the same target member as this list.
            fragment.mTargetMember = mTargetMember
            val activity = requireActivity()
            NavigatorHolder.navigatorFrom(activity).navigate(fragment, true)
        }
    }
}
