/*
 * Shows a bottom sheet of recommended gifts for a chat target, read from the fragment arguments in
 * onCreate. The first onCreateView inflates the binding, starts the gift request and wires both
 * buttons. When the request returns, a horizontal list is filled through RecomGiftListAdapter, and
 * the send button reads the adapter's current selection. Back presses and outside touches cannot
 * dismiss the sheet, so the close icon is its exit, and it reports false with no gift to
 * mSendGiftListener.
 */
package com.cydanix.msg.msg_api.conversation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.net.enqueueResponseBean
import chat.api.ConversationApi
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.containers.BaseBottomDialogFragment
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.msg.msg_api.conversation.adapter.RecomGiftListAdapter
import com.cydanix.msg.msg_api.databinding.MsgSendGiftBeforeChatBinding

/**
 *  聊天前 - 推荐礼物弹框
 */
class RecomGiftBeforeChatDialog : BaseBottomDialogFragment() {
    /**
     * onCreateView inflates only while this is null, so the request and click wiring run once per
     * fragment instance and later calls return the same root.
     */
    private var mBinding: MsgSendGiftBeforeChatBinding? = null
    /**
     * Receives a flag and a gift; the close icon passes false and null.
     */
    private var mSendGiftListener: ((Boolean, GiftSend?) -> Unit?)? = null

    /**
     * Set only after a non-empty gift response with a live context; while null, the send button
     * does nothing.
     */
    private var mGiftAdapter: RecomGiftListAdapter? = null
    /**
     * Null when the arguments lack BUNDLE_KEY_TARGET_ID.
     */
    private var mTargetId: String? = null

    companion object{
        const val BUNDLE_KEY_TARGET_ID = "target_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTargetId = this.arguments?.getString(BUNDLE_KEY_TARGET_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = MsgSendGiftBeforeChatBinding.inflate(inflater, container, false)
            getGiftList()
            initView()
        }
        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // Both settings together mean only the close icon's code dismisses the sheet.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)

    }

    private fun getGiftList() {
        // The response arrives asynchronously, so its handler reaches the views only through
        // null-safe calls on mBinding.
        ApiService.getDefaultInstance(ConversationApi::class.java).getSquareChatGifts()
            .enqueueResponseBean(false) {
                response { call, response ->
                    val gift = response?.gift
                    if (gift.isNullOrEmpty()) {
                        mBinding?.giftList?.visibility = View.VISIBLE
                    } else {
                        mBinding?.giftList?.layoutManager =
                            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        // If the fragment has no context when the response lands, the adapter
                        // stays null and the list stays empty.
                        mGiftAdapter = context?.let { context ->
                            RecomGiftListAdapter(
                                context,
                                response?.gift as? MutableList<Gift>
                            )
                        }
                        mBinding?.giftList?.adapter = mGiftAdapter
                    }
                }
            }
    }

    private fun initView() {
        mBinding?.closeIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The state-loss variant avoids an exception when the host state is already saved;
                // the listener is notified after dismissal is requested.
                dismissAllowingStateLoss()
                mSendGiftListener?.invoke(false, null)
            }
        })

        mBinding?.sendGiftButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Null when no adapter exists or nothing is selected, and then no gift is sent.
                val selectedGift = mGiftAdapter?.getSelectedGift()
                selectedGift?.let { sendGift(it) }
            }
        })

    }

    private fun sendGift(gift: Gift) {
    }

}
