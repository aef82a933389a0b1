/*
 * Maps an Application, Activity, Fragment or View to a RequestManager whose lifecycle follows the
 * page that hosts it. For a page, it adds a headless RequestManagerFragment or
 * SupportRequestManagerFragment under FRAG_TAG to the page's fragment manager. It then reuses the
 * RequestManager stored on that fragment, so one page always gets the same manager. Application
 * contexts, and views with no Activity, share one RequestManager tied to ApplicationLifecycle. A
 * fragment add is committed asynchronously, so each new fragment is also held in a per-manager map
 * until a message queued on the main looper after the commit removes it. A lookup before the
 * commit lands therefore finds the pending fragment instead of adding a second one.
 */
package com.opensource.svgaplayer.load

import android.app.Activity
import android.app.Application
import android.app.FragmentManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.annotation.RequiresApi
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.manager.ApplicationLifecycle
import com.opensource.svgaplayer.manager.RequestManagerFragment
import com.opensource.svgaplayer.manager.SupportRequestManagerFragment
import com.opensource.svgaplayer.utils.log.LogUtils

/**
 * Implements Handler.Callback so that the main-looper handler below routes the pending-fragment
 * removal messages into handleMessage.
 */
class RequestManagerRetriever(private val context: Context) : Handler.Callback {

    private val TAG = RequestManagerRetriever::class.java.simpleName

    /**
     * =============================================================================================
     * 隐藏的碎片，他的作用就是帮助我们感知页面声明周期的改变
     * =============================================================================================
     */

    private val tempBundle = Bundle()

    /**
     * Scratch maps from a fragment's root view to that fragment, shared by the view lookups. They
     * are cleared at the start and end of each lookup so no View is kept between calls.
     */
    private val tempViewToSupportFragment = ArrayMap<View, Fragment>()
    private val tempViewToFragment = ArrayMap<View, android.app.Fragment>()

    /**
     * Built on first use, then shared by every request that has no page lifecycle to follow.
     */
    private val applicationRequestManager by lazy { RequestManager(context, ApplicationLifecycle()) }

    /**
     * Fragments that were added but whose commit may not have run yet. Entries live only until
     * handleMessage removes them.
     */
    private val requestManagerFragments = mutableMapOf<FragmentManager, RequestManagerFragment>()
    private val supportsRequestManagerFragments = mutableMapOf<androidx.fragment.app.FragmentManager, SupportRequestManagerFragment>()

    /**
     * Bound to the main looper, so removal messages are handled on the thread where the fragment
     * commits run.
     */
    private val handler = Handler(Looper.getMainLooper(), this)

    /**
     * Follows the baseContext chain through any ContextWrapper layers until it reaches an
     * Activity. It returns null if the chain ends in a context that is neither an Activity nor a
     * wrapper.
     */
    private fun findActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }

    /**
     * Records only fragments that have a view, then recurses into their child managers. A fragment
     * with no view is skipped together with all of its children.
     */
    private fun findAllFragmentsWithViews(fm: FragmentManager, result: MutableMap<View, android.app.Fragment>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (fragment in fm.fragments) {
                fragment.view?.also { view ->
                    result[view] = fragment

                    val childFragmentManager = fragment.childFragmentManager

                    findAllFragmentsWithViews(childFragmentManager, result)
                }
            }
        } else {
            // Before O, FragmentManager.getFragments is unavailable, so fragments are found by
            // probing indices.
            findAllFragmentsWithViewsPreO(fm, result)
        }
    }

    /**
     * 在 Android Android O（26）之前，遍历当前Activity上面的Fragment，由于Fragment中不能遍历，所以只能自己采用递归方式
     *
     * 当前遍历的是Android内置的Fragment，不兼容Fragment的遍历
     */
    private fun findAllFragmentsWithViewsPreO(fm: FragmentManager, result: MutableMap<View, android.app.Fragment>) {
        // The scan probes indices 0, 1, 2 and so on, ending at the first index that yields null or
        // throws.
        var index = 0
        while (true) {
            // The index is rewritten on every pass because the nested call below can reuse the
            // same tempBundle for a child manager and overwrite the key.
            tempBundle.putInt(FRAGMENT_INDEX_KEY, index++)

            var fragment: android.app.Fragment? = null
            try {
                // getFragment reads the int stored under FRAGMENT_INDEX_KEY and resolves it
                // against the manager's active fragments.
                fragment = fm.getFragment(tempBundle, FRAGMENT_INDEX_KEY)
            } catch (e: Exception) {
                // 抛出异常时，就不往下继续了
                break
            }

            if (fragment == null) {
                break
            }

            fragment.view?.also { view ->
                result[view] = fragment

                val childFragmentManager = fragment.childFragmentManager

                // On pre-O devices this call comes back into findAllFragmentsWithViewsPreO for the
                // child manager.
                findAllFragmentsWithViews(childFragmentManager, result)
            }
        }
    }

    private fun findAllSupportFragmentsWithViews(fragments: MutableCollection<out Fragment>?,
                                                 result: MutableMap<View, Fragment>) {
        // A null or empty collection ends this branch of the recursion.
        if (fragments.isNullOrEmpty()) return

        for (fragment in fragments) {
            fragment.view?.also { view ->
                result[view] = fragment

                val childFragmentManager = fragment.childFragmentManager

                findAllSupportFragmentsWithViews(childFragmentManager.fragments, result)
            }
        }
    }

    /**
     * 遍历页面Activity中的子 android.app.Fragment
     */
    @Deprecated("")
    private fun findFragment(view: View, activity: Activity): android.app.Fragment? {
        tempViewToFragment.clear()

        val fragmentManager = activity.fragmentManager

        findAllFragmentsWithViews(fragmentManager, tempViewToFragment)

        val activityRoot = activity.findViewById<View>(android.R.id.content)

        var result: android.app.Fragment? = null
        var current = view

        // Walks from the view up through its parents, so the first match is the innermost fragment
        // whose root view contains it. The content root itself is never checked, and the walk also
        // ends when a parent is not a View.
        while (current != activityRoot) {
            result = tempViewToFragment[current]
            if (result != null) {
                break
            }

            if (current.parent is View) {
                current = current.parent as View
            } else {
                break
            }
        }

        // Cleared again so the scratch map does not keep views alive after the lookup.
        tempViewToFragment.clear()
        return result
    }

    /**
     * 遍历页面Activity中的子 androidx.fragment.app.Fragment
     */
    private fun findSupportFragment(view: View, activity: FragmentActivity): Fragment? {
        tempViewToSupportFragment.clear()

        val fragmentManager = activity.supportFragmentManager

        // Unlike the framework variant, this recursion needs no API-level branch because androidx
        // exposes fragments on every version.
        findAllSupportFragmentsWithViews(fragmentManager.fragments, tempViewToSupportFragment)

        val activityRoot = activity.findViewById<View>(android.R.id.content)

        var result: Fragment? = null
        var current = view

        while (current != activityRoot) {
            result = tempViewToSupportFragment[current]
            if (result != null) {
                break
            }

            if (current.parent is View) {
                current = current.parent as View
            } else {
                break
            }
        }

        // Cleared again so the scratch map does not keep views alive after the lookup.
        tempViewToSupportFragment.clear()
        return result
    }

    /**
     * 获取Activity页面托管的 Fragment - 添加监听
     */
    private fun fragmentGet(pageName: String, fragmentManager: FragmentManager): RequestManager {
        LogUtils.info(TAG, "fragmentGet:: pageName=${pageName}")

        // Finds or adds the headless fragment. Its stored RequestManager makes repeated calls for
        // the same manager return one instance.
        val requestManagerFragment = getRequestManagerFragment(pageName, fragmentManager)

        var requestManager = requestManagerFragment.requestManager

        if (requestManager == null) {
            requestManager = RequestManager(context, requestManagerFragment.lifecycle) // 将Fragment的生命周期传输进去
            // pageName is only the host's simple class name, so it labels the page but does not
            // tell apart two instances of the same class.
            requestManager.pageName = pageName
            requestManagerFragment.requestManager = requestManager
        }

        return requestManager
    }

    private fun getRequestManagerFragment(pageName: String, fragmentManager: FragmentManager): RequestManagerFragment {
        LogUtils.info(TAG, "getSupportRequestManagerFragment:: pageName=${pageName}, mapSize=${requestManagerFragments.size}")

        // A fragment that has already been committed is found by its tag. The map below covers the
        // window before the commit has run.
        var requestManagerFragment = fragmentManager.findFragmentByTag(FRAG_TAG) as RequestManagerFragment?

        if (requestManagerFragment == null) {
            requestManagerFragment = requestManagerFragments[fragmentManager]

            if (requestManagerFragment == null) {
                requestManagerFragment = RequestManagerFragment()
                requestManagerFragments[fragmentManager] = requestManagerFragment
                // commitAllowingStateLoss lets the add go through even after the host's state has
                // been saved.
                fragmentManager.beginTransaction().add(requestManagerFragment, FRAG_TAG).commitAllowingStateLoss()
                // Queued after the commit is scheduled, so by the time it is handled
                // findFragmentByTag can see the fragment and the map entry can go.
                handler.obtainMessage(REMOVE_SUPPORT_FRAGMENT, fragmentManager).sendToTarget()
                LogUtils.info(TAG, "getSupportRequestManagerFragment:: REMOVE_SUPPORT_FRAGMENT pageName=${pageName}")
            }
        }

        return requestManagerFragment
    }

    private fun getSupportRequestManagerFragment(pageName: String,
                                                 fragmentManager: androidx.fragment.app.FragmentManager): SupportRequestManagerFragment {
        LogUtils.info(TAG, "getSupportRequestManagerFragment:: pageName=${pageName}, mapSize=${supportsRequestManagerFragments.size}")

        // A fragment that has already been committed is found by its tag. The map below covers the
        // window before the commit has run.
        var requestManagerFragment = fragmentManager.findFragmentByTag(FRAG_TAG) as SupportRequestManagerFragment?

        if (requestManagerFragment == null) {
            requestManagerFragment = supportsRequestManagerFragments[fragmentManager]

            if (requestManagerFragment == null) {
                requestManagerFragment = SupportRequestManagerFragment()
                supportsRequestManagerFragments[fragmentManager] = requestManagerFragment
                // commitAllowingStateLoss lets the add go through even after the host's state has
                // been saved.
                fragmentManager.beginTransaction().add(requestManagerFragment, FRAG_TAG).commitAllowingStateLoss()
                // Both managers use the same message code. handleMessage tells them apart by the
                // type of msg.obj.
                handler.obtainMessage(REMOVE_SUPPORT_FRAGMENT, fragmentManager).sendToTarget()
                LogUtils.info(TAG, "getSupportRequestManagerFragment:: REMOVE_SUPPORT_FRAGMENT pageName=${pageName}")
            }
        }

        return requestManagerFragment
    }

    /**
     * 获取Fragment托管的 Fragment - 添加监听
     */
    private fun supportFragmentGet(pageName: String, fragmentManager: androidx.fragment.app.FragmentManager): RequestManager {
        LogUtils.info(TAG, "supportFragmentGet:: pageName=${pageName}")

        val supportRequestManagerFragment = getSupportRequestManagerFragment(pageName, fragmentManager)

        var requestManager = supportRequestManagerFragment.requestManager

        if (requestManager == null) {
            // Reusing the instance stored on the fragment means a page only gets a new
            // RequestManager when its headless fragment is new.
            requestManager = RequestManager(context, supportRequestManagerFragment.fragmentLifecycle) // 将Fragment的生命周期传输进去
            requestManager.pageName = pageName
            supportRequestManagerFragment.requestManager = requestManager
        }

        return requestManager
    }

    fun get(context: Context): RequestManager {
        LogUtils.info(TAG, "get:: context=${context::class.java.simpleName}")
        // Order matters. Application must be matched before ContextWrapper because it is one.
        // FragmentActivity must be matched before Activity so androidx pages use the support
        // manager.
        return when (context) {
            is Application -> applicationRequestManager
            is FragmentActivity -> get(context)
            is Activity -> get(context)
            is ContextWrapper -> get(context.baseContext)
            else -> applicationRequestManager
        }
    }

    fun get(activity: Activity): RequestManager {
        LogUtils.info(TAG, "get:: activity=${activity::class.java.simpleName}")
        return fragmentGet(activity::class.java.simpleName, activity.fragmentManager)
    }

    fun get(activity: FragmentActivity): RequestManager {
        LogUtils.info(TAG, "get:: activity=${activity::class.java.simpleName}")
        return supportFragmentGet(activity::class.java.simpleName, activity.supportFragmentManager)
    }

    fun get(fragment: Fragment): RequestManager {
        LogUtils.info(TAG, "get:: fragment=${fragment::class.java.simpleName}")
        // Uses the child manager so the headless fragment follows this fragment's lifecycle rather
        // than its activity's.
        return supportFragmentGet(fragment::class.java.simpleName, fragment.childFragmentManager)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun get(fragment: android.app.Fragment): RequestManager {
        LogUtils.info(TAG, "get:: fragment=${fragment::class.java.simpleName}")
        // Uses the child manager so the headless fragment follows this fragment's lifecycle rather
        // than its activity's.
        return fragmentGet(fragment::class.java.simpleName, fragment.childFragmentManager)
    }

    /**
     * 在View上注册Fragment生命周期
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun get(view: View?): RequestManager {
        LogUtils.info(TAG, "get:: view=${view?.let { it::class.java.simpleName }}")
        if (view == null) return applicationRequestManager

        val activity = findActivity(view.context)

        return if (activity != null) {
            if (activity is FragmentActivity) {
                // Prefers the innermost fragment whose view contains this view. When none is
                // found, it falls back to the activity.
                findSupportFragment(view, activity)?.let { get(it) } ?: get(activity)
            } else {
                findFragment(view, activity)?.let { get(it) } ?: get(activity)
            }
        } else {
            applicationRequestManager
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg?.what == REMOVE_SUPPORT_FRAGMENT) {
            val obj = msg.obj
            if (obj is FragmentManager) {
                // An object is never both kinds of manager, so at most one of these removals
                // applies.
                requestManagerFragments.remove(obj)
            }
            if (obj is androidx.fragment.app.FragmentManager) {
                supportsRequestManagerFragments.remove(obj)
            }
        }
        // Returning false lets Handler go on to its own handleMessage after this callback.
        return false
    }

    companion object {
        const val FRAG_TAG = "svga_fragment"
        private const val FRAGMENT_INDEX_KEY = "key"
        /**
         * Used as the Message.what code for both kinds of pending-fragment removal.
         */
        private var REMOVE_SUPPORT_FRAGMENT = 1
    }
}
