/*
 * Shows a full-screen dialog of coin packs in a three-column grid, lets the user pick one, and
 * buys it through MlPayServiceManager on the Google channel. onCreateView starts
 * presenter.loadProducts. The BuyRoseView callback showProductList(ProductWrapper) then
 * initializes the payment manager with the product ids, copies store prices into each Product and
 * refreshes the grid and the coin balance. The pack in curProduct starts as the item flagged
 * default and changes in onItemSelected. The commit button pays for it and sends the outcome to
 * PaySensors and the Cocos runtime. Between onCreate and onDestroy the fragment is registered on
 * the event bus for wallet updates.
 */
package com.cydanix.pay.api.ui.rose

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altaza.cocos.CocosRuntime
import com.obrovan.core.analysis.event.Event
import com.obrovan.core.mlpay.common.bean.BasePayEnum
import com.obrovan.core.mlpay.common.bean.BaseProductInfo
import com.obrovan.core.mlpay.common.callback.MlPayError
import com.obrovan.core.mlpay.common.callback.MlPayStatus
import com.obrovan.core.mlpay.common.callback.bean.MlPayBean
import com.obrovan.core.mlpay.googlepay.bean.GooglePayProductInfo
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.common.utils.CommonUtil
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.torrato.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import com.torrato.language_api.R as LanguageR
import com.cydanix.pay.api.analysus.PaySensors
import com.cydanix.pay.api.analysus.PaySkuEvent
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.bean.ProductWrapper
import com.cydanix.pay.api.databinding.PayFragmentMeowCoinBinding
import com.cydanix.pay.api.repository.PayRepository
import com.cydanix.pay.api.ui.rose.adapter.MeowCoinDialogType
import com.cydanix.pay.api.ui.rose.adapter.ProductSelectListener
import service.locator.ServiceLocator
import app.datastore.api.DataStoreUpdater
import app.pay.MlPayServiceManager
import app.callback.ProductLoadCallback
import app.callback.PaymentCallback
import app.callback.EventListener2
import app.apm.ApmSdk
import text.utils.StringUtils
import event2.EventBus
import values.BaseTypeB
import values.PriorityHolder
import navigation.NavigatorHolder
import app.runtime.applyStyle
import app.router.Router
import app.recycler.UiKitRecyclerItemType
import app.util3.AppContext
import app.util3.SceneManager
import app.util3.ToastUtils
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.launch
import com.cydanix.pay.api.ui.coin.BuyPendingDialog
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the view passed to its own presenter and as the ProductSelectListener handed to every
 * grid item.
 */
class MeowPayCoinDialogFragment: BaseDialogFragment(), BuyRoseView, ProductSelectListener {

    private lateinit var binding: PayFragmentMeowCoinBinding
    /**
     * Built with this fragment as its view, so results from loadProducts come back through the
     * BuyRoseView overrides.
     */
    private val presenter: ProductListPresenter = BuyRosePresenterNew(this, PayRepository())
    /**
     * Holds the items behind provideItemType, indexed by adapter position; only the private
     * showProductList overload changes it.
     */
    private val products = arrayListOf<Product>()
    /**
     * While this is null, the commit button dismisses the dialog instead of starting a payment.
     */
    private var curProduct: Product? = null

    /**
     * Used in onCreate after Router.inject, and in the exposure event when
     * StringUtils.isNullLiteral does not reject it.
     */
    var scene: String? = null


    /**
     * Its value goes into every pay-result event, and its valueCn goes to the pending dialog.
     */
    override val skuName: PaySkuEvent
        get() = PaySkuEvent.SKU_OTHER_BUY_COINS_HALF_POP

    /**
     * Added to the exposure event as "$title" unless StringUtils.isNullLiteral rejects it.
     */
    var title: String? = null

    private var productAdapter: UiKitRecyclerViewAdapter? = null

    override fun getWindowAnim(): Int {
        return R.style.uikit_dialog_anim_bottom
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // Runs after Router.inject, so a scene set by injection is forwarded too; null or empty
        // skips the route.
        if(!scene.isNullOrEmpty()){
            Router.build("/pay/sensors_scene?scene=$scene").go()
        }
        // Needed for onWalletChanged to be called; paired with the unregister in onDestroy.
        EventBus.register(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so the dialog is built with the full-screen
        // theme.
        setStyle(STYLE_NORMAL, R.style.UiKit_Dialog_FullScreen)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding and adapter must exist before loadProducts, because the product callback
        // writes to binding and productAdapter.
        binding = PayFragmentMeowCoinBinding.inflate(layoutInflater)
        initView()
        initListener()
        presenter.loadProducts()
        sensorExpose()
        return binding.root
    }

    private fun initListener() {
        binding.imageClose.setOnClickListener { dismissAllowingStateLoss() }

        applyStyle(binding.btnCommit)
        binding.btnCommit.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // With no pack selected, the button closes the dialog.
                if(curProduct == null) {
                    dismissAllowingStateLoss()
                    return
                }

                // A detached fragment has no activity to pay from, so the tap does nothing.
                val activity = activity?: return
                // Only the id and the store price string go to the payment call.
                val payProductInfo = GooglePayProductInfo().apply {
                    productId = curProduct?.id
                    googlePrice = curProduct?.googlePrice
                }

                MlPayServiceManager.pay(activity, BasePayEnum.GOOGLE, payProductInfo, object :
                    PaymentCallback {
                    override fun onStart(bean: MlPayBean) {}

                    override fun onSuccess(mlPayBean: MlPayBean) {
                        // Posts a BaseTypeB on the bus, shows a purchased toast and notifies the
                        // Cocos runtime.
                        EventBus.post(BaseTypeB())
                        ToastUtils.showToast(getString(LanguageR.string.pay_purchased))

                        CocosRuntime.engine.callCocosMethod("notifyPaySuccess", "")
                    }

                    override fun onPayStatus(mlPayBean: MlPayBean, status: MlPayStatus) {
                        super.onPayStatus(mlPayBean, status)

                        when(status){
                            MlPayStatus.PAY_PENDING -> {
                                // The pending dialog is shown on the main thread only while this
                                // fragment is alive, and its callback closes this dialog.
                                if(CommonUtil.isFragmentAlive(this@MeowPayCoinDialogFragment)){
                                    AsyncExecutor.postOnMain {
                                        NavigatorHolder.showDialog(
                                            BuyPendingDialog.newInstance(PaySkuEvent.SKU_OTHER_BUY_COINS_HALF_POP.valueCn){
                                                this@MeowPayCoinDialogFragment.dismissAllowingStateLoss()
                                            })
                                    }
                                }
                            }
                            MlPayStatus.PAY_SUCCESS ->{

                                CocosRuntime.engine.callCocosMethod("notifyPaySuccess", "")
                            }

                            MlPayStatus.PAY_UP_RESULT -> {
                                // Coins reported are bought plus bonus, e.g. sku_count 100 and
                                // present_count 20 give "120". A missing present_count counts as
                                // 0, and with no curProduct the string is "null".
                                val totalCoins = curProduct?.sku_count?.plus(curProduct?.present_count ?: 0)
                                val sku = totalCoins.toString()
                                val price = curProduct?.price
                                val price_dollar = curProduct?.payment_dollar
                                // Micros are the store's price in millionths, so 990000 stands for
                                // 0.99 of the currency.
                                val price_google = curProduct?.googlePriceAmountMicros?.toFloat()
                                val pay_currencyCode = curProduct?.googlePriceCurrencyCode

                                // A successful result is tracked with trade and order ids from the
                                // payment bean and the fixed channel "google".
                                PaySensors.trackPayResult(
                                    sku,
                                    true,
                                    null,
                                    price,
                                    price_dollar,
                                    price_google,
                                    pay_currencyCode,
                                    mlPayBean.outTradeNo,
                                    mlPayBean.orderId,
                                    "CURRENT",
                                    skuName.value,
                                    mlPayBean.errorMsg,
                                    null,
                                    curProduct?.id,
                                    "google"
                                )
                            }

                            else -> {}
                        }
                    }

                    override fun onError(mlPayBean: MlPayBean) {
                        // Shows the SDK message when there is one, and the generic
                        // connection-error text otherwise.
                        if (!TextUtils.isEmpty(mlPayBean.msg)) {
                            ToastUtils.showToast(mlPayBean.msg)
                        } else {
                            ToastUtils.showToastRes(LanguageR.string.payment_connect_error)
                        }

                        val errorMsg = mlPayBean.errorMsg
                        // Only errors carrying the PAY_ERROR name followed by "_CODE_" are
                        // tracked. The prefix is removed to leave the code, so "PAY_ERROR_CODE_6"
                        // is reported as "6".
                        if (errorMsg?.contains(MlPayError.PAY_ERROR.name + "_CODE_") == true) {
                            val totalCoins = curProduct?.sku_count?.plus(curProduct?.present_count ?: 0)
                            val sku = totalCoins.toString()
                            val price = curProduct?.price
                            val price_dollar = curProduct?.payment_dollar
                            val price_google = curProduct?.googlePriceAmountMicros?.toFloat()
                            val pay_currencyCode = curProduct?.googlePriceCurrencyCode

                            PaySensors.trackPayResult(
                                sku,
                                false,
                                mlPayBean.errorMsg?.replace(MlPayError.PAY_ERROR.name + "_CODE_", ""),
                                price,
                                price_dollar,
                                price_google,
                                pay_currencyCode,
                                null,
                                null,
                                null,
                                skuName.value,
                                null,
                                null,
                                curProduct?.id,
                                "google"
                            )
                        }
                    }

                    override fun onCancel(mlPayBean: MlPayBean) {
                        // Every cancel is tracked as a failure with the fixed reason
                        // "1user_canceled".
                        ToastUtils.showToastRes(LanguageR.string.payment_cancel)

                        val totalCoins = curProduct?.sku_count?.plus(curProduct?.present_count ?: 0)
                        val sku = totalCoins.toString()
                        val price = curProduct?.price
                        val price_dollar = curProduct?.payment_dollar
                        val price_google = curProduct?.googlePriceAmountMicros?.toFloat()
                        val pay_currencyCode = curProduct?.googlePriceCurrencyCode

                        PaySensors.trackPayResult(
                            sku,
                            false,
                            "1user_canceled",
                            price,
                            price_dollar,
                            price_google,
                            pay_currencyCode,
                            null,
                            null,
                            null,
                            skuName.value,
                            null,
                            null,
                            curProduct?.id,
                            "google"
                        )
                    }

                })
            }
        })

        // A tap on the root outside the content closes the dialog.
        binding.root.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun initView() {
        // Three packs per row.
        binding.productRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        productAdapter = object : UiKitRecyclerViewAdapter(requireContext()) {
            override fun provideItemType(position: Int): UiKitRecyclerItemType<*, out RecyclerView.ViewHolder> {
                // Each item wraps its Product and this fragment, so taps reach onItemSelected.
                return MeowCoinDialogType(products[position], this@MeowPayCoinDialogFragment)
            }
        }
        binding.productRecyclerView.adapter = productAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets back press cancel the dialog; outside touches are handled in onDialogCreate.
        this.isCancelable = true
    }


    /**
     * @param productWrapper 商品列表
     */
    override fun showProductList(productWrapper: ProductWrapper?) {
        // Products without an id are left out of the ids sent to the payment manager.
        val skuList: MutableList<String> = ArrayList()

        val list = productWrapper?.products
        list?.forEach { it.id?.let { it1 -> skuList.add(it1) } }
        // The trailing lambda configures the request with these ids and the scene "other" before
        // loading.
        MlPayServiceManager.initialize(
            AppContext.getAppContext(),
            object : ProductLoadCallback{
                override fun <T : BaseProductInfo> onLoaded(success: Boolean, productInfoMap: Map<String, T>?) {
                    // The load callback can arrive after the fragment is gone, so nothing is
                    // touched then.
                    if(!CommonUtil.isFragmentAlive(this@MeowPayCoinDialogFragment)) return

                    // lifecycleScope runs on the main dispatcher, so the views below are updated
                    // on the UI thread.
                    lifecycleScope.launch {
                        if (success) {
                            list?.forEach { product ->
                                product.id?.let {
                                    // Only products whose id is a key in the returned map get
                                    // store prices; the others keep their current fields.
                                    if (productInfoMap != null && productInfoMap.containsKey(it)) {
                                        // The cast expects the map values to be Google product
                                        // info, which matches the Google channel used for payment.
                                        val googlePayProductInfo = productInfoMap[it] as GooglePayProductInfo
                                        product.googlePrice = googlePayProductInfo.googlePrice
                                        product.googlePriceAmountMicros = googlePayProductInfo.googlePriceAmountMicros
                                        product.googlePriceCurrencyCode = googlePayProductInfo.googlePriceCurrencyCode
                                    }
                                }
                            }
                            // Goes to the private List overload, which selects the default item
                            // and fills the adapter.
                            showProductList(list)
                            productAdapter?.notifyDataSetChanged()
                        }else{
                            ToastUtils.showToastRes(
                                LanguageR.string.payment_connect_error)
                        }

                        // The balance is set on success and on failure; a null wrapper or
                        // coin_count shows 0.
                        binding.tvCurrentRose.text = (productWrapper?.coin_count ?: 0L).toString()
                    }
                }

            }
        ) {
            productIds = skuList
            scene = "other"
        }

        // Payment SDK events are forwarded to APM under an "obrovan/" prefix, so "load" becomes
        // "obrovan/load".
        MlPayServiceManager.setEventCallback(object : EventListener2{
            override fun onEvent(event: String, params: Map<String, String>) {
                super.onEvent(event, params)
                ApmSdk.tracker.millenniumEvent("obrovan/${event}", params)
            }

        })
    }

    /**
     * Replaces the list and selects the first default product. If none is flagged, curProduct
     * becomes null; a null list clears the items but keeps the current selection.
     */
    private fun showProductList(productList: List<Product>?) {
        products.clear()
        if (productList != null) {
            products.addAll(productList)
            curProduct = products.firstOrNull{ it.default }
        }
        // The adapter's own item list is refilled with the same products; the caller notifies the
        // adapter.
        productAdapter?.getDataItems()?.clear()
        productAdapter?.getDataItems()?.addAll(products)
    }

    override fun onDialogCreate(dialog: Dialog?) {
        super.onDialogCreate(dialog)
        dialog ?: return
        // An outside touch cancels, and the window behind is dimmed to half.
        dialog.setCanceledOnTouchOutside(true)

        val window = dialog.window
        window?.setDimAmount(0.5f)
    }

    override fun onResume() {
        super.onResume()
        // The pay scene is marked active only while resumed, and the payment manager gets its
        // resume hook.
        SceneManager.setSceneStatus("SCENE_PAY", true)
        MlPayServiceManager.onResume2()
    }

    override fun onPause() {
        super.onPause()
        SceneManager.setSceneStatus("SCENE_PAY", false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // On destroy the scene entry is removed, the payment manager is released and the bus
        // subscription ends.
        SceneManager.removeScene("SCENE_PAY")
        MlPayServiceManager.release2()
        EventBus.unregister(this)
    }

    /**
     * Called on the main thread, so the balance text is set directly from the event's priority.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletChanged(event: PriorityHolder) {
        binding.tvCurrentRose.text = event.priority.toString()
    }

    /**
     * The chosen pack alone gets default set to true (compared by equality), the flag
     * showProductList uses to pick the initial selection; a null product clears them all.
     */
    override fun onItemSelected(product: Product?) {
        curProduct = product

        productAdapter?.getDataItems()?.forEach {
            if(it is Product) {
                it.default = it == product
            }
        }
        productAdapter?.notifyDataSetChanged()
    }

    /**
     * Sent only when a DataStoreUpdater is registered, since the lookup is cast to a nullable
     * type.
     */
    private fun sensorExpose() {
        (ServiceLocator.get(DataStoreUpdater::class.java) as DataStoreUpdater?)?.let {
            val event = Event("half_page_expose").apply {
                if (!StringUtils.isNullLiteral(title)) {
                    put("\$title", title)
                }
                // The half-page title is always the fixed "pay_half_page", whatever title holds.
                put("half_page_title", "pay_half_page")
                if (!StringUtils.isNullLiteral(scene)) {
                    put("scene", scene)
                }
            }

            it.handleEvent(event)
        }
    }
}
