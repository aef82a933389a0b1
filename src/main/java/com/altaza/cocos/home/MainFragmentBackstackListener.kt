/*
 * Listens to back stack changes from the navigator's fragment manager. When the stack becomes
 * empty, it re-runs the main fragment's resume logic, and on each change that reaches the end it
 * hides the soft keyboard.
 */
package com.altaza.cocos.home

import androidx.fragment.app.FragmentManager
import com.altaza.core.uikit.util.QMUIKeyboardHelper
import java.lang.ref.WeakReference
import navigation.NavigatorHolder

class MainFragmentBackstackListener(fragment: MeowMainFragment) :
	FragmentManager.OnBackStackChangedListener {
	/**
	 * Held weakly so that the listener does not keep the fragment alive; once the fragment is
	 * collected, changes are ignored.
	 */
	@JvmField
	val fragmentRef = WeakReference(fragment)
	override fun onBackStackChanged() {
		val mainFragment = fragmentRef.get() ?: return
		val context = mainFragment.context ?: return
		val fm = NavigatorHolder.navigatorFrom(context).getFragmentManager() ?: return
		if (fm.backStackEntryCount == 0) {
			mainFragment.delegateOnResume()
		}
		val activity = mainFragment.activity
		val window = (activity?.window ?: return)
		val view = (window.decorView ?: return)
		QMUIKeyboardHelper.hideKeyboard(view)
	}
}
