/*
 * Fills its inherited dialog layout with the friend request list once the view exists, and adds
 * tap-to-dismiss and top padding. The title comes from the friend_request string resource.
 */
package com.cydanix.msg.msg_api.request

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewmodel.CreationExtras
import com.torrato.base.common.utils.toPx
import com.torrato.language_api.R
import com.cydanix.relation.friend.FriendRequestListFragment
import com.cydanix.view.MeowBottomFragment
import com.cydanix.widget.R as WidgetR
import navigation.NavigatorHolder

class FriendRequestDialogFragment : MeowBottomFragment() {

    companion object {
        const val TAG = "FriendRequestDialogFragment"
    }

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return super.getDefaultViewModelCreationExtras()
    }

    override fun getTitle(): Int {
        return R.string.friend_request
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using replace instead of add keeps a single list fragment in the container when
        // onViewCreated runs again after the view is recreated.
        childFragmentManager.beginTransaction()
            .replace(
                WidgetR.id.dialog_fl_container,
                FriendRequestListFragment(),
                "FriendRequestListFragment"
            ).commit()
        // Taps on the root that no child consumes close the dialog through NavigatorHolder, not
        // through this fragment's own dismiss.
        mViewBinding.root.setOnClickListener {
            NavigatorHolder.dismissDialog()
        }
        // Only the top padding is set; the sides and bottom are reset to 0.
        mViewBinding.flContainer.setPadding(0, 32.toPx(), 0, 0)
    }
}
