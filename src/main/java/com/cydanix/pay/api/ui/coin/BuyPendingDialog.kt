/*
 * Shows an "order processing" dialog with three actions: contact customer service, wait, or close.
 * Every action dismisses the dialog. The first two also send an AppClickEvent through
 * DataStoreUpdater and may call the caller's jumpCallback before routing elsewhere. The dialog
 * subscribes to EventBus, so a CloseDialogEvent posted from elsewhere also dismisses it, and it
 * reports a popup exposure each time it resumes.
 */
package com.cydanix.pay.api.ui.coin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obrovan.core.analysis.event.Event
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.cydanix.feature.config.ConfigUtils
import com.cydanix.pay.api.analysus.PaySensors
import com.cydanix.pay.api.databinding.BuyDialogPendingBinding
import app.datastore.api.DataStoreUpdater
import event2.EventBus
import org.greenrobot.eventbus.ThreadMode
import app.router.Router
import service.locator.ServiceLocator
import app.storage.StorageManager2
import org.greenrobot.eventbus.Subscribe
import values.CloseDialogEvent

/**
 * 订单处理中提示弹框
 */
class BuyPendingDialog: BaseDialogFragment() {
    companion object {
        /**
         * Argument key for the title, which is used only as the title_cn value of the click
         * events.
         */
        const val PARAMS_TITLE = "params_title"
        /**
         * Key of a persistent flag in StorageManager2.defaultCache; it reads true until the first
         * Wait click, so the help page opens at most once per cache.
         */
        const val WAIT_IS_FIRST = "wait_is_first"

        /**
         * The callback is assigned to a field rather than stored in the arguments Bundle, so only
         * this instance carries it.
         */
        fun newInstance(title: String?, jumpCallback: (() -> Unit)?): BuyPendingDialog {
            val dialog = BuyPendingDialog()
            dialog.arguments = Bundle().apply {
                putString(PARAMS_TITLE, title)
            }
            dialog.jumpCallback = jumpCallback
            return dialog
        }
    }

    private var binding: BuyDialogPendingBinding? = null
    private var title: String? = null
    
    /** 跳转回调 */
    private var jumpCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroyView, so CloseDialogEvent is received only
        // between those two points.
        EventBus.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated and wired only when no binding exists; onDestroyView clears the
        // binding, so each new view gets fresh listeners.
        if (binding == null) {
            binding = BuyDialogPendingBinding.inflate(inflater)
            initData()
            initView()
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(this)
        binding = null
    }

    private fun initData() {
        // Bundle.getString returns the "" default when the key is missing or holds null, so title
        // is never null after this runs.
        title = arguments?.getString(PARAMS_TITLE, "")
    }

    private fun initView() {
        // 联系客服
        binding?.btnCustomerService?.setOnClickListener {
            // Dismissal is skipped when the dialog is not attached, but the callback, the
            // navigation and the tracking below still run.
            if (isAdded) {
                dismissAllowingStateLoss()
            }

            jumpCallback?.invoke()
            Router.navigate("/msg/conversation/customer_server")

            // 神策埋点
            (ServiceLocator.get(DataStoreUpdater::class.java))
                ?.handleEvent(Event("AppClickEvent")
                    .put("element_content_cn", "联系客服")
                    .put("title_cn", title)
                    .put("common_popup_type", "order_proccessing")
                )
        }
        
        // 再等等
        binding?.btnWait?.setOnClickListener {
            // While the dialog is attached, Wait closes it; the first-time web page and the click
            // event below still run.
            if (isAdded) {
                dismissAllowingStateLoss()
            }

            val settings = StorageManager2.defaultCache
            // The default of true makes a fresh cache count as the first time; inside the branch
            // isFirst is always true, so the URL always carries isFirst=true.
            var isFirst = settings.getBoolean(WAIT_IS_FIRST, true)
            if (isFirst) {
                settings.putBoolean(WAIT_IS_FIRST, false)
                // The separator keeps an existing query intact: a help URL without "?" gets
                // "?__t=...", and one that already has a query gets "&__t=...".
                val key = if(ConfigUtils.getConstantConfig().payConstant.helpH5.contains("?")) "&" else "?"
                // __t is the current time in milliseconds, so each generated URL is distinct.
                val ptr = ConfigUtils.getConstantConfig().payConstant.helpH5+"${key}__t=${System.currentTimeMillis()}&isFirst=$isFirst"
                jumpCallback?.invoke()
                Router.navigateWithParams("/webview", "url" to ptr)
            }

            // 神策埋点
            (ServiceLocator.get(DataStoreUpdater::class.java))
                ?.handleEvent(Event("AppClickEvent")
                    .put("element_content_cn", "再等等")
                    .put("title_cn", title)
                    .put("common_popup_type", "order_proccessing")
                )
        }

        // 关闭
        binding?.btnClose?.setOnClickListener(object : NoDoubleClickListener() {
            // NoDoubleClickListener filters repeated taps before the dismiss runs.
            override fun onNoDoubleClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the dialog counts as another exposure.
        PaySensors.trackCommonPopupExpose("center", "order_proccessing")
    }

    /**
     * Delivered on the main thread; the isAdded check ignores events that arrive while the
     * fragment is not attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeEvent(event: CloseDialogEvent) {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }
}
