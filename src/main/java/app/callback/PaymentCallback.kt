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
     * Only callback with a default body; errors are dropped unless it is overridden.
     */
    fun onError(mlPayBean: MlPayBean, status: MlPayStatus) {}

    fun onSuccess(bean: MlPayBean)

    fun onCancel(bean: MlPayBean)
}
