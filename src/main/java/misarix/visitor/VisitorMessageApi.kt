/*
 * Retrofit declaration that posts a visitor message request as the body to the home message path.
 */
package misarix.visitor

import com.torrato.core.common.api.ResponseBaseBean
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call
import misarix.visitor.bean.VisitorMessageRequest

interface VisitorMessageApi {

    @POST("/v1/home/message")
    fun postMessage(@Body req: VisitorMessageRequest): Call<ResponseBaseBean<Any?>>
}
