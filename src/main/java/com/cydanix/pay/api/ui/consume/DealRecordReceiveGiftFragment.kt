/*
 * Shows the received-gift history as a paged list in which records are grouped under day headers,
 * with loading, empty and network-error states. The presenter fetches data and calls back through
 * the ReceiveGiftRecordView methods. showList merges each page into the adapter's item list and
 * keeps the next page number in page, which the refresh and load-more handlers pass back to the
 * presenter. checkEmpty then picks the empty-state variant. The binding is inflated once, and
 * initView must run before presenter.initData so that the adapter and listeners exist when results
 * arrive.
 */
package com.cydanix.pay.api.ui.consume

import app.recycler.UiKitRecyclerItemType
import app.util3.SceneManager
import app.image.GlideImageLoader as ImageLoader
import text.utils.StringUtils
import app.feature.pay.api.model.GiftRecordModel
import app.pay.gift.api.ui.consume.contract.ReceiveGiftRecordPresenter
import app.pay.gift.api.ui.consume.contract.ReceiveGiftRecordView
import app.pay.gift.api.ui.consume.item.DateItemType
import app.pay.gift.api.ui.consume.item.ReceiveGiftItemType
import app.pay.gift.api.ui.consume.presenter.ReceiveGiftRecordPresenterImpl
import com.torrato.base.common.utils.DateUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.DateItem
import com.cydanix.pay.api.bean.ReceiveGiftRecord
import com.cydanix.pay.api.databinding.DealRecordReceiveGiftFragmentBinding

import java.util.Date

class DealRecordReceiveGiftFragment: BaseFragment(), ReceiveGiftRecordView {
    private var binding: DealRecordReceiveGiftFragmentBinding? = null
    /**
     * The presenter is created together with the fragment and receives this view. onDestroy
     * releases it, but the reference is never cleared.
     */
    private var presenter: ReceiveGiftRecordPresenter? = ReceiveGiftRecordPresenterImpl(this, GiftRecordModel())
    var adapter: UiKitRecyclerViewAdapter? = null
    /**
     * Holds the next page to request. showList sets it to one past the last non-empty page, and
     * pull-to-refresh resets it to 1.
     */
    private var page: Int = 1
    /**
     * Removes the pay scene when the fragment is destroyed, while onResume and onPause only toggle
     * whether that scene is active.
     */
    override fun onDestroy() {
        super.onDestroy()
        SceneManager.removeScene("SCENE_PAY")
        presenter?.release()
    }

    override fun onPause() {
        super.onPause()
        SceneManager.setSceneStatus("SCENE_PAY", false)
    }

    override fun onResume() {
        super.onResume()
        SceneManager.setSceneStatus("SCENE_PAY", true)
    }

    private fun initView() {
        val ctx = requireContext()
        adapter = object: UiKitRecyclerViewAdapter(ctx) {
            override fun provideItemType(viewType: Int): UiKitRecyclerItemType<*, out RecyclerView.ViewHolder>? {
                // Treats viewType as an index into the data items and builds the item type from
                // the object at that index. Any other class yields null.
                val item = adapter?.getDataItems()?.get(viewType)
                var holder: UiKitRecyclerItemType<*, out RecyclerView.ViewHolder>? = null
                if (item is DateItem)
                    holder = DateItemType(item)
                if (item is ReceiveGiftRecord)
                    holder = ReceiveGiftItemType(item)
                return holder
            }
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = adapter
        // Load-more requests the current value of page, which showList has already advanced past
        // the last page that returned data.
        binding?.refreshView?.setListener(
            onRefresh = {
                page = 1
                presenter?.loadRecords(page)
            },
            onLoadMore = {
                presenter?.loadRecords(page)
            }
        )
        presenter?.initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reusing the existing binding when the view is recreated means initView and the initial
        // load run only once per fragment instance.
        if (binding == null) {
            binding = DealRecordReceiveGiftFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun finishRefresh() {
        binding?.refreshView?.finishRefresh()
    }

    override fun finishLoadMore() {
        binding?.refreshView?.finishLoadMore()
    }

    override fun showEmpty(show: Boolean, message: String?) {
        if (show) {
            binding?.emptyWrapper?.visibility = View.VISIBLE
            if (StringUtils.isEmpty(message)) {
                ImageLoader.loadResource(binding?.emptyIcon, R.drawable.pay_icon_no_data)
                binding?.emptyDesc?.visibility = View.GONE
                binding?.emptyButton?.visibility = View.GONE
                binding?.emptyMessage?.text = getString(R.string.pay_no_data_text)
            }else {
                // Only a message that exactly matches one of the two network strings gets the
                // no-wifi icon and description. Any other non-empty message is shown as a data
                // error.
                if (getString(R.string.pay_network_break) == message || getString(R.string.pay_network_timeout) == message) {
                    ImageLoader.loadResource(binding?.emptyIcon, R.drawable.pay_icon_no_wifi)
                    binding?.emptyDesc?.visibility = View.VISIBLE
                    binding?.emptyMessage?.text = getString(R.string.pay_network_text)
                    binding?.emptyDesc?.text = getString(R.string.pay_network_desc_text)
                }else {
                    ImageLoader.loadResource(binding?.emptyIcon, R.drawable.pay_icon_no_data)
                    binding?.emptyDesc?.visibility = View.GONE
                    binding?.emptyMessage?.text = getString(R.string.pay_data_error_text)
                }
                // Both error variants offer a retry that restarts loading through initData. The
                // plain no-data state hides the button.
                binding?.emptyButton?.visibility = View.VISIBLE
                binding?.emptyButton?.setOnClickListener {
                    presenter?.initData()
                }
            }
        }else {
            binding?.emptyWrapper?.visibility = View.GONE
        }
    }

    override fun showLoading() {
        binding?.loadingView?.show()
    }

    override fun hideLoading() {
        binding?.loadingView?.hide()
    }

    override fun showList(list: MutableList<ReceiveGiftRecord>?, message: String?, page: Int) {
        // An empty or null first page leaves the existing items in place, so a refresh that
        // returns nothing does not clear the list.
        if (list?.isNullOrEmpty() == false && page == 1) {
            adapter?.getDataItems()?.clear()
        }
        if (list?.isNullOrEmpty() == false) {
            this.page = page + 1
        }
        if (list != null) {
            var old: ReceiveGiftRecord? = null
            // Seeding old with the last record already shown stops a page that continues the same
            // day from repeating that day's header.
            if (adapter?.getDataItems()?.isNotEmpty() == true && adapter?.getDataItems()?.last() is ReceiveGiftRecord) {
                old = adapter?.getDataItems()?.last() as ReceiveGiftRecord
            }
            // Reverses the caller's list in place before appending, so the records are added in
            // the opposite order to the one they arrived in.
            list.reverse()
            for (item in list) {
                // A date header goes in front of each record whose day differs from the previous record's
                var showDate = true
                if (old != null) {
                    // Timestamps are in seconds and are multiplied by 1000 for Date, with null
                    // treated as 0. For example, 1700000000 and 1700000500 fall on the same
                    // formatted day, so no header is added between them.
                    if (DateUtils.formatDate(Date((old.created_timestamp ?: 0) * 1000), "yyyy_MM_dd") == DateUtils.formatDate(Date((item?.created_timestamp?: 0) * 1000), "yyyy_MM_dd")) {
                        showDate = false
                    }
                }
                if (showDate) {
                    adapter?.getDataItems()?.add(DateItem().apply { timeMills = (item?.created_timestamp ?: 0) * 1000 })
                }
                adapter?.getDataItems()?.add(item)
                old = item
            }
            adapter?.notifyDataSetChanged()
        }
        checkEmpty(message)
    }

    private fun checkEmpty(message: String?) {
        val size = adapter?.getDataItems()?.size ?: 0
        // The empty state depends on the whole adapter list, not just the latest page. A failing
        // load-more therefore keeps the rows already shown.
        if (size == 0) {
            showEmpty(true, message)
        }else {
            showEmpty(false)
        }
    }
}
