/*
 * Drives a RecyclerView from a mixed list by choosing, for each item, the ItemStrategy whose
 * declared item type matches the item's runtime class, found by reflecting on the strategy's first
 * generic interface. The matched strategy's index in strategyList doubles as the view type, so
 * onCreateViewHolder inflates from that strategy and the bind methods call back into it. Before
 * each item bind, every CommonStrategy whose item and holder type arguments match also runs.
 */
package com.torrato.core.uikit.view.recycleview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.ParameterizedType

/**
 * All four properties are public vars read on each call, so replacing a list takes effect on the
 * next bind or type lookup.
 */
class UiKitBaseStrategyAdapter(
    var dataList: MutableList<Any> = ArrayList(),
    var strategyList: List<ItemStrategy<*, *>> = ArrayList(),
    var commonStrategys: List<CommonStrategy<*, *>> = ArrayList(),
    var context: Context? = null
) : RecyclerView.Adapter<UiKitBaseViewHolder>() {

    /**
     * Common strategies run first, in commonStrategys order, and then the item strategy picked by
     * the reflected view type binds last.
     */
    override fun onBindViewHolder(holder: UiKitBaseViewHolder, position: Int) {
        findCommonStrategies(
            dataList[position],
            holder
        ).forEach {
            (it as CommonStrategy<Any, RecyclerView.ViewHolder>).onBind(
                holder,
                dataList[position],
                position
            )
        }
        (strategyList[getItemViewType(position)] as ItemStrategy<Any, UiKitBaseViewHolder>) // 不考虑类型Any,因为外部遵循规则
            .onBind(holder, dataList[position], position)
    }

    /**
     * Common strategies still get plain onBind here; only the item strategy receives payloads, and
     * its default onBindWithPayloads ignores them and calls onBind.
     */
    override fun onBindViewHolder(
        holder: UiKitBaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // 兼容CommonStrategy的onBind,onBindWithPayloads执行
        // 兼容payloads,onBind执行
        findCommonStrategies(
            dataList[position],
            holder
        ).forEach {
            (it as CommonStrategy<Any, RecyclerView.ViewHolder>).onBind(
                holder,
                dataList[position],
                position
            )
        }
        (strategyList[getItemViewType(position)] as ItemStrategy<Any, UiKitBaseViewHolder>) // 不考虑类型Any,因为外部遵循规则
            .onBindWithPayloads(holder, dataList[position], position, payloads)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UiKitBaseViewHolder {
        if (viewType == -1) {
            throw IllegalStateException("数据类型没有对应的ItemStrategy，请正确设置！")
        }
        // The first parent's context is kept, so later holders and the inflater reuse it rather
        // than their own parent's.
        context = context ?: parent.context

        val itemStrategy = strategyList[viewType]
        // A non-null custom view takes precedence over the layout id.
        val itemView = itemStrategy.getCustomView() ?: LayoutInflater.from(context)
            .inflate(itemStrategy.getLayoutId(), parent, false)
        return UiKitBaseViewHolder(itemView, context)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Re-runs the reflective strategy search on each call; the result is an index into
     * strategyList, or -1 when nothing matches.
     */
    override fun getItemViewType(position: Int): Int {
        return findItemStrategyPosition(dataList[position])
    }

    /**
     * item view策略
     */
    interface ItemStrategy<T, VH : UiKitBaseViewHolder> {
        fun getLayoutId(): Int

        fun getCustomView(): View?

        fun onBind(holder: VH, item: T, position: Int)

        fun onBindWithPayloads(holder: VH, item: T, position: Int, payloads: List<Any>) {
            onBind(holder, item, position)
        }
    }

    /**
     * 通用策略
     */
    interface CommonStrategy<T, VH : RecyclerView.ViewHolder> {
        fun onBind(holder: VH, item: T, position: Int)
    }

    /**
     * 支持自定义处理type key
     */
    interface TypeKeyProvider {
        fun getTypeKey(): String
    }

    /**
     * 寻找对应的ItemStrategy,返回位置
     * 多重匹配，选择第1个ItemStrategy
     */
    fun findItemStrategyPosition(t: Any): Int {
        strategyList.forEachIndexed { index, itemStrategy ->
            val interfaces = itemStrategy.javaClass.genericInterfaces
            var isMatch = false

            if (interfaces.isNotEmpty() &&
                interfaces[0] is ParameterizedType
            ) {
                val genericType = interfaces[0] as ParameterizedType
                // The first type argument must be a plain class; a parameterized argument such as
                // List<String> is not a Class, and this cast throws.
                val type = genericType.actualTypeArguments[0] as Class<*>
                if (type.isAssignableFrom(t::class.java)) {
                    // 获取类型key
                    val typeKey = (t as? TypeKeyProvider)?.getTypeKey() ?: itemStrategy.javaClass.toString()
                    isMatch = typeKey == itemStrategy.javaClass.toString()
                }
            }

            if (isMatch) {
                return index
            }
        }
        // 寻找不到对应的ItemStrategy,返回-1
        return -1
    }

    /**
     * 寻找对应的CommonStrategies,返回CommonStrategy列表
     * 多重匹配，全选
     */
    fun findCommonStrategies(t: Any, holder: RecyclerView.ViewHolder): List<CommonStrategy<*, *>> {
        return commonStrategys.filter { strategy ->
            val interfaces = strategy.javaClass.genericInterfaces
            // Both type arguments are checked: the first must accept the item's class, and the
            // second's toString must equal the holder's class string, so a strategy declared for
            // plain RecyclerView.ViewHolder does not match the UiKitBaseViewHolder this adapter
            // creates.
            interfaces.isNotEmpty() &&
                    interfaces[0] is ParameterizedType &&
                    (interfaces[0] as ParameterizedType).actualTypeArguments[0].let {
                        (it as Class<*>).isAssignableFrom(t::class.java) && (interfaces[0] as ParameterizedType).actualTypeArguments[1].toString() == holder.javaClass.toString()
                    }
        }
    }
}
