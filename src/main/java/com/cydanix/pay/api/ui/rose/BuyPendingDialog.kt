/*
 * Dialog shown while an order is being processed, with buttons to contact customer service, wait,
 * or close. Both action buttons dismiss the dialog if it is attached, may run the caller's
 * jumpCallback before routing, and send an AppClickEvent that carries the title. The dialog
 * registers with EventBusManager in onCreate and unregisters in onDestroyView. While it is
 * registered, a BaseTypeB event delivered on the main thread closes it, and every resume reports a
 * popup exposure.
 */
package com.cydanix.pay.api.ui.rose

import analysis.AnalysisService
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import bus.EventBusManager
import com.obrovan.core.analysis.event.Event
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.cydanix.feature.config.ConfigUtils
import com.cydanix.pay.api.analysus.PaySensors
import com.cydanix.pay.api.databinding.BuyDialogPendingBinding
import values.BaseTypeB
import org.greenrobot.eventbus.ThreadMode
import app.router.Router
import service.ServiceLocator
import app.storage.StorageManager2
import subscriber.ThreadTag

class BuyPendingDialog : BaseDialogFragment() {
    private var title: String? = null
    private var binding: BuyDialogPendingBinding? = null
    private var jumpCallback: (() -> Unit)? = null

    companion object {
        const val PARAMS_TITLE = "params_title"
        const val WAIT_IS_FIRST = "wait_is_first"

        /**
         * The callback is kept in a field, not in the arguments Bundle, so a fragment that the
         * system recreates has a null callback and skips it.
         */
        fun newInstance(title: String?, callback: (() -> Unit)?): BuyPendingDialog {
            return BuyPendingDialog().apply {
                arguments = Bundle().apply { putString(PARAMS_TITLE, title) }
                this.jumpCallback = callback
            }
        }
    }

    private fun initData() {
        // Bundle.getString returns the default both when the key is missing and when null was
        // stored, so newInstance(null, ...) gives a title of "".
        title = arguments?.getString(PARAMS_TITLE, "")
    }

    private fun initView() {
        binding?.btnCustomerService?.setOnClickListener {
            if (isAdded) {
                dismissAllowingStateLoss()
            }
            // The callback runs after the dismiss request and before routing to the customer
            // service conversation.
            jumpCallback?.invoke()
            Router.navigate("/msg/conversation/customer_server")
            ServiceLocator.get(AnalysisService::class.java)?.also {
                it.handleEvent(
                    Event("AppClickEvent")
                        .put("element_content_cn", "联系客服")
                        .put("title_cn", title)
                        .put("common_popup_type", "order_proccessing")
                )
            }
        }
        binding?.btnWait?.setOnClickListener {
            // While the dialog is attached, Wait closes it; the help page branch and the click
            // event below still run.
            if (isAdded) {
                dismissAllowingStateLoss()
            }
            when {
                else -> {
                    // Only the first wait opens the help page
                    val isFirst = StorageManager2.getDefaultCache()
                        .getBoolean(WAIT_IS_FIRST, true)
                    // The default of true means an empty cache counts as the first wait. The flag
                    // is written false before navigating, so every later tap skips the help page.
                    if (isFirst) {
                        StorageManager2.getDefaultCache()
                            .putBoolean(WAIT_IS_FIRST, false)
                        // A base URL that already has a query gets "&" and one without gets "?",
                        // so the query string stays valid when __t is appended.
                        val optionSymbol =
                            if (ConfigUtils.getConstantConfig().web.url.contains("?")) "&"
                            else "?"
                        // Inside this branch isFirst is always true, so the URL always ends with
                        // isFirst=true. The __t timestamp changes on every tap.
                        val url = "${ConfigUtils.getConstantConfig().web.url}${optionSymbol}__t=${System.currentTimeMillis()}&isFirst=${isFirst}"
                        jumpCallback?.invoke()
                        Router.navigateWithParams("/webview", "url" to url)
                    }
                }
            }
            // This event is sent on every Wait tap, whether or not the help page opened.
            ServiceLocator.get(AnalysisService::class.java)?.also {
                it.handleEvent(
                    Event("AppClickEvent")
                        .put("element_content_cn", "再等等")
                        .put("title_cn", title)
                        .put("common_popup_type", "order_proccessing")
                )
            }
        }
        // Closing sends no analytics event and does not run jumpCallback.
        binding?.btnClose?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * The event can arrive after the dialog is detached, so dismissal only happens while it is
     * added.
     */
    @ThreadTag(threadMode = ThreadMode.MAIN)
    fun closeEvent(event: BaseTypeB) {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return super.getDefaultViewModelCreationExtras()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are inflated and wired only once per view lifecycle. Because onDestroyView clears
        // binding, the next onCreateView inflates again and reapplies the listeners.
        if (binding == null) {
            binding = BuyDialogPendingBinding.inflate(inflater)
            initData()
            initView()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusManager.unregister(this)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The exposure is counted on every resume, including a return from the pages this dialog
        // opens.
        PaySensors.trackCommonPopupExpose("center", "order_proccessing")
    }
}
