/*
 * Hosts a detail panel for one achievement. It inflates its layout and makes a tap on the root
 * dismiss the dialog through NavigatorHolder. It then places a DetailContentFragment in
 * dialog_fl_container, handing it the achievement and member set on this fragment.
 */
package com.misarix.member.ach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.misarix.msg.arch.R
import com.misarix.msg.arch.databinding.MemberFragmentAchBottomBinding
import com.cydanix.core.common.data.member.Member
import com.cydanix.view.loadBottomAnimation
import achievement.AchievementBean2
import navigation.NavigatorHolder

class AchDetailBottomFragment : Fragment() {
    private lateinit var mViewBinding: MemberFragmentAchBottomBinding

    /**
     * Both fields must be set before onViewCreated, because they are passed to the child only
     * there; as plain properties rather than arguments, they are null after the system recreates
     * the fragment.
     */
    var mAchItemBean: AchievementBean2? = null
    var mTargetMember: Member? = null

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Reads the lateinit binding, so it relies on onCreateView having run first.
        return mViewBinding.root.loadBottomAnimation(enter, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mViewBinding =
            MemberFragmentAchBottomBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                NavigatorHolder.dismissDialog()
            }
        }
        mViewBinding.root.setOnClickListener(listener)
        val contentFragment = DetailContentFragment().apply {
            mAchItemBean = this@AchDetailBottomFragment.mAchItemBean
            this.mTargetMember = this@AchDetailBottomFragment.mTargetMember
        }
        // replace swaps out any fragment already in the container, so each view creation installs
        // a fresh child.
        childFragmentManager.beginTransaction().replace(
            R.id.dialog_fl_container, contentFragment, DetailContentFragment::class.java.simpleName
        ).commit()
    }
}
