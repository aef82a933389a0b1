/*
 * Builds each tab view for a SmartTabLayout: createTabView inflates the tab layout, applies
 * spacing by mode, then sets the title for the position and, optionally, its color. The binding
 * field is replaced on every call, so the margin helpers act on the most recently inflated tab and
 * must run after inflation.
 */
package com.torrato.core.uikit.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.torrato.base.common.utils.ScreenUtil
import com.torrato.core.uikit.databinding.UikitItemTabBinding
import com.cydanix.DensityUtil as DensityHelper

class TabItemFactory(
    val mContext: Context,  // 上下文
    val mTitiles: List<String>,  // 标题
    val mTabMode: String,  // 模式 scale  spread
    val spacing: Int,  // 间距，单位dp
    val textColor: String?  // 标题文字颜色
) : SmartTabLayout.TabProvider {

    lateinit var binding: UikitItemTabBinding

    override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): View {
        val layoutInflater = LayoutInflater.from(mContext)
        binding = UikitItemTabBinding.inflate(layoutInflater, container, false)
        val view = binding.root
        // 增加间距
        when (mTabMode) {
            "scale" -> applyScaleMargin(view, spacing)
            "spread" -> applySpreadMargin(view, spacing)
        }
        // mTitiles needs an entry for every position the adapter reports, or indexing throws.
        binding.tvTabText.text = mTitiles[position]
        // 标题颜色
        try {
            // Color.parseColor throws for strings it cannot read; the catch then keeps the
            // layout's own color.
            if (!textColor.isNullOrEmpty()) {
                binding.tvTabText.setTextColor(Color.parseColor(textColor))
            }
        } catch (ignore: Exception) {
        }
        return view
    }

    // 等比间距，相邻tab间增加等比间距
    fun applyScaleMargin(view: View?, spacingDp: Int) {
        if (spacingDp == 0) {
            return
        }
        val container = binding.root ?: return
        (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginEnd = DensityHelper.dpToPx(spacingDp)
        }
        // When called from createTabView, view is binding.root, so this writes the edited params
        // back onto the same tab.
        container.layoutParams = view?.layoutParams
    }

    // 平分间距，每个 tab 等比，tab 之间与两侧间距一致
    fun applySpreadMargin(view: View?, spacingDp: Int) {
        if (spacingDp != 0) {
            val container = binding.root ?: return
            (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginStart = DensityHelper.dpToPx(spacingDp.toFloat())
                it.marginEnd = DensityHelper.dpToPx(spacingDp.toFloat())
            }
            container.layoutParams = view?.layoutParams
        }
        // Spread mode sets each tab to a third of the screen width even when spacing is 0; for
        // example, 1080 px gives 360 px.
        var width: Int = mContext.resources.displayMetrics.widthPixels

        if (width == 0) {
            // Used when display metrics report 0; if this is also 0, the inflated width stays.
            width = ScreenUtil.screenWidth
        }
        if (width != 0) {
            width /= 3
            view?.layoutParams?.width = width
        }
    }
}
