/*
 * Shows a non-cancelable prompt with install and cancel actions and reports the choice through a
 * callback set by newInstance. Each button dismisses the dialog, invokes the callback with true
 * for install or false for cancel, then logs an AppClickEvent. The binding is inflated once, wired
 * in initView, and only dropped in onDestroy.
 */
package com.core.update.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.core.update.databinding.UpdateInstallDialogBinding
import com.torrato.core.uikit.containers.BaseDialogFragment
import app.apm.ApmSdk

class UpdateInstallDialog : BaseDialogFragment() {

    private var binding: UpdateInstallDialogBinding? = null
    /**
     * Set only through newInstance; when it is null, the buttons just dismiss and track.
     */
    private var callback: ((Boolean) -> Unit)? = null

    private fun initView() {
        setCancelable(false)

        binding?.installButton?.setOnClickListener {
            dismissAllowingStateLoss()
            callback?.invoke(true)
            ApmSdk.tracker.track("AppClickEvent") {
                this["common_popup_type"] = "update_install_dialog"
                this["element_content"] = "install"
            }
        }

        binding?.cancelText?.setOnClickListener {
            dismissAllowingStateLoss()
            callback?.invoke(false)
            ApmSdk.tracker.track("AppClickEvent") {
                this["common_popup_type"] = "update_install_dialog"
                this["element_content"] = "cancel"
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses an existing binding, so listeners are attached only when a new view is inflated.
        if (binding == null) {
            binding = UpdateInstallDialogBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }


    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    companion object {

        fun newInstance(callback: ((Boolean) -> Unit)? = null) =
            UpdateInstallDialog().apply {
                this.callback = callback
            }
    }

}
