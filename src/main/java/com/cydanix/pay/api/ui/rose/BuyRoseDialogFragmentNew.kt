/*
 * Shows buyable coin products in a three-column grid inside a bottom dialog and passes the chosen
 * one to the billing presenter for purchase. The first onCreateView inflates the binding, builds
 * the grid and click handlers, starts the presenter, asks it to load products and sends an
 * exposure event. The presenter answers through showProductList, which refills both the shared
 * products list and the adapter items and picks the default product as curProduct. onItemSelected
 * moves the default flag to the tapped product, and the commit button sends curProduct to the
 * presenter.
 */
package com.cydanix.pay.api.ui.rose

import service.locator.ServiceLocator as ModuleServices
import com.obrovan.core.analysis.event.Event as SensorEvent
import app.datastore.api.DataStoreUpdater as SensorService
import locale.LocaleUtils as ResourceUtil
import app.util3.SceneManager as SceneTracker
import app.recycler.UiKitRecyclerItemType
import com.torrato.base.common.utils.ScreenUtil
import text.utils.StringUtils as TextUtil
import app.thread2.ThreadUtils
import com.cydanix.pay.api.analysus.PaySkuEvent
import com.cydanix.pay.api.repository.PayRepository
import app.pay.view.BillingPresenter
import app.pay.view.BillingView
import com.cydanix.pay.api.ui.coin.CoinPayView
import com.cydanix.pay.api.ui.rose.adapter.MeowCoinDialogType
import com.cydanix.pay.api.ui.rose.adapter.ProductSelectListener
import app.router.Router

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrato.core.uikit.containers.BaseDialogFragment
import com.torrato.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.bean.ProductWrapper
import com.cydanix.pay.api.databinding.BuyRoseDialogFragmentBinding

class BuyRoseDialogFragmentNew : BaseDialogFragment(), CoinPayView, ProductSelectListener {
    private val TAG = BuyRoseDialogFragmentNew::class.java.simpleName
    private var binding: BuyRoseDialogFragmentBinding? = null
    private var presenter: BillingView = BillingPresenter(this, PayRepository())
    private var curProduct: Product? = null
    private var productAdapter: UiKitRecyclerViewAdapter? = null
    val products = arrayListOf<Product>()

    var title: String? = null

    var scene: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.UiKit_Dialog_Bottom)
        // Route injection fills title and scene here, before sensorExpose in the first
        // onCreateView reads them.
        Router.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
        // Sizes the root to the full screen, so a tap outside the content reaches the root click
        // listener and dismisses the dialog.
        binding?.root?.layoutParams?.let {
            it.width = ScreenUtil.screenWidth
            it.height = ScreenUtil.screenHeight
        }
    }

    private fun initListener() {
        binding?.closeImage?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding?.commitButton?.setOnClickListener {
            // Does nothing while no product is chosen, for example after a list that had no
            // default item.
            val product = curProduct ?: return@setOnClickListener
            presenter.showProduct(product)
        }
        binding?.refreshText?.setOnClickListener {
            presenter.init()
        }
        binding?.root?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        binding?.productRecyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)
        productAdapter = object : UiKitRecyclerViewAdapter(requireContext()) {
            override fun provideItemType(position: Int): UiKitRecyclerItemType<*, out RecyclerView.ViewHolder> {
                // Each cell gets the product at its position and this fragment as listener, so a
                // tap comes back to onItemSelected.
                return MeowCoinDialogType(products[position], this@BuyRoseDialogFragmentNew)
            }
        }
        binding?.productRecyclerView?.adapter = productAdapter
    }

    override fun refreshData() {
        // Posts the reload to the main thread, so this works whatever thread the caller is on.
        ThreadUtils.runOnMainThread {
            presenter.init()
        }
    }

    private fun sensorExpose() {
        val sensorService = ModuleServices.get(SensorService::class.java) ?: return
        val event = SensorEvent("half_page_expose")
        // Title and scene are added only when not empty, while half_page_title is always sent.
        if (!TextUtil.isEmpty(title)) {
            event.put("\$title", title)
        }
        event.put("half_page_title", "pay_half_page")
        if (!TextUtil.isEmpty(scene)) {
            event.put("scene", scene)
        }
        sensorService.handleEvent(event)
    }

    private fun showProductList(list: List<Product>?) {
        // The grid is emptied even for a null list; in that case curProduct keeps its old value,
        // while a list with no default item sets it to null.
        products.clear()
        if (list != null) {
            products.addAll(list)
            curProduct = products.firstOrNull {
                it.default
            }
        }
        // The adapter holds its own item list, so it is replaced here as well; the caller then
        // refreshes the grid.
        productAdapter?.getDataItems()?.apply {
            clear()
            addAll(products)
        }
    }

    private fun empty(isShow: Boolean, msg: String?) {
    }

    override val skuName: PaySkuEvent
        get() = PaySkuEvent.SKU_OTHER_BUY_COINS_HALF_POP

    override fun showLoading(msg: String?) {
    }

    override fun hideLoading() {
    }

    override fun showReload() {
        super.showReload()
    }

    override fun showCustomer() {
        super.showCustomer()
    }

    override fun showProductList(productList: ProductWrapper?) {
        showProductList(productList?.products)
        productAdapter?.notifyDataSetChanged()
        // The count falls back to 0 when the wrapper or its coin_count is null.
        binding?.currentRoseText?.text = "${ResourceUtil.getString(R.string.pay_my_coin)}：${productList?.coin_count ?: 0L}"
    }

    override fun onResume() {
        super.onResume()
        // SCENE_PAY is marked active while resumed, inactive on pause and removed on destroy.
        SceneTracker.setSceneStatus("SCENE_PAY", true)
    }

    override fun onPause() {
        super.onPause()
        SceneTracker.setSceneStatus("SCENE_PAY", false)
    }

    override fun onPaySuccess() {
        super.onPaySuccess()
    }

    override fun closeDialog() {
        dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        SceneTracker.removeScene("SCENE_PAY")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept across view recreation, so setup, presenter start, loading and the
        // exposure event run only on the first call.
        if (binding == null) {
            binding = BuyRoseDialogFragmentBinding.inflate(layoutInflater)
            initView()
            initListener()
            presenter.start()
            presenter.init()
            sensorExpose()
        }
        return binding?.root
    }

    override fun onItemSelected(curProduct: Product?) {
        this.curProduct = curProduct
        // Only the product equal to the selection keeps default set; a null selection clears every
        // flag.
        productAdapter?.getDataItems()?.forEach {
            (it as? Product)?.default = it == curProduct
        }
        productAdapter?.notifyDataSetChanged()
    }
}
