package payment

import com.core.pay.billing.bean.OrderInfo

/**
 * A payment channel: starts the payment of one order.
 */
interface PayService {
    fun <T : OrderInfo> pay(data: T)
}
