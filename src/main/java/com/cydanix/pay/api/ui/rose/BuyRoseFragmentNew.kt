/*
 * Shows a two-column grid of purchasable coin products, tracks which one is selected, and hands
 * that product to the billing presenter when the pay button is tapped. The presenter is created
 * with this fragment as its view, and product data arrives through showProductList, which refills
 * both the local products list and the adapter's items and then picks the selection.
 * onItemSelected rewrites each product's default flag, so the flags and mSelectProduct stay in
 * step. An empty or failed load swaps the grid for a placeholder whose message and retry button
 * depend on the error text. The "SCENE_PAY" status is set on resume, cleared on pause and removed
 * on destroy.
 */
package com.cydanix.pay.api.ui.rose

import locale.LocaleUtils as AppResources
import app.image.GlideImageLoader as ImageLoader
import text.utils.StringUtils
import app.thread2.ThreadUtils
import app.util3.SceneManager
import app.base.common.util.feedback.ToastUtils
import navigation.NavigatorHolder
import app.recycler.UiKitRecyclerItemType
import feature.pay.PayFeature
import com.cydanix.pay.api.repository.PayRepository as BillingRepository
import com.cydanix.pay.api.analysus.PaySkuEvent
import app.pay.view.BillingPresenter
import app.pay.view.BillingView
import com.cydanix.pay.api.ui.coin.CoinPayView
import com.cydanix.pay.api.ui.rose.adapter.MeowCoinDialogType
import com.cydanix.pay.api.ui.rose.adapter.ProductSelectListener
import service.locator.ServiceLocator as ServiceProvider
import com.obrovan.core.analysis.event.Event as TrackEvent
import app.datastore.api.DataStoreUpdater as TrackService

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrato.base.network.utils.NetPageUtil
import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.bean.ProductWrapper
import com.cydanix.pay.api.databinding.BuyRoseFragmentBinding
import com.cydanix.pay.api.ui.consume.DealRecordFragment

class BuyRoseFragmentNew : BaseFragment(), CoinPayView, ProductSelectListener {

  private val TAG = BuyRoseFragmentNew::class.java.simpleName
  private var adapter: UiKitRecyclerViewAdapter? = null

  private var binding: BuyRoseFragmentBinding? = null

  var products = arrayListOf<Product>()
  private var mSelectProduct: Product? = null

  /**
   * Passes this fragment as the view, so the presenter's results come back through the CoinPayView
   * overrides below.
   */
  private var presenter: BillingView = BillingPresenter(this, BillingRepository())

  private fun initView() {
    binding?.listRecyclerView?.layoutManager =
        GridLayoutManager(requireContext(), 2)
    // provideItemType indexes products by position, so products and the adapter's data items must
    // always be replaced together, as showProductList does.
    adapter = object : UiKitRecyclerViewAdapter(requireContext()) {
      override fun provideItemType(position: Int): UiKitRecyclerItemType<*, out RecyclerView.ViewHolder> {
        // Rows are built from products, so the adapter's items must match positions in that list.
        return MeowCoinDialogType(products[position], this@BuyRoseFragmentNew)
      }
    }

    binding?.listRecyclerView?.adapter = adapter
    binding?.backLayout?.setOnClickListener {
      parentFragmentManager.popBackStack()
    }
    binding?.recordsText?.setOnClickListener {
      NavigatorHolder.navigate(DealRecordFragment())
    }
    // With a selected product, it goes to the presenter and an "app_click" event is sent only if a
    // TrackService is registered. With no selection, a toast is shown instead.
    binding?.payText?.setOnClickListener {
      mSelectProduct?.let { p ->
        this.presenter.showProduct(p)
        val obj =
            ServiceProvider.get(TrackService::class.java)
        if (obj != null) {
          val event: TrackEvent = TrackEvent("app_click")
          event.put("\$title", "recharge_page")
          event.put("\$element_content", "recharge")
          obj.handleEvent(event)
        }
      } ?: run {
        ToastUtils.showText(AppResources.getString(com.cydanix.pay.api.R.string.pay_select_none))
      }

    }
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {

    // The binding outlives view recreation, so inflation and listener setup happen once per
    // fragment instance; later calls just return the same root.
    if (binding == null) {
      binding = BuyRoseFragmentBinding.inflate(inflater, container, false)
      presenter.onPause()
      initView()
    }
    return binding?.root
  }

  override fun onResume() {
    super.onResume()
    presenter.onResume()
    SceneManager.setSceneStatus("SCENE_PAY", true)
  }

  /**
   * 显示商品列表
   */
  override fun showProductList(data: ProductWrapper?) {
    PayFeature.payApi.i(TAG, "showProductList::data::${data}")
    // A null wrapper or missing count shows "0".
    val coinCount = data?.coin_count ?: 0L
    binding?.currentAmountText?.text = "$coinCount"
    // A null wrapper, a null list and an empty list all show the placeholder.
    if (data?.products.isNullOrEmpty()) {
      empty(true, AppResources.getString(com.cydanix.pay.api.R.string.pay_no_products))
    } else {
      empty(false, null)
    }
    // If the list is null, the previous products are kept, and the selection below is recomputed
    // from them.
    data?.products?.let {
      this.products.clear()
      this.products.addAll(it)
      this.adapter?.getDataItems()?.clear()
      this.adapter?.getDataItems()?.addAll(it)
      this.adapter?.notifyDataSetChanged()
    }
    // The selection is the first product flagged default; for example, with A (false) and B
    // (true), B is selected. If none is flagged, it is null and tapping pay shows the toast.
    mSelectProduct = products.firstOrNull { it.default }
    binding?.payText?.visibility = if (products.isNullOrEmpty()) View.GONE else View.VISIBLE
  }

  /**
   * The empty layout has three states. A message equal to one of the two network strings gives the
   * no-wifi icon, a description and a retry button. Any other non-empty message gives a generic
   * data-error text with retry. An empty message gives plain no-data with no button.
   */
  private fun empty(show: Boolean, msg: String?) {
    if (show) {
      binding?.emptyWrapper?.visibility = View.VISIBLE
      if (!StringUtils.isEmpty(msg)) {
        if (getString(com.cydanix.pay.api.R.string.pay_network_break) != msg && getString(
                com.cydanix.pay.api.R.string.pay_network_timeout
            ) != msg
        ) {
          ImageLoader.loadResource(
              binding?.emptyIcon, com.cydanix.pay.api.R.drawable.pay_icon_no_data
          )
          binding?.emptyDescText?.visibility = View.GONE
          binding?.emptyMsgText?.text = getString(com.cydanix.pay.api.R.string.pay_data_error_text)
        } else {
          ImageLoader.loadResource(
              binding?.emptyIcon, com.cydanix.pay.api.R.drawable.pay_icon_no_wifi
          )
          binding?.emptyDescText?.visibility = View.VISIBLE
          binding?.emptyMsgText?.text = getString(com.cydanix.pay.api.R.string.pay_network_text)
          binding?.emptyDescText?.text = getString(com.cydanix.pay.api.R.string.pay_network_desc_text)
        }
        binding?.emptyButton?.visibility = View.VISIBLE

        // The retry button is wired to verifyPurchase for both error states.
        binding?.emptyButton?.setOnClickListener {
          presenter.verifyPurchase()
        }
      } else {
        ImageLoader.loadResource(
            binding?.emptyIcon, com.cydanix.pay.api.R.drawable.pay_icon_no_data
        )
        binding?.emptyDescText?.visibility = View.GONE
        binding?.emptyButton?.visibility = View.GONE
        binding?.emptyMsgText?.text = getString(com.cydanix.pay.api.R.string.pay_no_data_text)
      }
    } else {
      binding?.emptyWrapper?.visibility = View.GONE
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    SceneManager.removeScene("SCENE_PAY")
    presenter.release()
  }

  /**
   * Wrapped so verifyPurchase runs on the main thread whichever thread calls refreshData.
   */
  override fun refreshData() {
    ThreadUtils.runOnMainThread {
      presenter.verifyPurchase()
    }
  }

  override fun hideLoading() {
    binding?.loadingView?.hide()
  }

  override fun showLoading(text: String?) {
    binding?.loadingView?.show()
  }

  /**
   * Only products whose id equals the chosen one keep default set. This keeps the flags consistent
   * with mSelectProduct, and the full refresh redraws every tile's highlight.
   */
  override fun onItemSelected(product: Product?) {
    mSelectProduct = product
    products.forEach {
      it.default = it.id == product?.id
    }
    adapter?.notifyDataSetChanged()
  }

  override val skuName: PaySkuEvent
    get() = PaySkuEvent.SKU_BUY_COINS_PAGE

  override fun onPause() {
    super.onPause()
    SceneManager.setSceneStatus("SCENE_PAY", false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    NetPageUtil.trackPage(this, "buy_coin_page")

  }
}
