/*
 * Shows the user's consumption records as a paged, pull-to-refresh list and falls back to an empty
 * or error panel when the list has no rows. The fragment is the view half of a presenter built
 * here with a repository. It asks that presenter for data through initData and loadPage. The
 * presenter answers through showList, showLoading, hideLoading, finishRefresh and finishLoadMore.
 * The page counter is shared between the refresh and load-more listeners, and the pay scene is
 * marked active on resume, inactive on pause and removed on destroy.
 */
package com.cydanix.pay.api.ui.consume

import app.image.GlideImageLoader as ImageLoader
import text.utils.StringUtils as TextUtil
import app.util3.SceneManager as SceneTracker
import app.recycler.UiKitRecyclerItemType
import app.pay.api.ui.consume.record.contract.IConsumePresenter
import app.pay.api.ui.consume.record.contract.IConsumeView
import app.pay.api.ui.consume.record.item.ConsumeRecordItem
import app.pay.api.ui.consume.record.presenter.ConsumePresenter
import app.pay.api.ui.data.ConsumeRepository

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrato.core.uikit.containers.BaseFragment
import com.torrato.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import com.cydanix.pay.api.R
import com.cydanix.pay.api.bean.PayConsumeRecord
import com.cydanix.pay.api.databinding.ConsumeFragmentBinding

class ConsumeFragment : BaseFragment(), IConsumeView {

    /**
     * Next page to request: refresh resets it to 1, and load more increments it before calling the
     * presenter, so the second page requested is 2.
     */
    private var page: Int = 1
    /**
     * Kept across view recreation so onCreateView inflates and wires listeners only once per
     * fragment instance.
     */
    private var binding: ConsumeFragmentBinding? = null
    private var presenter: IConsumePresenter? = ConsumePresenter(this, ConsumeRepository())
    internal var adapter: UiKitRecyclerViewAdapter? = null

    /**
     * The list counts as empty when the adapter is null or holds no items; desc is passed on so
     * showEmpty can pick the network or data-error panel.
     */
    private fun checkEmpty(desc: String?) {
        var isEmpty = (adapter?.getDataItems()?.size ?: 0) == 0
        if (isEmpty) {
            showEmpty(true, desc)
        } else {
            showEmpty(false)
        }
    }

    private fun initView() {
        adapter = object : UiKitRecyclerViewAdapter(requireContext()) {
            // Only PayConsumeRecord entries get a row type; any other object in the data list
            // yields null.
            override fun provideItemType(position: Int): UiKitRecyclerItemType<*, out RecyclerView.ViewHolder>? {
                val any = adapter?.getDataItems()?.get(position)
                if (any is PayConsumeRecord) {
                    return ConsumeRecordItem(any)
                }
                return null
            }
        }
        // The qualified this@ConsumeFragment is needed because inside apply a bare adapter refers
        // to the RecyclerView's own property.
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ConsumeFragment.adapter
        }

        // refresh starts again from the first page, load more requests the next one
        binding?.refreshView?.setListener({
            page = 1
            presenter?.loadPage(page)
        }, {
            page++
            presenter?.loadPage(page)
        })

        binding?.backLayout?.apply {
            setOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }

        // Runs after the adapter and listeners are in place so the first result has somewhere to
        // go.
        presenter?.initData()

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

    override fun showLoading() {
        binding?.loadingView?.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On a second onCreateView the cached root is returned as is, so the adapter and click
        // listeners are not created twice.
        if (binding == null) {
            binding = ConsumeFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        SceneTracker.removeScene("SCENE_PAY")
        // The presenter is released but the field keeps pointing at it.
        presenter?.release()
    }

    override fun onPause() {
        super.onPause()
        SceneTracker.setSceneStatus("SCENE_PAY", false)
    }

    override fun onResume() {
        super.onResume()
        SceneTracker.setSceneStatus("SCENE_PAY", true)
    }

    /**
     * With flag set, desc selects the panel: the network-break or network-timeout text shows the
     * no-wifi panel with a retry button; any other non-empty text shows the data-error panel with
     * retry; null or empty desc shows the plain no-data panel without a button. Retry calls
     * initData rather than loadPage.
     */
    override fun showEmpty(flag: Boolean, desc: String?) {
        if (flag) {
            binding?.emptyWrapper?.visibility = View.VISIBLE
            if (!TextUtil.isEmpty(desc)) {
                if (desc == getString(R.string.pay_network_break) || desc == getString(R.string.pay_network_timeout)) {
                    ImageLoader.loadResource(binding?.emptyIcon, R.drawable.pay_icon_no_wifi)
                    binding?.emptyDesc?.visibility = View.VISIBLE
                    binding?.emptyMessage?.text = getString(R.string.pay_network_text)
                    binding?.emptyDesc?.text = getString(R.string.pay_network_desc_text)
                } else {
                    ImageLoader.loadResource(binding?.emptyIcon, R.drawable.pay_icon_no_data)
                    binding?.emptyDesc?.visibility = View.GONE
                    binding?.emptyMessage?.text = getString(R.string.pay_data_error_text)
                }
                binding?.emptyButton?.visibility = View.VISIBLE
                binding?.emptyButton?.setOnClickListener {
                    presenter?.initData()
                }
            } else {
                ImageLoader.loadResource(binding?.emptyIcon, R.drawable.pay_icon_no_data)
                binding?.emptyDesc?.visibility = View.GONE
                binding?.emptyButton?.visibility = View.GONE
                binding?.emptyMessage?.text = getString(R.string.pay_no_data_text)
            }
        } else {
            binding?.emptyWrapper?.visibility = View.GONE
        }
    }

    override fun showList(payConsumeRecords: MutableList<PayConsumeRecord>?, desc: String?, status: Int) {
        // A status of 1 with rows replaces the list; every other case appends. For example, status
        // 1 with an empty list keeps the old rows, and a null list changes nothing but still
        // rechecks emptiness.
        if (status == 1 && !payConsumeRecords.isNullOrEmpty()) {
            adapter?.getDataItems()?.clear()
        }
        payConsumeRecords?.apply {
            adapter?.getDataItems()?.addAll(payConsumeRecords)
            adapter?.notifyDataSetChanged()
        }
        checkEmpty(desc)
    }
}
