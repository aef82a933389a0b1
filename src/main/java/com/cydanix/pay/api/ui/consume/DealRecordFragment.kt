/*
 * Hosts three record tabs (recharge, received gifts and sent gifts) in a ViewPager linked to a tab
 * strip, with a back control that pops the parent back stack. The pages are served by the nested
 * SimplePagerAdapter through the child fragment manager. The pay scene is toggled on resume and
 * pause and removed on destroy, as in the consume list.
 */
package com.cydanix.pay.api.ui.consume

import app.util3.SceneManager as SceneTracker
import com.cydanix.DensityUtil
import feature.pay.PayFeature
import locale.LocaleUtils as ResourceUtil

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.torrato.core.uikit.containers.BaseFragment
import com.cydanix.pay.api.R
import com.cydanix.pay.api.databinding.DealRecordFragmentBinding

class DealRecordFragment : BaseFragment() {

    private var binding: DealRecordFragmentBinding? = null

    private fun initView() {
        binding?.backLayout?.apply {
            setOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }
        // Fragments and titles are matched by index, so both lists must keep the same order and
        // length.
        val fragments = arrayListOf<Fragment>(DealRecordRechargeFragment(), DealRecordReceiveGiftFragment(), DealRecordSendGiftFragment())
        val titles = arrayListOf(ResourceUtil.getString(R.string.pay_tab_recharge), ResourceUtil.getString(R.string.pay_tab_receive_gift), ResourceUtil.getString(R.string.pay_tab_send_gift))

        // childFragmentManager is used because the pages are nested inside this fragment.
        binding?.viewPager?.adapter = SimplePagerAdapter(childFragmentManager, fragments)

        binding?.tabLayout?.setTabLayoutMode("spread")
        binding?.tabLayout?.setTabSize(14.0f, 14.0f)
        binding?.tabLayout?.setViewPager(requireContext(), binding?.viewPager, titles, DensityUtil.dpToPx(4))
        binding?.viewPager?.currentItem = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates once per instance; later calls reuse the cached view and its pager setup.
        if (binding == null) {
            binding = DealRecordFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        SceneTracker.removeScene("SCENE_PAY")
    }

    override fun onPause() {
        super.onPause()
        SceneTracker.setSceneStatus("SCENE_PAY", false)
    }

    override fun onResume() {
        super.onResume()
        SceneTracker.setSceneStatus("SCENE_PAY", true)
    }

    /**
     * With this behavior only the visible page reaches RESUMED, while the other pages stop at
     * STARTED.
     */
    class SimplePagerAdapter(fm: FragmentManager, val fragments: List<Fragment>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val tag: String = SimplePagerAdapter::class.java.simpleName
        override fun getItem(position: Int): Fragment {
            PayFeature.payApi.d(tag, "getItem :: position = $position")
            // Returns the pre-built instance; FragmentPagerAdapter calls this only when no
            // fragment is already attached for the position.
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        /**
         * Returns the index of the fragment whose root view equals the given object, or -1, which
         * is PagerAdapter.POSITION_UNCHANGED.
         */
        override fun getItemPosition(`object`: Any): Int {
            val find = fragments.find { it.view == `object` } ?: return -1
            return fragments.indexOf(find)
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Gives the class name; the tab strip gets its titles from the list passed in initView
            // instead.
            return fragments[position].javaClass.simpleName
        }
    }
}
