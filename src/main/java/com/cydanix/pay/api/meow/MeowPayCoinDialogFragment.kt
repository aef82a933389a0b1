/*
 * Shows a bottom dialog for buying coins: a BillingPresenter loads products and calls back through
 * the PayView overrides, which refill the products list and the adapter's data, while grid cells
 * report taps back through onItemSelected. curProduct holds the current pick; it starts as the
 * product flagged default, and each tap rewrites every product's default flag so the highlight
 * follows it. The commit button hands curProduct to the presenter, or closes the dialog when
 * nothing is picked. Resume and pause post the SCENE_PAY flag on SceneBus, and onDestroy removes
 * it and releases the presenter.
 */
package com.cydanix.pay.api.meow

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cocos.bridge.core.CocosBridge
import app.common.base.util.text.TextUtil
import app.common.base.util.thread.runDelayed
import app.common.ui.event.bus.SceneBus
import app.common.ui.view.recycler.adapter.type.BaseItemType
import app.common.ui.view.setupView
import app.pay.billing.module.constant.SkuName
import app.pay.billing.module.model.BillingRepository
import app.pay.billing.module.mvp.view.BillingPresenter
import app.pay.view.BillingView
import app.pay.view.PayView
import app.pay.billing.module.mvp.view.selector.ProductSelector
import app.router.core.api.Router
import app.track.sdk.core.ServiceManager
import app.track.sdk.core.event.SensorsModel
import app.track.sdk.core.service.sensors.SensorsExpand
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.torrato.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.bean.ProductWrapper
import com.cydanix.pay.api.databinding.PayFragmentMeowCoinBinding

class MeowPayCoinDialogFragment : BaseDialogFragment(), PayView, ProductSelector.OnItemSelectedListener {
   /**
    * Set by Router.inject from route parameters in onCreate; when non-empty it is also sent with
    * the exposure event.
    */
   var title: String?=null
    var scene: String? = null
    private lateinit var binding: PayFragmentMeowCoinBinding
    /**
     * Built with this fragment as its view, so its results arrive in the PayView methods below.
     */
    private val presenter: BillingView = BillingPresenter(
        this,
        BillingRepository()
    )

    private var curProduct: Product?=null

    /**
     * Backing list that createItemType indexes by position; showProductList keeps the adapter's
     * data in the same order.
     */
    var products = ArrayList<Product>()

    private var productAdapter: UiKitRecyclerViewAdapter?=null

    override val windowAnim: Int
        get() = R.style.uikit_dialog_anim_bottom


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this) //自动注入
        // The route is only called when a scene was injected, which is why this runs after
        // Router.inject.
        if (scene != null) {
            Router.build("/pay/sensors_scene?scene=${scene}").navigate()
        }
    }

    override val skuName: SkuName
        get() = SkuName.SKU_OTHER_BUY_COINS_HALF_POP

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(STYLE_NORMAL, R.style.UiKit_Dialog_FullScreen)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PayFragmentMeowCoinBinding.inflate(layoutInflater)
        initView()
        initListener()
        presenter.onPause()
        // Loading starts only after the binding and adapter exist, because showProductList writes
        // to both.
        presenter.init()
        sensorExpose()
        return binding.root
    }

    private fun initListener() {
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        setupView(binding.btnCommit)
        binding.btnCommit.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // With no default product and no tap yet, commit acts as close.
                if (curProduct == null) {
                    dismissAllowingStateLoss()
                    return
                }
                presenter.showProduct(curProduct!!)
            }
        })
        // Any tap that reaches the root view dismisses the dialog.
        binding.root.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun initView(){
        // Three products per row.
        binding.rvProducts.layoutManager = GridLayoutManager(requireContext(), 3)

        productAdapter = object : UiKitRecyclerViewAdapter(requireContext()) {
            override fun createItemType(position: Int): BaseItemType<*, out RecyclerView.ViewHolder> {
                // Each cell takes products[position] and reports its selection back to this
                // fragment.
                return MeowCoinDialogType(products[position], this@MeowPayCoinDialogFragment)
            }
        }
        binding.rvProducts?.adapter = productAdapter
    }

    override fun onDialogCreate(dialog: Dialog?) {
        super.onDialogCreate(dialog)
        if (dialog == null) {
            return
        }
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            window.setDimAmount(0.5f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag that onResume and onPause post, once the dialog is gone.
        SceneBus.remove("SCENE_PAY")
        presenter.release()
    }

    override fun closeDialog() {
        dismissAllowingStateLoss()
    }

    override fun showProductList(productWrapper: ProductWrapper?) {
        showProductList(productWrapper?.products)
        // The private overload replaces the data without notifying, so the refresh happens here; a
        // null wrapper empties the grid and shows 0 coins.
        productAdapter?.notifyDataSetChanged()
        binding.tvCoinCount.text = "${productWrapper?.coin_count ?: 0}"
    }

    override fun hideLoading() {}

    override fun showLoading(loadingText: String?) {}
    private fun empty(isEmpty: Boolean, emptyText: String) {}
    override fun showReload() {
        super.showReload()
    }

    override fun refreshData() {
        // Reloads the product list through presenter.init, deferred by runDelayed.
        runDelayed {
            presenter.init()
        }
    }

    override fun onPaySuccess() {
        super.onPaySuccess()
        // Notifies the game side through CocosBridge that the payment succeeded.
        CocosBridge.getInstance().callCocosMethod("notifyPaySuccess", "")
    }

    override fun showCustomer() {
        super.showCustomer()
    }

    private fun sensorExpose() {
        val sensorsExpand = ServiceManager.call(
            SensorsExpand::class.java
        )
        // Tracking is skipped entirely when no SensorsExpand service is registered.
        if (sensorsExpand != null) {
            val series = SensorsModel("half_page_expose")
            // Title and scene are added only when non-empty; half_page_title is always sent.
            if (!TextUtil.isEmpty(title)) {
                series.put("\$title", title)
            }
            series.put("half_page_title", "pay_half_page")
            if (!TextUtil.isEmpty(scene)) {
                series.put("scene", scene)
            }
            sensorsExpand.track(series)
        }
    }

    override fun onItemSelected(product: Product?) {
        curProduct = product
        // Sets default to true on items equal to curProduct and false on the rest; a null product
        // clears every flag, and entries that are not Products are skipped.
        productAdapter?.getDataList()?.forEach {
            val temp = it as? Product ?: return@forEach
            temp.default = temp == curProduct
        }

        // A full refresh is needed because any cell's background may have changed.
        productAdapter?.notifyDataSetChanged()
    }

    private fun showProductList(list: List<Product>?) {
        products.clear()
        if (list != null) {
            products.addAll(list)
            // The first product flagged default becomes the preselection, or null if none is
            // flagged; a null list leaves curProduct unchanged.
            curProduct = products.find { it.default }
        }
        // The adapter's list is refilled from products, so adapter position n always matches
        // products[n] in createItemType.
        productAdapter?.getDataList()?.clear()
        productAdapter?.getDataList()?.addAll(products)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // True while the dialog is resumed; onPause posts false.
        SceneBus.post("SCENE_PAY", true)
    }

    override fun onPause() {
        super.onPause()
        SceneBus.post("SCENE_PAY", false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets back presses dismiss the dialog.
        isCancelable = true
    }
}
