/*
 * Shows a paged list of DealRecord entries in a RecyclerView, with pull-to-refresh and load-more
 * wired to a presenter that reports back through the DealRecordView callbacks. The binding is
 * inflated once, initView builds the adapter and listeners and starts the first loadData. showList
 * merges each returned page into the adapter's items and moves the page counter, then checkEmpty
 * chooses between the list and an empty panel whose icon and text depend on the message. Resume
 * and pause switch the "SCENE_PAY" scene status, and destroy removes that scene and releases the
 * presenter.
 */
package com.cydanix.pay.api.ui.consume

import app.image.GlideImageLoader
import text.utils.StringUtils
import app.util3.SceneManager
import app.recycler.UiKitRecyclerItemType
import app.payment.module.consume.record.recharge.contract.DealRecordPresenter
import app.payment.module.consume.record.recharge.contract.DealRecordView
import app.payment.module.consume.record.recharge.item.DealRecordItem
import app.payment.module.consume.record.recharge.presenter.DealRecordPresenterImpl
import app.payment.module.consume.repository.DealRecordRepository

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import com.cydanix.pay.api.R.drawable
import com.cydanix.pay.api.R.string
import com.cydanix.pay.api.bean.DealRecord
import com.cydanix.pay.api.databinding.DealRecordRechargeFragmentBinding

class DealRecordRechargeFragment : BaseFragment(), DealRecordView {
    var adapter: UiKitRecyclerViewAdapter? = null
    private var binding: DealRecordRechargeFragmentBinding? = null
    /**
     * Built when the fragment is constructed, with this fragment as its view.
     */
    private var presenter: DealRecordPresenter? = DealRecordPresenterImpl(this, DealRecordRepository())
    /**
     * Next page to request: refresh resets it to 1, and showList sets it to pageNo + 1 only when
     * the page has items, so page 2 with items makes it 3.
     */
    private var page = 1
    private fun initView() {
        adapter = object : UiKitRecyclerViewAdapter(requireContext()) {
            override fun provideItemType(position: Int): UiKitRecyclerItemType<*, out RecyclerView.ViewHolder>? {
                // Reads items through the adapter field rather than this, and any item that is not
                // a DealRecord gets no item type.
                val item = adapter?.getDataItems()?.get(position)
                return when (item) {
                    is DealRecord -> {
                        return DealRecordItem(item)
                    }
                    else -> null
                }
            }
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = adapter

        // first callback refreshes from page 1, second loads the next page
        binding?.refreshView?.setListener({
            page = 1
            presenter?.loadPage(page)
        }) {
            // An empty page leaves page unchanged, so the next load-more asks for the same page
            // again.
            presenter?.loadPage(page)
        }

        presenter?.loadData()
    }
    private fun checkEmpty(message: String?) {
        val itemCount = adapter?.getDataItems()?.size ?: 0
        if (itemCount == 0) {
            showEmpty(true, message)
        } else {
            showEmpty(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding survives view recreation, so the adapter, listeners and initial loadData are
        // set up only on the first inflate.
        if (binding == null) {
            binding = DealRecordRechargeFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroy removes the scene entirely, while pause and resume only toggle its status.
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

    override fun finishLoadMore() {
        binding?.refreshView?.finishLoadMore()
    }

    override fun finishRefresh() {
        binding?.refreshView?.finishRefresh()
    }

    override fun hideLoading() {
        binding?.loadingView?.hide()
    }

    override fun showEmpty(show: Boolean, message: String?) {
        if (show) {
            binding?.emptyWrapper?.visibility = View.VISIBLE
            // A non-empty message is treated as an error, and the two network strings are told
            // apart from other errors by exact text match.
            if (!StringUtils.isEmpty(message)) {
                if (getString(string.pay_network_break) == message || getString(string.pay_network_timeout) == message) {
                    GlideImageLoader.loadResource(binding?.emptyIcon, drawable.pay_icon_no_wifi)
                    binding?.emptyDesc?.visibility = View.VISIBLE
                    binding?.emptyMessage?.text = getString(string.pay_network_text)
                    binding?.emptyDesc?.text = getString(string.pay_network_desc_text)
                } else {
                    GlideImageLoader.loadResource(binding?.emptyIcon, drawable.pay_icon_no_data)
                    binding?.emptyDesc?.visibility = View.GONE
                    binding?.emptyMessage?.text = getString(string.pay_data_error_text)
                }
                binding?.emptyButton?.visibility = View.VISIBLE
                binding?.emptyButton?.setOnClickListener {
                    // Retry goes through loadData, not loadPage, and leaves page as it was.
                    presenter?.loadData()
                }
            } else {
                GlideImageLoader.loadResource(binding?.emptyIcon, drawable.pay_icon_no_data)
                binding?.emptyDesc?.visibility = View.GONE
                binding?.emptyButton?.visibility = View.GONE
                binding?.emptyMessage?.text = getString(string.pay_no_data_text)
            }
        } else {
            binding?.emptyWrapper?.visibility = View.GONE
        }
    }

    override fun showList(list: List<DealRecord>?, message: String?, pageNo: Int) {
        // Old items are cleared only when page 1 brings items, so an empty or null refresh keeps
        // the previous list on screen.
        if (pageNo == 1 && !list.isNullOrEmpty()) {
            adapter?.getDataItems()?.clear()
        }
        if (!list.isNullOrEmpty()) {
            page = pageNo + 1
        }
        // A null list skips the refresh, while an empty list still calls notifyDataSetChanged.
        list?.let {
            adapter?.getDataItems()?.addAll(list)
            adapter?.notifyDataSetChanged()
        }
        // The empty panel depends only on the total item count, so an error message on a load-more
        // over a non-empty list hides the panel.
        checkEmpty(message)
    }

    override fun showLoading() {
        binding?.loadingView?.show()
    }
}
