/*
 * Fetches consume records through the default ApiService and unwraps the list from ConsumeWrapper
 * before the caller's callback gets it.
 */
package app.pay.api.ui.data

import app.payment.module.consume.repository.DealRecordRepository.Companion.PAGE_SIZE
import app.payment.module.consume.repository.enqueueRecords
import com.cydanix.pay.api.bean.ConsumeWrapper
import com.cydanix.pay.api.bean.PayConsumeRecord
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** What the account's coins were spent on, a page at a time. */
class ConsumeRepository {

    interface ConsumeApi {
        @GET("pays/v1/consume_records")
        fun listConsumes(@Query("page") page: Int, @Query("size") size: Int): Call<ResponseBaseBean<ConsumeWrapper>>
    }

    fun listRecords(page: Int, callback: (success: Boolean, message: String?, records: List<PayConsumeRecord>?) -> Unit) {
        // The page size is the PAGE_SIZE of 20 shared with DealRecordRepository. A null wrapper
        // gives a null list, which RecordPagePresenter turns into an empty page when the call
        // succeeded.
        ApiService.getDefaultInstance(ConsumeApi::class.java).listConsumes(page, PAGE_SIZE).enqueueRecords(callback) { it?.consume_asset_list }
    }
}
