/*
 * Open fragment base for a pull-to-refresh list with a lazily inflated empty-state view. A
 * subclass must assign mWrapperViewBinding before onCreateView, which binds the refresh-list
 * layout onto that root and returns it. onViewCreated then registers this fragment as the refresh
 * listener. inflateEmptyView shows, updates or hides the empty view, and the ViewStub is inflated
 * only on first real need.
 */
package com.cydanix.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.torrato.core.uikit.emoji.utils.NoDoubleClickListener
import com.torrato.core.uikit.view.UiKitRefreshLayout
import com.cydanix.widget.R
import com.cydanix.widget.databinding.ViewFragmentDialogRefreshListBinding

open class MeowRefreshListViewFragment : Fragment(), UiKitRefreshLayout.RefreshEventListener {

    lateinit var mRefreshViewBinding: ViewFragmentDialogRefreshListBinding
    /**
     * Must be set by the subclass before onCreateView, and its root must contain the refresh-list
     * layout, or the bind call fails.
     */
    lateinit var mWrapperViewBinding: ViewBinding

    /**
     * Set to true inside the lazy initializer, so inflateEmptyView can tell whether touching
     * mEmptyView would inflate the stub.
     */
    private var isInflated = false
    /**
     * First access inflates the stub and centers it in its parent at full width and wrapped
     * height; the cast throws if the parent is not a ConstraintLayout.
     */
    private val mEmptyView: View by lazy {
        mRefreshViewBinding.emptyViewStub.inflate().also {
            val set = ConstraintSet()
            val constraintLayout = it.parent as ConstraintLayout
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.run {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
            // The clone comes after the size change, so the set carries MATCH_PARENT and
            // WRAP_CONTENT; cloning first would make applyTo restore the old size.
            set.clone(constraintLayout)
            set.centerHorizontally(it.id, ConstraintSet.PARENT_ID)
            set.centerVertically(it.id, ConstraintSet.PARENT_ID)
            set.applyTo(constraintLayout)
            isInflated = true
        }
    }

    fun inflateEmptyView(visibility: Int, text: String = "", iconRes: Int = R.drawable.bg_img_no_data_tip, action: (() -> Unit)? = null) {
        // A GONE request is dropped when the view was never inflated or is already gone, so hiding
        // never inflates the stub. For example, a first call with GONE returns at once, while a
        // first call with VISIBLE inflates.
        if (visibility == View.GONE && (!isInflated || mEmptyView.visibility == View.GONE)) {
            return
        }
        mEmptyView.run {
            setVisibility(visibility)
            findViewById<TextView>(R.id.view_tv_empty)!!.setText(text)
            findViewById<ImageView>(R.id.view_iv_empty)!!.setImageResource(iconRes)
            // The click listener is replaced on every call; a null action makes clicks do nothing.
            setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    action?.invoke()
                }
            })
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses bind, not inflate: the view tree comes from mWrapperViewBinding, so inflater and
        // container are unused.
        mRefreshViewBinding = ViewFragmentDialogRefreshListBinding.bind(mWrapperViewBinding.root)
        return mRefreshViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRefreshViewBinding.refreshLayout.setOnRefreshListener(this)
    }
}
