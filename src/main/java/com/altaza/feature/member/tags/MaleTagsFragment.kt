/*
 * Shows a tag-picking screen. On its first view creation it inflates the binding, wires up the
 * views, and builds a presenter from the current member's sex and a repository, which then loads
 * the tag groups. The presenter answers through the view methods. loadTags builds the adapter with
 * prior choices pre-selected, and submit hands the adapter's selection back to the presenter.
 * loadTags, the loading toggles and exit post their view work to the main thread. showMsg runs on
 * the caller's thread.
 */
package com.altaza.feature.member.tags

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.altaza.feature.member.tags.bean.UserTag
import com.altaza.feature.member.tags.bean.UserTagGroup
import com.altaza.feature.member.tags.repository.MemberTagsRepoImpl
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R
import com.torrato.core.uikit.containers.BaseImmersiveFragment
import com.cydanix.feature.member.tags.databinding.MaleTagsFragmentBinding
import com.cydanix.member.api.MemberMineModule
import app.image.GlideImageLoader
import locale.LocaleUtils
import loginanalytics.LoginRegisterTracker
import navigation.NavigatorHolder
import app.router.Router
import app.runtime.applyStyle
import app.session.SessionManager
import app.util3.ToastUtils.showToast
import com.cydanix.DensityUtil
import statusbar.StatusBarHelper

class MaleTagsFragment : BaseImmersiveFragment(), MemberTagsView {

    private var _binding: MaleTagsFragmentBinding? = null
    /**
     * Throws if read while _binding is null; in this class _binding is only ever set, never
     * cleared.
     */
    private val binding get() = _binding!!
    /**
     * Stays null until loadTags runs, so a submit before then sends an empty list.
     */
    var mAdapter: MaleUserTagsAdapter? = null
    private var presenter: MemberTagsActions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so it completes before onCreateView builds the view and presenter.
        Router.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation, initView and the tag load happen only when there is no binding yet, so a
        // recreated view gets the same root back and tags are not reloaded.
        if (_binding == null) {
            _binding = MaleTagsFragmentBinding.inflate(inflater, container, false)
            initView()
            presenter = MemberTagsPresenter(
                this,
                SessionManager.getCurrentMember().sex, MemberTagsRepoImpl()
            )
            presenter!!.loadMeowTagsData()
        }
        return _binding?.root
    }

    private fun initView() {
        // Without a context the whole setup is skipped, including every click listener below.
        val context = context ?: return
        val ivLP = binding.ivBack.layoutParams as? ViewGroup.MarginLayoutParams
        if (ivLP != null) {
            // Pushes the back button below the status bar plus 20 dp.
            ivLP.setMargins(0, StatusBarHelper.getStatusBarHeight(context) + DensityUtil.dp(20), 0, 0)
            binding.ivBack.layoutParams = ivLP
        }

        applyStyle(binding.tvTagsTitle)

        // Swallow clicks on the container
        binding.containerLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {}
        })
        GlideImageLoader.setBackgroundRes(binding.containerLayout, R.drawable.meow_common_background)
        // The tip string is a format filled with MAX_COUNT, so with 4 its placeholder renders as
        // the digit 4.
        val limitText = getString(com.torrato.language_api.R.string.member_tags_limit_tip).format(MAX_COUNT)
        val spannableString = SpannableString(limitText)
        // The span covers one character from the first occurrence of the count, which fits while
        // MAX_COUNT is a single digit; the count is looked up as the locale formats it, and if the
        // formatted text lacks the digit, no span is set.
        val index = limitText.indexOf("%d".format(MAX_COUNT)).takeIf { it >= 0 }
            ?: limitText.indexOf("$MAX_COUNT")
        if (index >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(android.graphics.Color.parseColor("#70CCCC")),
                index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.limitTipText.text = spannableString

        binding.submitButton.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                LoginRegisterTracker.trackLoginRegisterClick("tag_page", "confirm")
                val selectedTags = mAdapter?.getSelectedTags() ?: emptyList()
                presenter?.submit(selectedTags, true)
            }
        })
        binding.ivBack.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    // Uses the fragment's current context and does nothing if the fragment is
                    // detached.
                    this@MaleTagsFragment.context?.let {
                        NavigatorHolder.navigatorFrom(it).dismissDialog()
                    }
            }
        })
        // System back dismisses through NavigatorHolder directly, without the context lookup the
        // back button uses.
        setOnBackListener{
            NavigatorHolder.dismissDialog()
        }
    }

    fun exitFragment() {
    }

    override fun loadTags(tags: List<UserTagGroup>) {
        // The adapter and binding are built and touched on the main thread, whichever thread calls
        // this.
        AsyncExecutor.postOnMain {
            // Each group is added twice, keyed 1 and 2, so N groups give 2N rows: for groups g0
            // and g1 the order is (1,g0), (2,g0), (1,g1), (2,g1).
            val eventTags = ArrayList<Pair<Int, UserTagGroup>>()
            for (tagGroup in tags) {
                eventTags.addAll(listOf(
                   1 to tagGroup,
                    2 to tagGroup))
            }
            // Each call replaces the adapter, so any selection made in an earlier one is lost.
            mAdapter = MaleUserTagsAdapter(MAX_COUNT, eventTags)
            for(tagGroup in tags) {
                // Tags the member already has are marked selected and registered per group type
                // id. A group with null tags registers an empty set. A group with a null type id
                // still has its tags marked, but nothing is registered for it.
                val tagSet = HashSet<UserTag>()
                tagGroup.tags?.forEach { userTag ->
                    if (userTag.have) {
                        userTag.selected = true
                        tagSet.add(userTag)
                    }
                }
                tagGroup.tag_type_id?.let {
                    mAdapter?.putSelectedTags(it, tagSet)
                }
            }

            // Rewrites the button label on every selection change, e.g. two picks with MAX_COUNT 4
            // give the submit text followed by "(2/4)".
            mAdapter?.setSelectionListener { selectedTags: List<UserTag> ->
                binding.submitButton.text = LocaleUtils.getString(
                    com.torrato.language_api.R.string.member_tags_submit) + "(${selectedTags.size}/$MAX_COUNT)"
            }
            binding.recycler.adapter = mAdapter
            // Sets the first label from the pre-selected tags, falling back to 0 when there are
            // none.
            val selectedTags = mAdapter?.getSelectedTags()
            binding.submitButton.text = LocaleUtils
                .getString(com.torrato.language_api.R.string.member_tags_submit) + "(${selectedTags?.size ?: 0}/$MAX_COUNT)"
        }
    }

    override fun setContentLoading(isLoading: Boolean) {
        AsyncExecutor.postOnMain {
            if (isLoading) {
                binding.contentLoadingView.show()
            } else {
                binding.contentLoadingView.hide()
            }
        }
    }

    override fun setSubmitLoading(isLoading: Boolean) {
        AsyncExecutor.postOnMain {
            if (isLoading) {
                binding.submitLoadingView.show()
            } else {
                binding.submitLoadingView.hide()
            }
        }
    }

    override fun showMsg(msg: String) {
        // msg is non-null, so only blank text is filtered out; such messages show no toast.
        if (!msg.isNullOrBlank()) {
            showToast(msg)
        }
    }

    override fun exit(tags: List<UserTag>) {
        AsyncExecutor.postOnMain {
            // Local member info is refreshed before the dialog is dismissed.
            MemberMineModule.refreshLocalInfo()
            NavigatorHolder.dismissDialog()
        }
    }

    companion object {
        const val MAX_COUNT = 4 // Maximum number of selectable tags
    }
}
