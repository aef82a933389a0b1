/*
 * Builds PopupWindows for menus. createMenuPopup sizes a list popup from its item titles and
 * returns it without showing it. createAnchoredPopup builds a fixed-size single-item popup and
 * shows it as a drop-down of the anchor before returning it. Both popups are focusable and
 * outside-touchable.
 */
package app.ui.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.DensityUtil.dpToPx
import com.cydanix.view.pop.PopupMenuListAdapter
import com.cydanix.widget.R
import ui.popup.PopupMenuModel

class PopupMenus {

    companion object PopupMenuFactory {
        /**
         * @param height 每个项的高度
         */
        fun createMenuPopup(
            context: Context,
            menuList: ArrayList<PopupMenuModel>,
            height: Int = dpToPx(40),
            onItemClickListener : PopupMenuListAdapter.OnItemClickListener
        ): PopupWindow {
            // Titles are measured with a 12sp paint so the popup is as wide as the widest title.
            val paint = TextPaint().apply {
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    12f,
                    context.resources.displayMetrics
                )
            }

            var maxWidth = 0f
            menuList.forEach {
                maxWidth = maxWidth.coerceAtLeast(paint.measureText(it.title))
            }
            // Padding is 48dp for exactly three items and 56dp otherwise. Example: a widest title
            // of 100px gets 56dp of padding added when there are four items.
            maxWidth += dpToPx(if(menuList.size == 3)48 else 56)

            // Example: four items at the default 40dp take 160dp plus 20dp of padding; three items
            // take 120dp plus 12dp.
            val menuHeight = menuList.size * height + dpToPx(if(menuList.size == 3)12 else 20)
            // set custom view
            val v: View = LayoutInflater.from(context).inflate(R.layout.meow_popup_profile_more_menu, null)
            // The size comes from the measurements above, not from the inflated layout.
            val pop = PopupWindow(v, maxWidth.toInt(), menuHeight)
            val menuListView: RecyclerView = v.findViewById(R.id.meow_menu_list)!!
            menuListView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val adapter = PopupMenuListAdapter(
                context,
                menuList, pop
            )
            menuListView.adapter = adapter
            adapter.setOnItemClickListener(onItemClickListener)
            val emptyDra = ColorDrawable(Color.TRANSPARENT)
            // A transparent background drawable is set, so nothing is drawn behind the layout.
            pop.setBackgroundDrawable(emptyDra)
            pop.isOutsideTouchable = true
            pop.isFocusable = true
            return pop
        }

        fun createAnchoredPopup(anchor:View, listener: View.OnClickListener):PopupWindow{
            val maxWidth = dpToPx(72f)
            val menuHeight = dpToPx(50f)

            // set custom view
            val v: View = LayoutInflater.from(anchor.context).inflate(R.layout.view_item_pop_menu, null,false)
            val pop = PopupWindow(v, maxWidth, menuHeight)
            v.findViewById<View>(R.id.meow_text)!!.setOnClickListener {
                listener.onClick(it)
            }
            pop.isOutsideTouchable = true
            pop.isFocusable = true

            // The x offset is three quarters of the 72dp width. The popup moves up by the larger
            // of menuHeight and 1.75 times the anchor's measured height. Example: an anchor of
            // 100px gives 175px, so if menuHeight is 150px, y is -175.
            PopupWindowCompat.showAsDropDown(pop,anchor,maxWidth * 3/4, -(anchor.measuredHeight * 1.75f).toInt().coerceAtLeast(menuHeight) , Gravity.TOP or Gravity.END)
            return pop
        }

    }

}
