/*
 * Posts form fields to a backend path and ignores the answer; the lazy single instance enqueues
 * each call through the Retrofit service that ApiService's default instance builds.
 */
package lib.common.net.report

import com.torrato.base.network.legacy.ApiService
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/** Sends a report (form fields) to a path of the app's backend; the answer is not read. */
class ReportClient private constructor() {

    interface ReportApi {
        @FormUrlEncoded
        @POST
        fun report(@Url path: String, @FieldMap params: Map<String, String>): Call<ResponseBody>
    }

    fun report(path: String, params: Map<String, String>) {
        // The leading slash is stripped because Retrofit resolves a relative @Url against the base
        // url, so "/a/report" and "a/report" both go to the same place instead of the host root.
        ApiService.getDefaultInstance(ReportApi::class.java).report(path.trimStart('/'), params)
            .enqueue(object : Callback<ResponseBody> {
                // Success and failure are both dropped, so a failed report is neither retried nor
                // passed on.
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
            })
    }

    companion object {
        val instance by lazy { ReportClient() }
    }
}
