/*
 * Shows a member's tags and lets them select at most MAX_COUNT of them, with MaleTagsPresenter
 * driving the screen through the MaleTagsView callbacks. onCreateView inflates the layout once,
 * runs initView, then builds the presenter from the current member's sex and a TagsModel and
 * starts it. The presenter answers through loadTags, the loading toggles, showMsg and exit, and
 * all of these except showMsg post their work with runOnMainThread. The submit button passes the
 * adapter's selected tags to presenter.submit, and exit notifies member-info listeners and then
 * navigates back.
 */
package com.cydanix.feature.member.tags

import app.core.base.util.thread.runOnMainThread
import app.core.common.account.MemberManager
import app.core.common.router.navigation.Navigator
import app.core.common.ui.applyTitleStyle
import app.core.common.ui.utils.StatusBarUtils
import app.core.common.ui.utils.dp2px
import app.base.common.util.feedback.ToastUtils
import app.core.res.utils.ResourceUtils
import app.feature.member.tags.mvp.MaleTagsPresenter
import app.feature.member.tags.mvp.MaleTagsView
import app.feature.member.tags.mvp.TagsPresenter
import app.feature.member.tags.mvp.model.TagsModel
import app.feature.member.tags.mvp.stat.StatTracker
import app.feature.profile.event.notify.MemberInfoNotifier
import app.lib.immersion.utils.ImmersionUIUtils

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.containers.BaseImmersiveFragment
import com.cydanix.feature.member.tags.adapter.MaleUserTagsAdapter
import com.cydanix.feature.member.tags.bean.UserTag
import com.cydanix.feature.member.tags.bean.UserTagGroup
import com.cydanix.feature.member.tags.databinding.MaleTagsFragmentBinding

class MaleTagsFragment : BaseImmersiveFragment(), MaleTagsView {
    private var _binding: MaleTagsFragmentBinding? = null
    /**
     * Throws if read while _binding is null, so it is only safe after onCreateView has inflated
     * the layout.
     */
    private val binding get() = _binding!!

    private var presenter: TagsPresenter? = null
    var mAdapter: MaleUserTagsAdapter? = null

    private fun initView() {
        // A detached fragment has no context, so it returns before any margin, tip or listener is
        // set.
        val context = this.context?:return
        val statusHeight= StatusBarUtils.getStatusBarHeight(context)
        (binding.ivBack.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Places the back button 20dp below the status bar so it clears the system bar area.
            it.setMargins(0, statusHeight + dp2px(20), 0, 0)
            binding.ivBack.layoutParams = it
        }
        with(binding) {
            tvTagsTitle.applyTitleStyle()
            layoutContent.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                }
            })
            val tip = String.format(getString(R.string.member_tags_limit_tip), MAX_COUNT)
            val tipText = SpannableString(tip)
            // Colours one character, from the first "4" in the formatted tip to index + 1.
            val index = tip.indexOf("4")
            tipText.setSpan(
                ForegroundColorSpan(Color.parseColor("#70CCCC")),
                index,
                index + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvTagsLimitTip.text = tipText
            tvSubmit .setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    StatTracker.track("tag_page", "confirm")
                    // If tags have not loaded yet, mAdapter is null and an empty list is
                    // submitted.
                    presenter?.submit(mAdapter?.getSelectedTags() ?: emptyList(), true)
                }
            })
            ivBack.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    // The on-screen back button navigates through the fragment's context, while
                    // the system back handler below calls Navigator.back() directly.
                    this@MaleTagsFragment.context?.let { Navigator.with(it).back() }
                }
            })
        }
        setOnBackListener {
            Navigator.back()
        }
    }

    override fun exit(tags: List<UserTag>) {
        runOnMainThread {
            MemberInfoNotifier.notifyChanged()
            Navigator.back()
        }
    }

    override fun loadTags(tags: List<UserTagGroup>) {
        runOnMainThread {
            // 映射多个
            val mapList = mutableListOf<Pair<Int, UserTagGroup>>()
            // Each group is added twice, keyed 1 and 2, so groups g1 and g2 become (1,g1), (2,g1),
            // (1,g2), (2,g2).
            tags.forEach {
                mapList.addAll(
                    listOf(
                        1 to it,
                        2 to it
                    )
                )
            }
            mAdapter = MaleUserTagsAdapter(maxCount = MAX_COUNT, mapList)
            // 装填已选标签
            for (value in tags) {
                // Tags whose have flag is set are marked selected and collected, and this happens
                // per group.
                val idSet = HashSet<UserTag>()
                value.tags?.forEach {
                    if (it.have) {
                        it.selected = true
                        idSet.add(it)
                    }
                }
                // A group without tag_type_id still has its tags marked selected, but that set is
                // not registered with the adapter.
                value.tag_type_id?.let {
                    mAdapter?.putSelectedTags(it, idSet)
                }
            }
            // Keeps the counter current as the selection changes, e.g. two picks show "(2/4)"
            // after the submit text.
            mAdapter?.setListener {
                binding.tvSubmit .text =
                    "${ResourceUtils.getString(R.string.member_tags_submit)}(${it.size}/$MAX_COUNT)"
            }

            with(binding.rvTags) {
                adapter = mAdapter
            }
            // Sets the first label from the preselected tags, showing 0 if the adapter is null.
            binding.tvSubmit .text =
                "${ResourceUtils.getString(R.string.member_tags_submit)}(${mAdapter?.getSelectedTags()?.size ?: 0}/$MAX_COUNT)"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionUIUtils.applyImmersion(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The guard reuses an existing binding on later onCreateView calls, so initView runs once
        // and the presenter is created and started once.
        if (_binding == null) {
            _binding = MaleTagsFragmentBinding.inflate(inflater, container, false)
            initView()
            presenter = MaleTagsPresenter(
                this@MaleTagsFragment,
                MemberManager.getInstance().getCurrentMember().sex,
                TagsModel()
            )
            presenter?.start()

        }
        return _binding?.root
    }

    override fun setContentLoading(loading: Boolean) {
        runOnMainThread {
            if (loading) binding.contentLoadingView.show()
            else binding.contentLoadingView.hide()
        }
    }

    override fun setSubmitLoading(loading: Boolean) {
        runOnMainThread {
            if (loading) binding.submitLoadingView.show()
            else binding.submitLoadingView.hide()
        }
    }

    override fun showMsg(msg: String) {
        // Blank messages are dropped, and showing the toast is not posted through runOnMainThread.
        if (msg.isNotBlank())
            ToastUtils.showText(msg)
    }

    fun exitFragment() {

    }

    companion object {
        /**
         * The selection cap, used by the adapter, the tip text and the submit counter.
         */
        const val MAX_COUNT = 4
    }
}
