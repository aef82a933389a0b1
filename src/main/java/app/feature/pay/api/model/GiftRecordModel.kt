/*
 * Fetches the account's received and sent gift records one page at a time, PAGE_SIZE per page,
 * through enqueueRecords, which passes the page's record list to the callback.
 */
package app.feature.pay.api.model

import app.payment.module.consume.repository.DealRecordRepository.Companion.PAGE_SIZE
import app.payment.module.consume.repository.enqueueRecords
import com.cydanix.pay.api.bean.ReceiveGiftRecord
import com.cydanix.pay.api.bean.ReceiveGiftRecordList
import com.cydanix.pay.api.bean.SendGiftRecord
import com.cydanix.pay.api.bean.SendGiftRecordList
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The gifts the account received and sent, a page at a time. */
class GiftRecordModel {

    /**
     * Both endpoints take the page number and the page size as query parameters.
     */
    interface GiftRecordApi {
        @GET("pays/v1/gift/receive_records")
        fun listReceived(@Query("page") page: Int, @Query("size") size: Int): Call<ResponseBaseBean<ReceiveGiftRecordList>>

        @GET("pays/v1/gift/send_records")
        fun listSent(@Query("page") page: Int, @Query("size") size: Int): Call<ResponseBaseBean<SendGiftRecordList>>
    }

    /**
     * A getter, so every call looks up the API from ApiService again.
     */
    private val api get() = ApiService.getDefaultInstance(GiftRecordApi::class.java)

    fun listReceived(page: Int, callback: (success: Boolean, message: String?, records: List<ReceiveGiftRecord>?) -> Unit) {
        // The extractor takes the record list out of the body's data; missing data gives null
        // records.
        api.listReceived(page, PAGE_SIZE).enqueueRecords(callback) { it?.record_list }
    }

    fun listSent(page: Int, callback: (success: Boolean, message: String?, records: List<SendGiftRecord?>?) -> Unit) {
        api.listSent(page, PAGE_SIZE).enqueueRecords(callback) { it?.record_list }
    }
}
