/*
 * Shows the outcome of a coin purchase: the product's price and the total coins it grants. The
 * back and done buttons both pop the back stack.
 */
package com.cydanix.pay.api.ui.rose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torrato.core.uikit.containers.BaseFragment
import com.cydanix.pay.api.bean.Product
import com.cydanix.pay.api.databinding.BuyRoseResultFragmentBinding

class BuyRoseResultFragment : BaseFragment() {
    private var binding: BuyRoseResultFragmentBinding? = null
    /**
     * Must be set before the view is first created, because initView reads it only once, when the
     * binding is inflated.
     */
    var product: Product? = null

    private fun initView() {
        binding?.resultPriceText?.text = product?.googlePrice.toString()
        // The total is sku_count plus present_count, with each missing value counted as 0; for
        // example, 100 and 20 show "120".
        binding?.coinText?.text =
            "${(product?.sku_count ?: 0) + (product?.present_count ?: 0)}"
        binding?.backLayout?.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding?.doneButton?.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (binding == null) {
            binding = BuyRoseResultFragmentBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }



}
