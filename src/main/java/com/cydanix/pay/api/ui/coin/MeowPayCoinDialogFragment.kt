/*
 * Presents a bottom sheet where the user picks a coin product from a three-column grid and buys
 * it. BuyRosePresenterNew does the loading and paying: onCreateView asks it to restore purchases
 * and load products, and it answers through the CoinPayView callbacks, chiefly showProductList,
 * which fills products and the adapter together. The chosen product is held in curProduct. It
 * starts as the item flagged default on load, changes in onItemSelected, and the commit button
 * passes it to presenter.selectProduct. While resumed, the fragment marks SCENE_PAY as active;
 * onDestroy removes that scene, releases the presenter and unregisters from EventBus.
 */
package com.cydanix.pay.api.ui.coin

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altaza.cocos.CocosRuntime
import com.obrovan.core.analysis.event.Event
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.core.common.listeners.NoDoubleClickListener
import com.torrato.core.uikit.R
import com.torrato.core.uikit.containers.BaseDialogFragment
import com.torrato.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import com.cydanix.pay.api.analysus.PaySkuEvent
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.bean.ProductWrapper
import com.cydanix.pay.api.databinding.PayFragmentMeowCoinBinding
import com.cydanix.pay.api.repository.PayRepository
import com.cydanix.pay.api.ui.coin.adapter.ItemSelectedListener
import com.cydanix.pay.api.ui.coin.adapter.MeowCoinDialogType
import app.datastore.api.DataStoreUpdater
import event2.EventBus
import org.greenrobot.eventbus.ThreadMode
import app.recycler.UiKitRecyclerItemType
import app.router.Router
import app.util3.SceneManager
import service.locator.ServiceLocator
import org.greenrobot.eventbus.Subscribe
import app.runtime.applyStyle
import text.utils.StringUtils
import values.PriorityHolder

/**
 * 购买金币半屏弹框
 */
class MeowPayCoinDialogFragment: BaseDialogFragment(), CoinPayView, ItemSelectedListener {
    /**
     * Created together with the fragment and released in onDestroy.
     */
    private val presenter: CoinPayPresenter = BuyRosePresenterNew(this, PayRepository())
    private lateinit var binding: PayFragmentMeowCoinBinding
    private var productAdapter: UiKitRecyclerViewAdapter? = null
    /**
     * Public so that route injection can set them; null means no value was passed, and the checks
     * in onCreate and sensorExpose depend on that.
     */
    var scene: String? = null
    var title: String? = null
    private var curProduct: Product? = null

    /** 商品列表数据 */
    var products: ArrayList<Product> = arrayListOf()

    /**
     * Labels purchases from this screen as SKU_OTHER_BUY_COINS_HALF_POP for code that reads
     * skuName through CoinPayView.
     */
    override val skuName: PaySkuEvent
        get() = PaySkuEvent.SKU_OTHER_BUY_COINS_HALF_POP

    override fun getWindowAnim(): Int {
        return R.style.uikit_dialog_anim_bottom
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the check below, so a scene passed as a route parameter is already
        // set when it is tested.
        Router.inject(this)
        if (scene != null) {
            Router.build("/pay/sensors_scene?scene=$scene").go()
        }

        EventBus.register(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog builds the dialog, or the dialog is
        // created without it.
        setStyle(STYLE_NORMAL, R.style.UiKit_Dialog_FullScreen)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated again on every call, so binding always refers to the current view.
        binding = PayFragmentMeowCoinBinding.inflate(layoutInflater)

        initView()
        initListener()

        // Both presenter requests start only after the adapter exists, so showProductList has
        // somewhere to put the results.
        presenter.restorePurchases()
        presenter.init()

        // Sent once for each view creation, not on every resume.
        sensorExpose()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with setSceneStatus in onResume and onPause; the scene is removed only when the
        // fragment itself is destroyed.
        SceneManager.removeScene("SCENE_PAY")
        presenter.release()
        EventBus.unregister(this)
    }

    override fun onDialogCreate(dialog: Dialog?) {
        super.onDialogCreate(dialog)
        if (dialog == null) {
            return
        }
        // Besides touches outside the window, the root click listener in initListener also
        // dismisses the dialog.
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setDimAmount(0.5f)
    }

    /** 初始化View **/
    private fun initView() {
        // Three products per row.
        binding.productRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        productAdapter = object : UiKitRecyclerViewAdapter(requireContext()) {
            override fun provideItemType(position: Int): UiKitRecyclerItemType<*, out RecyclerView.ViewHolder> {
                // Item types are built from products by position, so products and the adapter's
                // data items must hold the same entries, which showProductList keeps in step.
                return MeowCoinDialogType(products[position], this@MeowPayCoinDialogFragment)
            }
        }
        binding.productRecyclerView.adapter = productAdapter
    }

    /** 初始化监听器 **/
    private fun initListener() {
        binding.imageClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        applyStyle(binding.btnCommit)
        binding.btnCommit.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // 提交按钮点击事件
                val product = curProduct
                // With nothing selected, commit only closes the dialog and starts no purchase.
                if (product == null) {
                    dismissAllowingStateLoss()
                    return
                }
                presenter.selectProduct(product)
            }
        })

        // 点击外部关闭
        binding.root.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /** 神策数据 **/
    private fun sensorExpose() {
        // 神策曝光
        (ServiceLocator.get(DataStoreUpdater::class.java))?.let { updater ->
            val event = Event("half_page_expose")
            // $title and scene are added only when StringUtils.isNullLiteral rejects them;
            // half_page_title is always set.
            if (!StringUtils.isNullLiteral(title)) {
                event.put("\$title", title)
            }
            event.put("half_page_title", "pay_half_page")
            if (!StringUtils.isNullLiteral(scene)) {
                event.put("scene", scene)
            }
            updater.handleEvent(event)
        }
    }

    /** 关闭弹窗 **/
    override fun closeDialog() {
        dismissAllowingStateLoss()
    }

    /** 显示客户 **/
    override fun showCustomer() {
        // Calls CoinPayView's own implementation explicitly instead of adding behaviour here.
        super<CoinPayView>.showCustomer()
    }

    /** 显示重新加载 **/
    override fun showReload() {
        super<CoinPayView>.showReload()
    }

    /** 显示加载 **/
    override fun showLoading(message: String?) {}

    /** 隐藏加载 **/
    override fun hideLoading() {}

    /** 空数据 **/
    private fun empty(show: Boolean, message: String?) {
    }

    /** 刷新数据 **/
    override fun refreshData() {
        // Posts to the main thread, so presenter.init runs there even when refreshData is called
        // from another thread.
        AsyncExecutor.postOnMain {
            presenter.init()
        }
    }

    /** 显示商品列表 **/
    override fun showProductList(data: ProductWrapper?) {
        // A null wrapper empties the grid, and the balance then shows 0.
        showProductList(data?.products)
        productAdapter?.notifyDataSetChanged()
        // For example, coin_count 120 shows "120", and a missing wrapper shows "0".
        binding.tvCurrentRose.text = (data?.coin_count ?: 0L).toString()
    }

    /** 显示商品列表 **/
    private fun showProductList(products: List<Product>?) {
        // The list is cleared first, so a null list empties the grid but leaves curProduct as it
        // was.
        this.products.clear()
        products?.let {
            this.products.addAll(it)
            // The first product flagged default becomes the selection; when none is flagged,
            // curProduct becomes null and commit just closes.
            curProduct = products.firstOrNull { it.default }
        }
        // Replaces the adapter's items with the same entries; the caller then notifies the
        // adapter.
        productAdapter?.getDataItems()?.apply {
            clear()
            addAll(this@MeowPayCoinDialogFragment.products)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // SCENE_PAY reads true only between onResume and onPause.
        SceneManager.setSceneStatus("SCENE_PAY", true)
    }

    override fun onPause() {
        super.onPause()
        SceneManager.setSceneStatus("SCENE_PAY", false)
    }

    /** 支付成功 **/
    override fun onPaySuccess() {
        super<CoinPayView>.onPaySuccess()
        // After the default success handling, the Cocos engine is notified through
        // notifyPaySuccess with an empty argument.
        CocosRuntime.engine.callCocosMethod("notifyPaySuccess", "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
    }

    /** 钱包变化 接收事件 **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletChanged(event: PriorityHolder) {
        // Overwrites the balance text with the priority carried by the wallet event, on the main
        // thread.
        binding.tvCurrentRose.text = event.priority.toString()
    }

    /** 商品被选中 **/
    override fun onItemSelected(product: Product?) {
        // Keeps a single selection: each Product's default flag becomes true only when it equals
        // product, so a null product clears every flag. For example, selecting the second of three
        // items leaves the flags false, true, false.
        curProduct = product
        productAdapter?.getDataItems()?.let {
            for (item in it) {
                (item as? Product)?.default = item == product
            }
        }
        productAdapter?.notifyDataSetChanged()
    }
}
