/*
 * Fetches recharge records in pages of 20 through the default ApiService. It also defines
 * enqueueRecords, which turns a Retrofit call into the success, message and records callback that
 * the record repositories share.
 */
package app.payment.module.consume.repository

import app.net.enqueueResponseBean
import com.cydanix.pay.api.bean.DealRecord
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ResponseBaseBean
import com.torrato.language_api.R
import locale.LocaleUtils
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The account's coin purchases (recharge records), a page at a time.
 */
class DealRecordRepository {

    interface DealRecordApi {
        @GET("pays/v1/records")
        fun listRecords(@Query("page") page: Int, @Query("size") size: Int): Call<ResponseBaseBean<List<DealRecord>>>
    }

    fun listRecords(page: Int, callback: (success: Boolean, message: String?, records: List<DealRecord>?) -> Unit) {
        // The answer's data is already the list, so it passes through unchanged.
        ApiService.getDefaultInstance(DealRecordApi::class.java).listRecords(page, PAGE_SIZE).enqueueRecords(callback) { it }
    }

    companion object {
        /**
         * The consume records repository sends this same page size.
         */
        const val PAGE_SIZE = 20
    }
}

/** Hands a records page to the callback; on failure the message to show (the network one when no answer came). */
fun <T, R> Call<ResponseBaseBean<T>>.enqueueRecords(
    callback: (success: Boolean, message: String?, records: List<R>?) -> Unit,
    records: (T?) -> List<R>?,
) {
    enqueueResponseBean {
        response { _, data -> callback(true, null, records(data)) }
        // An error answer passes on its error text, or null when no answer object came.
        onError { _, response -> callback(false, response?.error, null) }
        // A call that failed outright, such as with no connection, gets the localized network
        // message instead.
        onFailure { _, _ -> callback(false, LocaleUtils.getString(com.torrato.language_api.R.string.pay_network_break), null) }
    }
}
