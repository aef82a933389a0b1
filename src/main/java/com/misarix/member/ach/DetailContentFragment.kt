/*
 * Renders the detail card of one achievement, setting the current session member's progress beside
 * a target member's. The host sets mAchItemBean and mTargetMember before the view is created, and
 * onViewCreated draws the bean once. It then observes the activity-scoped AchievementViewModel, so
 * a list update carrying a bean with the same id replaces the shown bean and redraws it. When the
 * view is destroyed, it calls setListLoading on that shared view model.
 */
package com.misarix.member.ach

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.misarix.msg.arch.R
import com.misarix.msg.arch.databinding.MemberFragmentAchDetailContentBinding
import com.torrato.base.common.utils.DateUtils
import com.torrato.core.uikit.R as UikitR
import com.torrato.language_api.R as LanguageR
import com.cydanix.core.common.data.member.Member
import achievement.AchievementBean2
import app.image.GlideImageLoader
import app.util3.AppContext
import locale.LocaleUtils
import app.session.SessionManager

class DetailContentFragment : Fragment() {

    /**
     * If this is still null at onViewCreated, nothing is ever drawn, because both the first render
     * and the observer's id match need it.
     */
    var mAchItemBean : AchievementBean2?  = null

    /**
     * Its avatar fills targetIcon; a null member passes a null path to the image loader.
     */
    var mTargetMember : Member? = null

    private lateinit var mViewBinding: MemberFragmentAchDetailContentBinding

    /**
     * Scoped to the hosting activity, so item updates posted there reach this fragment too.
     */
    private val mViewModel: AchievementViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = MemberFragmentAchDetailContentBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.setListLoading()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlideImageLoader.setBackground(mViewBinding.root, UikitR.drawable.bg_cfff_r16)
        viewModelItemsObserve()
        // This is the first render; later redraws come only from the observer.
        onInflateItemBean(mAchItemBean)
    }

    // Re-render when the shared list delivers a fresh copy of the shown achievement
    private fun viewModelItemsObserve() {
        mViewModel.items.observe(
            viewLifecycleOwner
        ) { items ->
            for (bean in items) {
                // Only AchievementBean2 entries are compared, and the first entry with a matching
                // id ends the loop.
                if (bean !is AchievementBean2)
                    continue
                if (mAchItemBean != null && bean.id == mAchItemBean!!.id) {
                    mAchItemBean = bean
                    onInflateItemBean(mAchItemBean)
                    break
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onInflateItemBean(itemBean: AchievementBean2?) {
        itemBean?: return
        val binding = mViewBinding

        // A positive achvCount counts as earned and loads the colored icon. The badge shows
        // progressText only above one: achvCount 3 shows it and 1 hides it. An unearned bean loads
        // undoneIcon and leaves the badge visibility unchanged.
        if (itemBean.achvCount > 0) {
            GlideImageLoader.loadUrlWithOptions(binding.achLogo, itemBean.icon)
            if (itemBean.achvCount > 1){
                binding.achCount.visibility = View.VISIBLE
                binding.achCount.text = itemBean.progressText
                GlideImageLoader.setBackground(binding.achCount, R.drawable.member_bg_count)
            } else {
                binding.achCount.visibility = View.GONE
            }
        } else {
            GlideImageLoader.loadUrlWithOptions(binding.achLogo, itemBean.undoneIcon)
        }
        GlideImageLoader.setBackground(binding.achLogo, UikitR.drawable.bg_cfff_r16)
        binding.achName.text = itemBean.title
        // The "{0}" placeholder becomes the raw total, e.g. "Win {0} games" with targetProgress 10
        // gives "Win 10 games"; a null description clears the text.
        binding.achDesc.text = itemBean.desc?.replace("{0}", "${itemBean.targetProgress}")

        val progressFormat = LocaleUtils.getString(LanguageR.string.progress_format)
        // Both lines fill the same localized format with targetProgress as the second value: mine
        // uses achvProgress and target uses totalCount.
        binding.mineText.text = String.format(progressFormat, itemBean.achvProgress, itemBean.targetProgress)
        binding.targetText.text = String.format(progressFormat, itemBean.totalCount, itemBean.targetProgress)

        GlideImageLoader.loadUrlWithOptions(binding.targetIcon, mTargetMember?.getAvatarPath(), circle = true)
        // The mine side always uses the member currently held by the SessionManager singleton.
        GlideImageLoader.loadUrlWithOptions(binding.mineIcon, SessionManager.getInstance().getCurrentMember().getAvatarPath(), circle = true)

        GlideImageLoader.setBackground(binding.detailText, UikitR.drawable.meow_bg_rr_cffe5b0_sfff7e6_r8)

        val keyName = LocaleUtils.getString(LanguageR.string.time_of_first_acq)
        // An earned achievement shows its createdAt date as yyyy.MM.dd in dark brown; otherwise
        // the unlock text shows in light brown.
        if (itemBean.achvCount > 0) {
            binding.detailText.text = keyName + "\n" + DateUtils.formatTimestamp(itemBean.createdAt, "yyyy.MM.dd")
            binding.detailText.setTextColor(AppContext.getAppContext().resources.getColor(UikitR.color.uikit_textDarkBrown))
        } else {
            binding.detailText.text = keyName + "\n" + LocaleUtils.getString(LanguageR.string.unlock)
            binding.detailText.setTextColor(AppContext.getAppContext().resources.getColor(UikitR.color.uikit_textLightBrown))
        }
    }
}
