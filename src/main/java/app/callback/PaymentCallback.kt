package app.callback

import com.obrovan.core.mlpay.common.callback.MlPayStatus
import com.obrovan.core.mlpay.common.callback.bean.MlPayBean

/**
 * payment events callback.
 */
interface PaymentCallback {

    /**
     * sdk starts to pay
     */
    fun onStart(bean: MlPayBean)

    /**
     * Has a default body, as [onPayStatus] does; errors are dropped unless it is overridden.
     */
    fun onError(mlPayBean: MlPayBean) {}

    /**
     * A state of the payment on its way (pending, purchased, reported to the server).
     */
    fun onPayStatus(mlPayBean: MlPayBean, status: MlPayStatus) {}

    fun onSuccess(bean: MlPayBean)

    fun onCancel(bean: MlPayBean)
}
