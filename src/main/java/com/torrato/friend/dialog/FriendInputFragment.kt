/*
 * Provides a shared text-input dialog with a title, a clear icon and a send button. Concrete
 * subclasses supply the title, the hint and the send action. Subclasses must assign
 * mContentBinding before onViewCreated runs, because that method reads it to style and wire every
 * child view. Both view models are scoped to the activity, so their state is shared with the host
 * and sibling fragments. Tapping the root view or the close icon hides the keyboard and dismisses
 * the dialog through popStackContent.
 */
package com.torrato.friend.dialog

import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.altaza.core.uikit.util.MeowUiViewModel
import com.torrato.base.common.utils.KeyboardUtils
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R
import com.torrato.friend.databinding.MeowViewFriendRequestInputBinding
import com.cydanix.invisible
import com.cydanix.relation.friend.FriendRequestViewModel
import com.cydanix.visible
import app.image.GlideImageLoader as ImageLoader
import app.router.Router
import navigation.NavigatorHolder
import app.runtime.applyStyle
import textwatcher.SimpleTextWatcher

abstract class FriendInputFragment : Fragment() {

    val mUiViewModel: MeowUiViewModel by activityViewModels()
    val mFriendViewModel: FriendRequestViewModel by activityViewModels()
    /**
     * Reading this before a subclass assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var mContentBinding: MeowViewFriendRequestInputBinding

    abstract fun onClickSendBtn()
    abstract fun getTitle(): String
    abstract fun getEtHint(): String?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before the view is created.
        Router.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                popStackContent()
            }
        }
        view.setOnClickListener(listener)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. The pair
        // splits into a visibility flag and a height in pixels that becomes the bottom padding.
        // For example, (true, 800) lifts the content by 800 px, while (false, 800) resets the
        // padding to 0.
        mUiViewModel.result.observe(viewLifecycleOwner) { (visible, height) ->
            if (visible) {
                view.setPadding(0, 0, 0, height)
            } else {
                view.setPadding(0, 0, 0, 0)
            }
        }
        val binding = mContentBinding
        ImageLoader.setBackground(binding.ivBg, R.drawable.meow_common_dialog_r32)
        applyStyle(binding.tvTitle, getTitle())
        ImageLoader.setBackground(binding.tvTitle, R.drawable.meow_bg_lr_r99)
        ImageLoader.loadResource(binding.ivClose, R.drawable.meow_dialog_close)
        binding.ivClose.setOnClickListener(listener)
        ImageLoader.loadResource(binding.ivDelete, R.drawable.meow_ic_dark_delete)
        binding.ivDelete.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                binding.etInput.setText("")
            }
        })
        ImageLoader.setBackground(binding.etInput, R.drawable.meow_bg_btn_common_7)
        binding.etInput.hint = getEtHint()
        binding.etInput.imeOptions = EditorInfo.IME_ACTION_SEND
        // The delete icon's visibility changes only on text edits, so the layout decides its state
        // until the first change.
        binding.etInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                if (binding.etInput.text.toString().isNotEmpty()) {
                    binding.ivDelete.visible()
                } else {
                    binding.ivDelete.invisible()
                }
            }
        })
        // The keyboard's send action and the search button both call onClickSendBtn. Returning
        // true consumes the action, and any other action returns false so default handling still
        // runs.
        binding.etInput.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                onClickSendBtn()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        ImageLoader.setBackground(binding.tvBtnSearch, R.drawable.meow_shape_friend_btn_bg)
        binding.tvBtnSearch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                onClickSendBtn()
            }
        })
    }

    fun popStackContent() {
        // The keyboard is hidden and the input cleared before the dialog is dismissed.
        KeyboardUtils.hideSoftInputAndClear(activity, mContentBinding.etInput)
        NavigatorHolder.dismissDialog()
    }
}
