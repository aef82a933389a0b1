/*
 * Shows a bottom dialog that lists linked terms inside a text template and reports whether the
 * user agreed to them. newInstance puts the terms and an analytics title into the arguments and
 * registers the result callback. onCreate reads the terms back, and onCreateView inflates the
 * binding and wires the clicks. Pressing the grant button dismisses the dialog, reports true and
 * may log a click event. Cancelling the dialog reports false.
 */
package com.torrato.login.common.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import app.login.analytics.LoginAnalytics
import app.router.Router
import cn.com.torrato.login.common.databinding.PrivacyDialogGrandRequestBinding
import com.torrato.core.uikit.containers.BaseBottomDialogFragment
import com.torrato.core.uikit.view.UiKitHrefTextView
import text.utils.StringUtils

class PrivacyGrantRequestDialog : BaseBottomDialogFragment() {
    private val TAG = PrivacyGrantRequestDialog::class.java
    private var _binding: PrivacyDialogGrandRequestBinding? = null
    /**
     * Throws if read outside the view's lifetime, meaning before onCreateView assigns _binding or
     * after onDestroyView clears it.
     */
    private val binding get() = checkNotNull(_binding)
    private var mOnExitListener: ((Boolean) -> Unit)? = null
    private var mTerms: Set<UiKitHrefTextView.Href> = setOf()

    companion object {
        private const val PARAM_TERMS = "terms"
        private const val SENSOR_TITLE = "sensor_title"

        /** terms go into the template in their set's order; accepted gets true when the user agrees. */
        fun newInstance(terms: LinkedHashSet<UiKitHrefTextView.Href>, sensorTitle: String, accepted: (Boolean) -> Unit) =
            PrivacyGrantRequestDialog().apply {
                arguments = Bundle().apply {
                    // A LinkedHashSet is Serializable, so it can go into the Bundle, and it keeps
                    // the order the caller gave.
                    putSerializable(PARAM_TERMS, terms)
                    putString(SENSOR_TITLE, sensorTitle)
                }
                setOnExitListener(accepted)
            }
    }

    override fun getDefaultViewModelCreationExtras(): CreationExtras = super.getDefaultViewModelCreationExtras()

    private fun exit(granted: Boolean) {
        mOnExitListener?.invoke(granted)
    }

    private fun initView() {
        // Builds one "{}" placeholder per term, joined by "、", and the terms fill them in order;
        // for example, two terms give "{}、{}".
        binding.privacyView.setTemplate(mTerms.joinToString("、") { "{}" }, *mTerms.toTypedArray())
        binding.privacyView.setOnHrefClickListener {
            // Clicking a term opens the "/webview" route with that term's link as the url
            // parameter.
            Router.navigateWithParams("/webview", "url" to it.link)
        }
        binding.grantButton.setOnClickListener {
            // The dialog is dismissed first, and then the listener receives true.
            dismissAllowingStateLoss()
            exit(true)
            val sensorTitle = arguments?.getString(SENSOR_TITLE)

            // The click is tracked only when a title was passed and StringUtils.isNullLiteral does
            // not flag it.
            if (sensorTitle != null && !StringUtils.isNullLiteral(sensorTitle)) {
                LoginAnalytics.trackLoginClick(sensorTitle, "privacy_agreemt_button")
            }
        }
        // Fires only on cancel, such as back or an outside touch, and not on the dismiss from the
        // grant button, so each path reports exactly one result.
        dialog?.setOnCancelListener {
            exit(false)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle, or a value that is not a Set, falls back to an empty set, which leaves
        // the template empty.
        mTerms = arguments?.let {
            @Suppress("UNCHECKED_CAST")
            it.getSerializable(PARAM_TERMS) as? Set<UiKitHrefTextView.Href>
        } ?: setOf()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own getLayoutInflater() rather than the inflater parameter.
        _binding =  PrivacyDialogGrandRequestBinding.inflate(getLayoutInflater(), container, false)
        initView()
        return _binding?.root;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view hierarchy is not held after destruction; any later binding access
        // throws.
        _binding = null
    }

    /**
     * Replaces any previous listener; only one callback is kept.
     */
    fun setOnExitListener(listener: (Boolean) -> Unit) {
        mOnExitListener = listener
    }
}
