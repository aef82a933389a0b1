/*
 * Shows a paged list of sent-gift records, grouped under date headers, and loads it through a
 * presenter that reports back via the GiftRecordView callbacks. onCreateView inflates the binding
 * once and calls initView, which sets up the adapter and the refresh and load-more listeners, then
 * asks for the first page. For each page, the presenter calls showList, which updates the adapter
 * and the page counter and then lets checkEmpty choose the empty state. The lifecycle methods mark
 * the "SCENE_PAY" scene active or inactive, and onDestroy removes the scene and releases the
 * presenter.
 */
package com.cydanix.pay.api.ui.consume

import android.text.TextUtils
import app.image.GlideImageLoader as ImageLoader
import app.feature.pay.api.ui.record.contract.GiftRecordPresenter
import app.feature.pay.api.ui.record.contract.GiftRecordView
import app.feature.pay.api.ui.record.presenter.DealRecordSendGiftPresenter
import app.pay.gift.api.ui.consume.item.DateItemType as DateItemBinder
import app.feature.pay.api.ui.record.binder.SendGiftRecordBinder
import app.feature.pay.api.model.GiftRecordModel
import app.recycler.UiKitRecyclerItemType
import com.torrato.base.common.utils.DateUtils
import app.util3.SceneManager as XCurrentActivityTracker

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
import com.cydanix.pay.api.bean.SendGiftRecord
import com.cydanix.pay.api.databinding.DealRecordSendGiftFragmentBinding

import java.util.Date

class DealRecordSendGiftFragment : BaseFragment(), GiftRecordView {
    var adapter: UiKitRecyclerViewAdapter? = null
    private var presenter: GiftRecordPresenter? =
        DealRecordSendGiftPresenter(this, GiftRecordModel())
    /**
     * Holds the next page to request. Refresh resets it to 1, and showList sets it to the loaded
     * page plus one only when that page had records, so an empty load-more asks for the same page
     * again.
     */
    private var page = 1

    private var binding: DealRecordSendGiftFragmentBinding? = null

    private fun checkEmpty(message: String?) {
        var size = 0
        // The count includes date headers. A null adapter or list counts as zero, which shows the
        // empty state.
        var list = adapter?.getDataItems()
        list?.let {
            size = it.size
        }
        if (size == 0) {
            showEmpty(true, message)
        } else {
            showEmpty(false)
        }
    }

    private fun initView() {

        adapter =
            object : UiKitRecyclerViewAdapter(requireContext()) {
                override fun provideItemType(position: Int): UiKitRecyclerItemType<*, out RecyclerView.ViewHolder>? {
                    // The view type follows the runtime class of the item, and any other class
                    // yields null. The adapter field is read here, and it is already set by the
                    // time items are bound.
                    val item = adapter?.getDataItems()?.get(position)
                    return when (item) {
                        is DateItem -> DateItemBinder(item)
                        is SendGiftRecord -> {
                            SendGiftRecordBinder(item)
                        }
                        else -> null
                    }
                }
            }
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The label is needed because inside run, a bare adapter means the RecyclerView's own
            // property.
            adapter = this@DealRecordSendGiftFragment.adapter
        }
        // The first listener starts over from page 1, and the second requests the stored next
        // page.
        binding?.refreshView?.setListener(
            {
                page = 1
                presenter?.loadPage(page)
            },
            {
                presenter?.loadPage(page)
            })
        presenter?.loadFirstPage()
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding survives view recreation, so initView runs only on the first inflation and
        // the adapter and listeners are never rebuilt.
        if (binding == null) {
            binding = DealRecordSendGiftFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        XCurrentActivityTracker.removeScene("SCENE_PAY")
        presenter?.release()
    }

    override fun onPause() {
        super.onPause()
        XCurrentActivityTracker.setSceneStatus("SCENE_PAY", false)
    }

    override fun onResume() {
        super.onResume()
        XCurrentActivityTracker.setSceneStatus("SCENE_PAY", true)
    }

    override fun showEmpty(show: Boolean, message: String?) {
        if (show) {
            binding?.emptyWrapper?.visibility = View.VISIBLE
            // A non-empty message marks a failed load. It is matched by string equality against
            // the two network strings to pick the no-wifi or generic error look, and both cases
            // show a retry button that reloads the first page.
            if (!TextUtils.isEmpty(message)) {
                if ((getString(R.string.pay_network_break) == message)
                    || (getString(R.string.pay_network_timeout) == message)
                ) {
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
                binding?.emptyButton?.setOnClickListener{
                    presenter?.loadFirstPage()
                }
            } else {
                // A null or empty message means a plain empty result, so no retry button is shown.
                ImageLoader.loadResource(binding?.emptyIcon, R.drawable.pay_icon_no_data)
                binding?.emptyDesc?.visibility = View.GONE
                binding?.emptyButton?.visibility = View.GONE
                binding?.emptyMessage?.text = getString(R.string.pay_no_data_text)
            }
        } else {
            binding?.emptyWrapper?.visibility = View.GONE
        }
    }

    override fun showList(list: MutableList<SendGiftRecord?>?, message: String?, page: Int) {
        // The list is cleared only when page 1 brings records, so an empty or failed refresh keeps
        // the old items on screen.
        if (page == 1 && !(list.isNullOrEmpty())) {
            adapter?.getDataItems()?.clear()
        }
        if (!list.isNullOrEmpty()) {
            this.page = page + 1
        }
        list?.let {
            // If the last item is a DateItem, the cast yields null and the first new record gets
            // its own header.
            var lastRecord = adapter?.getDataItems()?.lastOrNull() as? SendGiftRecord
            // This reverses the caller's list in place, and records are appended in that reversed
            // order.
            list.reverse()
            list.forEach { newRecord ->
                // a date header goes before each record that starts a new day
                if (lastRecord == null || DateUtils.formatDate(
                        Date((lastRecord?.created_timestamp
                            ?: 0) * 1000), "yyyy_MM_dd"
                    ) != DateUtils.formatDate(
                        Date((newRecord?.created_timestamp
                            ?: 0) * 1000), "yyyy_MM_dd"
                    )
                ) {
                    adapter?.getDataItems()?.add(DateItem().apply {
                        // Timestamps are in seconds and scaled to milliseconds; a null timestamp
                        // counts as 0.
                        timeMills = (newRecord?.created_timestamp ?: 0) * 1000
                    })
                }
                // A null entry is not added, and its iteration ends here, so lastRecord stays on
                // the previous record.
                adapter?.getDataItems()?.add(newRecord ?: return@forEach)
                lastRecord = newRecord
            }
            adapter?.notifyDataSetChanged()
        }
        // This runs even when list is null, so a failed first load shows its message.
        checkEmpty(message)
    }

    override fun showLoading() {
        binding?.loadingView?.show()
    }

}
