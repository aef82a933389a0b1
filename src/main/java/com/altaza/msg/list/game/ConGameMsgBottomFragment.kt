/*
 * Bottom-sheet dialog titled with the game news string that hosts a ConGameMsgContentFragment as
 * its only content. The child gets this fragment's own arguments Bundle. The close button and
 * clicks on the root view both dismiss the dialog through NavigatorHolder.
 */
package com.altaza.msg.list.game

import android.os.Bundle
import android.view.View
import com.torrato.base.common.utils.toPx
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.language_api.R
import com.cydanix.view.MeowBottomFragment
import navigation.NavigatorHolder

class ConGameMsgBottomFragment : MeowBottomFragment() {

    companion object {
        private const val TAG = "ConGameMsgBottomFragment"
    }

    override fun getTitle(): Int {
        return R.string.game_news
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragment = ConGameMsgContentFragment()
        fragment.setArguments(arguments)
        // Using replace with a fixed tag means a second onViewCreated swaps the content fragment
        // rather than stacking another copy in the container.
        childFragmentManager
            .beginTransaction()
            .replace(com.cydanix.widget.R.id.dialog_fl_container, fragment, TAG)
            .commit()

        // NoDoubleClickListener filters repeated taps, so a quick double tap does not call
        // dismissDialog twice.
        mViewBinding.ivClose.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                NavigatorHolder.dismissDialog()
            }
        })

        // Only top padding is set; left, right and bottom are cleared to 0.
        mViewBinding.flContainer.setPadding(0, 8.toPx(), 0, 0)
        mViewBinding.getRoot().setOnClickListener { NavigatorHolder.dismissDialog() }

    }
}
