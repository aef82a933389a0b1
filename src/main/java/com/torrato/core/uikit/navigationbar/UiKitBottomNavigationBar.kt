/*
 * Builds a bottom tab bar that switches fragments inside one container. Tabs are queued with
 * addItem. setup then stores the FragmentManager, container id and start position, and posts
 * createTabs, which sizes and attaches the tabs and posts the first selection. Every selection
 * runs through the posted selectTabInternal, which updates the two position fields, restyles tabs,
 * calls doChangeTab to hide the old fragment and show or create the new one in one transaction,
 * and then notifies the OnSelectListener. The selected position is saved in
 * UiKitBottomNavigationState and reapplied on restore only while no position has been set yet.
 */
package com.torrato.core.uikit.navigationbar

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.IntRange
import androidx.fragment.app.FragmentManager
import com.torrato.base.common.utils.ScreenUtil
import com.torrato.core.uikit.R
import logger.LogHolder.logger as appLog

class UiKitBottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private var mFragmentManager: FragmentManager? = null
    /**
     * List order defines the positions: createTabs rewrites each tab's position to its index here.
     */
    private val mTabList = mutableListOf<UiKitBottomNavigationTab>()
    /**
     * Used only by doChangeTab when adding a newly created fragment; it stays 0 until setup runs.
     */
    private var mContainerId: Int = 0
    /**
     * -1 means no position has been set yet; onRestoreInstanceState relies on that to decide
     * whether to reapply the saved position.
     */
    private var currentSelectPosition: Int = -1 // lưu position đang chọn
    /**
     * Stays -1 until the first selectTabInternal call, which uses it to detect the initial
     * selection.
     */
    private var lastSelectPosition: Int = -1
    private var view: View? = null
    private var layoutOverlay: FrameLayout? = null
    private var tabContainer: LinearLayout? = null
    private var mSelectListener: OnSelectListener? = null
    private var mOnPlaceHolderSelectListener: OnPlaceHolderSelectListener? = null

    init {
        appLog.d(TAG, "init()")
        // The framework saves and restores a view's state only when it has an id, so the bar needs
        // one for the selection to survive.
        isSaveEnabled = true
        view = LayoutInflater.from(context).inflate(R.layout.uikit_view_bottom_navigation_bar, this, true)
        layoutOverlay = view?.findViewById(R.id.bottom_navigation_bar_overLay)
        tabContainer = view?.findViewById(R.id.bottom_navigation_bar_item_container)
    }

    interface OnSelectListener {
        fun onSelect(position: Int, tag: String?)
        fun onUnSelect(position: Int, tag: String?)
        fun onReSelect(position: Int, tag: String?)
    }

    interface OnPlaceHolderSelectListener

    private fun createTabs() {
        appLog.i(TAG, "createTabs ::")
        // An empty list builds nothing and selects nothing, and it also keeps the width division
        // below from dividing by zero.
        if (mTabList.size == 0) return

        // Detaches tabs from any earlier build so that addView below does not fail on tabs that
        // still have this parent.
        tabContainer?.removeAllViews()

        // container chưa có width thì dùng width màn hình
        val containerWidth = (tabContainer?.width ?: 0).let { if (it != 0) it else ScreenUtil.screenWidth }
        // Integer split: a 1080 px container with 4 tabs gives 270 px each, and with 7 tabs gives
        // 154 px each, leaving 2 px unused.
        val widthForEach = containerWidth / mTabList.size

        mTabList.forEach { tab ->
            appLog.v(TAG, "createTabs :: position = ${tab.position} tab = ${tab.tagValue}")
            val params = ViewGroup.LayoutParams(widthForEach, ViewGroup.LayoutParams.MATCH_PARENT)
            params.width = widthForEach
            tab.apply {
                layoutParams = params
                // indexOf returns the first match, so the same tab instance added twice gets the
                // first index.
                position = mTabList.indexOf(this)
                setOnClickListener {
                    (it as? UiKitBottomNavigationTab)?.let { uiTab ->
                        selectTab(uiTab.position)
                    }
                }
                tabContainer?.addView(this)
                // Every tab starts in the inactive style, and the posted selection below restyles
                // the chosen one.
                onUnSelect()
            }
        }
        // Posted, so it runs after the tabs are attached. An out-of-range position is only logged
        // by selectTabInternal.
        selectTab(currentSelectPosition)
    }

    /**
     * Tabs appear only when createTabs runs, which happens only after setup.
     */
    fun addItem(tab: UiKitBottomNavigationTab): UiKitBottomNavigationBar {
        appLog.i(TAG, "addItem :: tab = $tab")
        mTabList.add(tab)
        return this
    }

    /**
     * Only empties the list; views already in the container and their fragments are left as they
     * are.
     */
    fun cleanItems(): UiKitBottomNavigationBar {
        mTabList.clear()
        return this
    }

    fun findTabByTag(tag: String): UiKitBottomNavigationTab? {
        return mTabList.find { it.tagValue == tag }
    }

    fun getCurrentPosition(): Int {
        return currentSelectPosition
    }

    fun getCurrentTab(): UiKitBottomNavigationTab? {
        val size = mTabList.size
        val index = currentSelectPosition
        if (index in 0..<size) {
            return mTabList[index]
        }
        return null
    }

    fun getTabAt(position: Int): UiKitBottomNavigationTab? {
        return mTabList.getOrNull(position)
    }

    /**
     * The saved position is reused only when nothing has set currentSelectPosition yet, so a
     * position given to setup wins over restored state.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val st = state as? UiKitBottomNavigationState
        if (st != null && currentSelectPosition == -1) {
            val savedPosition = st.selectedPosition
            appLog.d(TAG, "onRestoreInstanceState :: before : savedPosition = $savedPosition, currentPosition = $currentSelectPosition")
            super.onRestoreInstanceState(st.superState)
            appLog.d(TAG, "onRestoreInstanceState :: restore : savedPosition = $savedPosition, currentPosition = $currentSelectPosition")
            // chỉ chọn lại khi savedPosition hợp lệ
            if (savedPosition >= 0) {
                appLog.i(TAG, "onRestoreInstanceState :: restore select to $savedPosition")
                // Posted like any selection; if no tabs are queued by then, it is logged as
                // invalid and dropped.
                selectTab(savedPosition)
            }
        } else {
            // Any other state, or a restore after a position is already set, goes to the parent,
            // and exceptions are only logged.
            try {
                super.onRestoreInstanceState(state)
            } catch (e: Exception) {
                appLog.e(TAG, "onRestoreInstanceState :: catch exception = $e")
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return UiKitBottomNavigationState(currentSelectPosition, superState)
    }

    @Suppress("unused")
    fun requireFragmentManager(): FragmentManager {
        return mFragmentManager ?: throw RuntimeException("FragmentManager must not be null")
    }

    /**
     * Posting puts the selection behind work already queued, such as the createTabs posted by
     * setup, so a selectTab call made right after setup acts on attached tabs.
     */
    fun selectTab(position: Int) {
        post { selectTabInternal(position) }
    }

    private fun requireTab(position: Int): UiKitBottomNavigationTab {
        return mTabList.getOrNull(position) ?: throw RuntimeException("tab not found at $position")
    }

    private fun selectTabInternal(position: Int) {
        if (position !in mTabList.indices) {
            appLog.e(TAG, "selectTab :: invalid position $position")
            return
        }
        var isFirstSetTab = false
        val tab = requireTab(position)
        // A placeholder tab changes no position, style, fragment or listener.
        if (tab.justPlaceHolder) {
            return
        }

        // initila select tab
        if (lastSelectPosition == -1) isFirstSetTab = true
        lastSelectPosition = currentSelectPosition
        currentSelectPosition = position

        // On a first selection before any setup (a restored state) there is no last tab yet.
        val lastSelectTab = mTabList.getOrNull(lastSelectPosition)
        val currentSelectTab = requireTab(currentSelectPosition)

        if (isFirstSetTab) {
            // Only the new tab is restyled, because createTabs already gave every tab the inactive
            // style.
            currentSelectTab.onSelect() // select first
            doChangeTab(lastSelectPosition, currentSelectPosition)
            mSelectListener?.onSelect(currentSelectPosition, currentSelectTab.tagValue)
            appLog.i(TAG, "selectTab :: INITIAL : position = $currentSelectPosition, fragment = ${currentSelectTab.fragmentClass?.name}, instance = ${currentSelectTab.fragmentInstance?.hashCode()}")
        } else if (lastSelectPosition != currentSelectPosition) {
            //  select another
            currentSelectTab.onSelect()
            // Restyle, swap fragments, then report the unselect before the select.
            lastSelectTab?.onUnSelect()
            doChangeTab(lastSelectPosition, position)
            mSelectListener?.onUnSelect(lastSelectPosition, lastSelectTab?.tagValue)
            mSelectListener?.onSelect(currentSelectPosition, currentSelectTab.tagValue)
            appLog.i(TAG, "selectTab :: SELECT : position = $currentSelectPosition, fragment = ${currentSelectTab.fragmentClass?.name}, instance = ${currentSelectTab.fragmentInstance?.hashCode()}")
        } else {
            // Tapping the current tab again changes no styles or fragments; it only notifies the
            // listener.
            mSelectListener?.onReSelect(currentSelectPosition, currentSelectTab.tagValue)
            appLog.i(TAG, "selectTab :: RE-SELECT : position = $currentSelectPosition, fragment = ${currentSelectTab.fragmentClass?.name}, instance = ${currentSelectTab.fragmentInstance?.hashCode()}")
        }
    }

    /**
     * Initial setup: initialPosition mặc định là 0
     */
    fun setup(
        fragmentManager: FragmentManager,
        @IdRes containerId: Int,
        @IntRange initialPosition: Int = 0,
    ): UiKitBottomNavigationBar {
        appLog.i(TAG, "setup :: fragmentManager = $fragmentManager, containerId = $containerId, initialPosition =$initialPosition")
        mFragmentManager = fragmentManager
        mContainerId = containerId
        // Not range-checked here; an out-of-range value is only logged when the posted selection
        // runs.
        currentSelectPosition = initialPosition
        // View.post keeps the action until the bar is attached, so tabs are built once the
        // container may already have a measured width.
        post { createTabs() }
        return this
    }

    fun setInitialPosition(initialPosition: Int): UiKitBottomNavigationBar {
        // Takes effect only if set before createTabs' posted selection runs.
        currentSelectPosition = initialPosition
        return this
    }

    fun setOnSelectListener(block: OnSelectListener): UiKitBottomNavigationBar {
        mSelectListener = block
        return this
    }

    fun setOnPlaceHolderSelectListener(block: OnPlaceHolderSelectListener): UiKitBottomNavigationBar {
        return this
    }

    private fun doChangeTab(lastSelectedPosition: Int, newSelectedPosition: Int) {
        val focusTab = requireTab(newSelectedPosition)
        val fragmentManager = requireFragmentManager()
        // Committing after state is saved would throw, so the fragment switch is skipped even
        // though positions and tab styles have already changed.
        if (fragmentManager.isStateSaved) return

        val transaction = fragmentManager.beginTransaction()
        // Hiding rather than removing keeps the old fragment and its view alive, so a later
        // selection only shows it again.
        if (lastSelectedPosition != -1) {
            // ẩn tab cũ
            val lastTab = requireTab(lastSelectedPosition)
            val fragment = lastTab.fragmentInstance
            fragment?.let {
                transaction.hide(it)
            }
        }

        // onSelect: show tab mới, create if need
        if (focusTab.fragmentInstance == null) {
            // Created once per tab through the fragment factory from the tab's class name, then
            // added under the tab's tag and reused afterwards.
            focusTab.fragmentInstance = fragmentManager.fragmentFactory
                .instantiate(
                    context.classLoader,
                    focusTab.fragmentClass?.name ?: throw RuntimeException("fragment classname must not be null"),
                )
            focusTab.fragmentInstance?.let {
                transaction.add(mContainerId, it, focusTab.tagValue)
            }
        } else {
            focusTab.fragmentInstance?.let { transaction.show(it) }
        }

        // commit() is asynchronous: the fragments change once the FragmentManager executes the
        // transaction.
        transaction.commit()
    }

    companion object {
        private val TAG = UiKitBottomNavigationBar::class.java.simpleName
    }

    /**
     * Holds the selected position on top of the parent view's state.
     */
    class UiKitBottomNavigationState : BaseSavedState {
        var selectedPosition: Int = -1
        val parcelable: Parcelable?

        constructor(selectedPosition: Int = -1, parcelable: Parcelable?) : super(parcelable) {
            this.selectedPosition = selectedPosition
            this.parcelable = parcelable
        }

        /**
         * Reads in the same order writeToParcel writes: parent state first, then the position.
         */
        constructor(source: Parcel) : super(source) {
            this.selectedPosition = source.readInt()
            this.parcelable = superState
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(selectedPosition)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UiKitBottomNavigationState> {
                override fun createFromParcel(source: Parcel) = UiKitBottomNavigationState(source)
                override fun newArray(size: Int) = arrayOfNulls<UiKitBottomNavigationState>(size)
            }
        }
    }
}
