/*
 * Hosts a pull-to-refresh list under a title bar. Both view bindings are created in onCreateView,
 * and both must exist before onViewCreated sets the title and registers this fragment as the
 * refresh listener. Subclasses supply the title string resource and handle the refresh events.
 */
package com.cydanix.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.torrato.core.uikit.view.UiKitRefreshLayout
import com.cydanix.widget.databinding.MeowFragmentRefreshWithTitleBinding
import com.cydanix.widget.databinding.ViewFragmentDialogRefreshListBinding

abstract class RefreshListViewWithTitleFragment : Fragment(), UiKitRefreshLayout.RefreshEventListener {
    lateinit var mWrapperViewBinding: MeowFragmentRefreshWithTitleBinding
    lateinit var mRefreshViewBinding: ViewFragmentDialogRefreshListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mWrapperViewBinding = MeowFragmentRefreshWithTitleBinding.inflate(inflater, container, false)
        // Binding the list layout to the wrapper's root makes both bindings refer to one view
        // hierarchy, so the returned root is the wrapper's root.
        mRefreshViewBinding = ViewFragmentDialogRefreshListBinding.bind(mWrapperViewBinding.root)

        return mRefreshViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mWrapperViewBinding.tvTitle.setText(getTitle())
        // Refresh events go to this fragment, so concrete subclasses receive them through the
        // RefreshEventListener methods.
        mRefreshViewBinding.refreshLayout.setOnRefreshListener(this)
    }

    @StringRes
    abstract fun getTitle(): Int
}
