/*
 * Full-screen dialog where a visitor writes a message, or edits one when msg is non-empty. In edit
 * mode the title changes, the word limit comes from the home config and the input starts filled
 * with msg. Every text change strips line breaks and cuts the text to maxCount. Submitting trims
 * the text, rejects it if needed, and sends a request with targetMid through the view model. The
 * result observer set in onViewCreated closes the dialog and tells Cocos on success, or shows a
 * toast on error. Callers set targetMid and msg before the view is created.
 */
package misarix.visitor

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.fragment.app.viewModels
import app.net.Resource2
import app.util3.ToastUtils
import com.altaza.cocos.CocosRuntime
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.core.uikit.R as UiKitR
import com.torrato.core.uikit.component.UiKitMeowRenameDialogFragment
import com.torrato.language_api.R
import com.cydanix.feature.config.bean.LikeConfig
import locale.LocaleUtils
import misarix.visitor.bean.VisitorMessageRequest
import text.utils.EditTextUtils
import text.utils.StringUtils

/**
 * 留言板
 */
class VisitorMessageBoardFragment : UiKitMeowRenameDialogFragment() {

    /**
     * Scoped to this fragment, so its result is observed only here.
     */
    private val mViewModel: VisitorMessageViewModel by viewModels()

    /**
     * Sent as the request's targetId; 0 unless the caller sets it.
     */
    var targetMid = 0
    /**
     * A non-empty value means edit mode; the title, maxCount and onViewCreated read it.
     */
    var msg: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before super builds the dialog, so that the dialog uses the full-screen theme.
        setStyle(STYLE_NORMAL,UiKitR.style.UiKit_Dialog_FullScreen)
        return super.onCreateDialog(savedInstanceState)
    }

    override val contentHintRes: Int
        get() = R.string.visitor_message_hint

    override val btnTextRes: Int
        get() = R.string.mi_dialog_btn_positive_title

    override val titleRes: Int
        get() = if(TextUtils.isEmpty(msg)) R.string.visitor_message_title else R.string.visitor_edit_title

    override val contentEmptyHint: Int
        get() = R.string.message_empty_hint

    /**
     * Evaluated on every access; for example, an empty msg gives LikeConfig.visitorMaxWords.
     */
    override val maxCount: Int
        get() {
            if(TextUtils.isEmpty(msg)) {
                return LikeConfig.visitorMaxWords
            }
            return LikeConfig.homeMaxWords
        }

    override fun doAfterTextChanged(editText: EditText, s: String?) {
        if (s == null) {
            return
        }

        val text = s.toString()
        // For example, "ab\ncd" with maxCount 3 becomes "abcd" and then "abc". Because this
        // differs from the input, it is written back and the cursor goes to 3.
        var result = text.replace("\n", "")
        if (result.length > 0) {
            val overMax = result.length > maxCount

            // A maxCount of 0 or less means there is no length cap.
            if (maxCount > 0 && overMax) {
                result = result.substring(0, maxCount)
            }

            // The text is rewritten only when stripping or cutting changed it.
            if (result != text) {
                editText.setText(result.toString())
                EditTextUtils.setSafeSelection(editText, result.length)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        if(!TextUtils.isEmpty(msg)) {
            // Edit mode pre-fills the input with the existing message.
            mBinding.etInput.setText(msg ?: "")
        }
        mBinding.etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE

        // Tied to the view lifecycle, so results stop arriving once the view is destroyed.
        mViewModel.result.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource2.Success -> {
                    dismissAllowingStateLoss()

                    // Runs through AsyncExecutor, not the main thread, to match callCocosMethod's
                    // worker-thread annotation.
                    AsyncExecutor.submitSafely {
                        CocosRuntime.STATE.bridge.callCocosMethod(
                            "androidCloseGuestBoard", listOf("" to "")
                        )
                    }
                }

                is Resource2.Error -> {
                    ToastUtils.showToast(result.error)
                }

                else -> {}
            }
        }
    }

    override fun onSubmitBtnClicked(message: String) {

        val content = message.trim()

        // Content rejected by StringUtils.isNullLiteral shows the empty hint and sends nothing.
        if(StringUtils.isNullLiteral(content)) {
            ToastUtils.showToast(LocaleUtils.getString(contentEmptyHint))
            return
        }

        val count = content.length
        maxCount

        // The request carries the trimmed content and targetMid.
        val req = VisitorMessageRequest()
        req.content = content
        req.targetId = targetMid
        mViewModel.sendMessage(req)
    }
}
