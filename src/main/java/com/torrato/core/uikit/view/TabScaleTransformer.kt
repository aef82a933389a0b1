/*
 * Scales, bolds and recolours SmartTabLayout tab titles as ViewPager pages scroll. transformPage
 * maps each page view to a tab index through the adapter, finds that tab's text, count and dot
 * views, and posts applyTabScale onto the text view. It then forwards the same call to any extra
 * transformers. setSelectedPosition records the chosen tab in shared state, which controls the
 * count badge margin shifts and when badges are hidden.
 */
package com.torrato.core.uikit.view

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.torrato.base.common.utils.ScreenUtil
import com.torrato.core.uikit.R
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import app.runtime.getLogger

class TabScaleTransformer(
  val tabLayout: SmartTabLayout?,
  val adapter: PagerAdapter?,
  val maxTextSize: Float, val minTextSize: Float,
  val unselectedColor: String?,
  var selectedColor: String?
) : ViewPager.PageTransformer {
  private val logTag = TabScaleTransformer::class.java.simpleName
  var transformers: List<ViewPager.PageTransformer>? = null

  private val marginOffset: Int = -ScreenUtil.dpToPx(2f)

  private var selectedPosition: Int = -1

  companion object {
    fun applyTabScale(
      position: Float,
      tvTabText: TextView,
      transformer: TabScaleTransformer,
      tab: Ref.IntRef,
      tvCount: TextView?,
      dot: TextView?
    ) {
      if (position >= -1f && position <= 1f) {
        // Size falls linearly with distance from centre: with max 18, min 14 and position 0.5, the
        // offset is 2 and the size is 16.
        val sizeOffset = (transformer.maxTextSize - transformer.minTextSize) * position
        val textSize = transformer.maxTextSize - abs(sizeOffset)
        tvTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        if (transformer.selectedPosition == tab.element && tvCount != null && tvCount.visibility == View.VISIBLE) {
          val params = tvCount.layoutParams
          if (params is RelativeLayout.LayoutParams) {
            params.apply {
              // With marginOffset -4 px, position 1 gives bottom -8 and start -4, while position 0
              // gives bottom -8-16 = -24 and start -4-8 = -12.
              val bottomMarginNew =
                (transformer.marginOffset * 2 - abs(transformer.marginOffset * 4 * (1 - position))).toInt()
              val marginStartNew =
                (transformer.marginOffset - abs(transformer.marginOffset * 2 * (1 - position))).toInt()
              bottomMargin = bottomMarginNew
              marginStart = marginStartNew
              tvCount.layoutParams = this
            }
          }
        }
        // When scrolling settles, a centred tab that is not the recorded selection has its dot and
        // count hidden.
        if (position == 0f) {
          if (transformer.selectedPosition == -1 || transformer.selectedPosition != tab.element) {
            dot?.visibility = View.INVISIBLE
            tvCount?.visibility = View.INVISIBLE
          }
        }
      } else {
        // Outside [-1, 1] the title stays at the minimum size, and the selected tab's badge
        // returns to the position-1 margins.
        tvTabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, transformer.minTextSize)
        if (transformer.selectedPosition == tab.element) {
          val params = tvCount?.layoutParams
          if (params is RelativeLayout.LayoutParams) {
            params.apply {
              val bottomMarginNew = transformer.marginOffset * 2
              val marginStartNew = transformer.marginOffset
              bottomMargin = bottomMarginNew
              marginStart = marginStartNew
              tvCount?.layoutParams = this
            }
          }
        }
      }
      // Titles within 0.7 of centre are bold, so the switch happens before a page fully settles.
      if (position in -0.7..0.7) {
        tvTabText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
      } else {
        tvTabText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
      }
      // The unselected colour is applied first, and the selected colour overrides it near the
      // centre; Color.parseColor throws on a malformed string.
      if (transformer.unselectedColor?.isNotEmpty() == true) {
        tvTabText.setTextColor(Color.parseColor(transformer.unselectedColor))
      }
      if (position in -0.7..0.7) {
        if (transformer.selectedColor?.isNotEmpty() == true) {
          tvTabText.setTextColor(Color.parseColor(transformer.selectedColor))
        }
      }
    }
  }

  fun setSelectedPosition(position: Int) {
    selectedPosition = position
  }

  override fun transformPage(view: View, position: Float) {
    val tab = Ref.IntRef().apply { element = adapter?.getItemPosition(view) ?: 0 }
    getLogger().i(logTag, "transformPage :: position = $position, tab = ${tab.element}")
    // A negative getItemPosition result, such as POSITION_UNCHANGED (-1), is replaced by that
    // value plus one, so -1 becomes tab 0.
    if (tab.element < 0) {
      tab.element = adapter?.getItemPosition(view)?.let { it + 1 } ?: 0
    }
    val tvCount = tabLayout?.getTabAt(tab.element)?.findViewById<TextView>(R.id.tv_count)
    val dot = tabLayout?.getTabAt(tab.element)?.findViewById<TextView>(R.id.tv_dot)
    // Without a title view the method returns early, so the extra transformers are not called
    // either.
    val tvTabText = tabLayout?.getTabAt(tab.element)?.findViewById<TextView>(R.id.tv_tab_text) ?: return
    // Posting delays the view changes until the text view's next message-loop pass, using the
    // captured position and tab.
    tvTabText.post {
      applyTabScale(position, tvTabText, this, tab, tvCount, dot)
    }
    // forward to the additional transformers
    val refTransformers = transformers
    if (!refTransformers.isNullOrEmpty()) {
      // Each extra transformer gets the same view and position.
      refTransformers.map {
        it.transformPage(view, position)
      }
    }
  }
}
